/*
 * Activity base that pairs setContentView with a TitleBar. The title overloads set the layout
 * first, then build a TitleBar from a string or string resource with an optional gravity, attach
 * it to this activity and keep it in mTitleBar; a TitleBar made by the caller can be attached
 * instead. setTitle is routed to that bar, so it has an effect only after one of these overloads
 * has stored a bar.
 */
package com.obnetix.android.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.obnetix.android.view.titleBar.TitleBar;

public abstract class TitleBarAty extends BaseActivity {
    protected TitleBar mTitleBar;

    /**
     * The one-argument overloads attach no title bar and leave mTitleBar as it was.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * 设置布局与标题
     *
     * @param layoutResID 布局ID
     * @param title       标题
     */
    public void setContentView(@LayoutRes int layoutResID, String title) {
        setContentView(layoutResID, title, null);
    }

    /**
     * 设置布局与标题
     *
     * @param layoutResID  布局ID
     * @param titleResIdId 标题的资源ID
     */
    public void setContentView(@LayoutRes int layoutResID, @StringRes int titleResIdId) {
        setContentView(layoutResID, titleResIdId, null);
    }

    /**
     * 设置布局与标题
     *
     * @param layoutResID  布局ID
     * @param titleResIdId 标题的资源ID
     * @param gravity      对齐方式
     */
    public void setContentView(@LayoutRes int layoutResID, @StringRes int titleResIdId, TitleBar.Gravity gravity) {
        setContentView(layoutResID);
        // The layout is set first, then the bar is built and attached; a null gravity is passed to
        // the builder unchanged.
        mTitleBar = new TitleBar.Builder(this).setTitle(titleResIdId, gravity).attach();
    }

    /**
     * 设置布局与标题
     *
     * @param layoutResID 布局ID
     * @param title       标题
     * @param gravity     对齐方式
     */
    public void setContentView(@LayoutRes int layoutResID, String title, TitleBar.Gravity gravity) {
        setContentView(layoutResID);
        mTitleBar = new TitleBar.Builder(this).setTitle(title, gravity).attach();
    }

    /**
     * 设置布局与标题栏
     *
     * @param layoutResID 布局ID
     * @param titleBar    自定义的标题栏
     */
    public void setContentView(@LayoutRes int layoutResID, TitleBar titleBar) {
        setContentView(layoutResID);
        // A null titleBar leaves mTitleBar unchanged, so a bar from an earlier call stays in use.
        if (titleBar != null) {
            mTitleBar = titleBar;
            mTitleBar.attach(this);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The framework's setTitle is not called, so with no bar stored the title is dropped.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }
}
