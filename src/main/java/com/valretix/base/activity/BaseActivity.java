/*
 * Base screen that overlays a progress view on the window's decor view, releases its presenter
 * when destroyed, and can finish every activity held in a shared static map. onCreate builds the
 * progress view before calling the initView hook, so subclasses may show progress from initView.
 */
package com.valretix.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.R;
import com.valretix.common.presenter.Lifecycle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity<P extends Lifecycle> extends AppCompatActivity {

    /**
     * The map is static, so every activity shares it, and it keeps insertion order; finishAll
     * removes each entry as it finishes that activity.
     */
    public static final LinkedHashMap<String, Activity> activityStack = new LinkedHashMap<>();
    protected P presenter;
    /**
     * 进度框的容器视图
     */
    private ViewGroup rootView;
    /**
     * 进度框
     */
    private View progressView;

    protected void initView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgressView();
        initView();
    }

    protected void initProgressView() {
        rootView = (ViewGroup) getWindow().getDecorView();
        // Passing false uses the decor view only for layout params and leaves the view detached
        // until showProgress adds it.
        progressView = LayoutInflater.from(this).inflate(R.layout.layout_progress, rootView, false);
    }

    public void showProgress() {
        // Removing first makes repeated calls safe. Adding a view that already has a parent would
        // throw.
        rootView.removeView(progressView);
        rootView.addView(progressView);
    }

    public void hideProgress() {
        rootView.removeView(progressView);
    }

    @Override
    protected void onDestroy() {
        // onStop detaches the view from the presenter, so responses that arrive after destruction
        // do not touch this screen.
        if (presenter != null)
            presenter.onStop();

        super.onDestroy();
    }

    /**
     * 关闭所有 activity
     */
    public void finishAll() {
        // 遍历所有注册过的 activity
        Iterator<Map.Entry<String, Activity>> iterator = activityStack.entrySet().iterator();
        while (iterator.hasNext()) {
            // 取出 activity
            Activity activity = iterator.next().getValue();
            // Entries are removed through the iterator, which is the supported way to change the
            // map while iterating over it.
            iterator.remove();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
