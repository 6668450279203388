/*
 * Inflates the subclass's layout and, once the view exists, calls initView, initContent and
 * setupViews in that order. Resume, pause and hidden changes all go through changeVisibility,
 * which passes every change to onVisibilityChanged and, on becoming visible, tells onVisible
 * whether this is the first time.
 */
package com.vallaria.mhdd.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Layout-id fragment base. Its pages name the same hooks differently, so each name is declared:
 * the init hooks (initView, initContent, setupViews) run once the view exists, and the visibility
 * hooks (onVisibilityChanged, onVisible) follow resume, pause and hide.
 */
abstract class BaseLayoutFragment : Fragment() {

    @JvmField
    protected val TAG: String = javaClass.simpleName

    @JvmField
    protected var mContext: Context? = null

    /**
     * Belongs to the fragment instance, so a recreated view does not make the next visible report
     * count as first again.
     */
    private var firstVisible = true

    protected abstract fun getLayoutId(): Int

    protected open fun initView(view: View) {}

    protected open fun initContent(view: View?) {}

    protected open fun setupViews(view: View) {}

    protected open fun onVisibilityChanged(isVisible: Boolean) {}

    protected open fun onVisible(isFirstVisible: Boolean) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initContent(view)
        setupViews(view)
    }

    override fun onResume() {
        super.onResume()
        // A fragment that resumes while hidden is not reported visible; that report comes from
        // onHiddenChanged(false).
        if (!isHidden) changeVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        // Reports invisible even when already hidden, so onVisibilityChanged may receive false
        // twice in a row.
        changeVisibility(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        changeVisibility(!hidden)
    }

    /**
     * Example: first resume calls onVisibilityChanged(true) and onVisible(true); hide calls
     * onVisibilityChanged(false); show again calls onVisibilityChanged(true) and onVisible(false).
     */
    private fun changeVisibility(visible: Boolean) {
        onVisibilityChanged(visible)
        if (visible) {
            onVisible(firstVisible)
            firstVisible = false
        }
    }
}
