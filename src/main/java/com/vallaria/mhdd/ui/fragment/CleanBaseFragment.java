/*
 * Base fragment for the clean screens. onCreateView inflates the layout from getLayoutId, and
 * onViewCreated stamps viewCreatedTime before it calls the initViews hook. onResume and onPause
 * toggle the resumed flag, and onDestroyView clears the shared disposables. The static
 * saveLastClearTime stores a timestamp for each type in the "clear_list" preferences.
 */
package com.vallaria.mhdd.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vallaria.mhdd.bean.CleanExtraBean;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class CleanBaseFragment extends Fragment {
    // 清理类型，由setType赋值
    protected int type;
    // 清理信息
    protected CleanExtraBean extraBean;
    // 页面是否处于前台（onResume与onPause之间）
    protected boolean resumed;
    // 清理视图创建时间，在onViewCreated之后会赋值正确数据
    protected long viewCreatedTime;
    // 在onDestroyView时统一释放的订阅
    protected CompositeDisposable disposables = new CompositeDisposable();

    private static final String TAG = CleanBaseFragment.class.getSimpleName();
    private final ArrayList<Object> objects = new ArrayList<>();

    // 布局资源id，onCreateView中用于填充视图
    protected int getLayoutId() {
        // Returns 0 here, so a subclass that keeps the inherited onCreateView must override this
        // with a real layout resource.
        return 0;
    }

    // 设置清理类型
    public void setType(int type) {
        this.type = type;
    }

    // 在onCreate中调用
    private void init() {
    }

    // 设置窗体背景颜色
    protected void setWindowBackground(int bgRes) {
        try {
            Activity activity = getActivity();
            // The color is looked up before the bgRes check, so a null activity or an unknown id
            // throws here, and the catch below turns the whole call into a no-op.
            int color = activity.getResources().getColor(bgRes);
            // Only positive resource ids change the window background.
            if (bgRes > 0) {
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
            }
        } catch (Exception e) {
        }
    }

    // 设置状态栏颜色
    protected void setStatusBarColor(Activity activity, int resColor) {
        BarUtils.setStatusBarColor(activity, resColor);
    }

    // 初始化视图
    protected void initViews(@NonNull View view) {
    }

    // 子类可重写，由子类在需要时按清理类型调用
    protected void onCleanTypeSet(int cleanType) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the current subscriptions and keeps the container usable, so those
        // added after the view is recreated still run.
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Stamped before initViews so that overrides of initViews already see the creation time.
        this.viewCreatedTime = System.currentTimeMillis();
        initViews(view);
    }

    public static void saveLastClearTime(int type) {
        SPUtils spUtils = SPUtils.getInstance("clear_list");
        // The key carries the type as a suffix and holds epoch milliseconds; for type 113 the
        // entry is "last_clear_time_113".
        spUtils.put("last_clear_time_" + type, System.currentTimeMillis());
    }
}
