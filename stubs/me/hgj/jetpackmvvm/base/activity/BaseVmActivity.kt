// Stand-in for JetpackMvvm's activity bases (com.github.hegaojian:JetpackMvvm 1.2.x, not served):
// the view model comes from ViewModelProvider, the binding is inflated from the type argument.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBinding
import me.hgj.jetpackmvvm.ext.typeArgument

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    protected abstract fun initDataBind(): View

    /**
     * Nothing here calls showLoading or dismissLoading; JetpackMvvm's onCreate also ties them to
     * the view model's loading events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initDataBind())
        mViewModel = ViewModelProvider(this).get(typeArgument(this, 0))
        initView(savedInstanceState)
        createObserver()
    }

    /** kotlin-android-extensions members of the compiled library, overridden by Java subclasses. */
    open fun `_$_clearFindViewByIdCache`() {}

    /**
     * Looks the view up on every call with no cache, unlike the generated
     * kotlin-android-extensions member.
     */
    open fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)
}

abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    override fun initDataBind(): View {
        mViewBind = inflateBinding(this, layoutInflater)
        return mViewBind.root
    }
}

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind(): View {
        mDatabind = inflateBinding(this, layoutInflater)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
