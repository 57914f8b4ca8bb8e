/*
 * Builds the fragment's view around the subclass content: on API 19 and above it returns a
 * vertical LinearLayout whose first child is a plain View as tall as StateBarUtil reports the
 * status bar to be, followed by whatever onCusCreateView returns. Below API 19 it returns that
 * content unchanged. The bar View is kept in a field so the two color setters can recolor it
 * later.
 */
package com.obnetix.android.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnetix.android.R;
import com.obnetix.android.util.StateBarUtil;

public abstract class BaseStatusBarFragment extends Fragment {
    /**
     * Null until onCreateView runs on API 19 or above, and stays null below it, so both color
     * setters do nothing in those cases.
     */
    private View mStatusBarView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (Build.VERSION.SDK_INT >= 19){
            ViewGroup rootContainer = (ViewGroup) createViewGroup(mContext);
            //添加状态栏高度
            addStatusBarView(rootContainer);
            View contentView = onCusCreateView(inflater,container,savedInstanceState);
            // A null content view leaves only the status bar strip inside the container.
            if (contentView != null)
                rootContainer.addView(contentView);
            return rootContainer;
        }else{
            return onCusCreateView(inflater,container,savedInstanceState);
        }
    }

    /**
     * 添加一个View 作为状态栏
     */
    private void addStatusBarView(ViewGroup container){
        mStatusBarView = new View(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StateBarUtil.getStateBarHeight(mContext));//状态栏高度
        // Must run after mStatusBarView is assigned above, because setStatusBarColorRes skips the
        // call while the field is null; subclasses can recolor afterwards.
        setStatusBarColorRes(R.color.colorPrimaryDark);
        container.addView(mStatusBarView,layoutParams);
    }

    /**
     * 设置状态栏颜色,不设置的时候采用默认颜色
     */
    public void setStatusBarColorRes(@ColorRes int colorId) {
        if (mStatusBarView != null){
            int color = ContextCompat.getColor(mContext, colorId);
            mStatusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarColor(@ColorInt int color){
        if (mStatusBarView != null)
            mStatusBarView.setBackgroundColor(color);
    }

    public View createViewGroup(Context context){
        if (context == null) {
            return null;
        }

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        container.setFitsSystemWindows(false);

        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        return container;
    }

    /**
     * The container passed here is the fragment's parent, not the LinearLayout wrapper, which only
     * receives the returned view afterwards.
     */
    public abstract View onCusCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

}
