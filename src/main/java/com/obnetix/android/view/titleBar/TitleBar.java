/*
 * Inserts a coloured title row above an Activity's content by moving the existing content view
 * into a vertical column beneath it. The Builder collects the title text or string resource and
 * the alignment, then its attach creates the TitleBar and wires it in one step. attach takes
 * whatever is child 0 of the content frame, so it has to run after setContentView. Later setTitle
 * calls change the shown text directly.
 */
package com.obnetix.android.view.titleBar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetix.android.R;

/**
 * 标题栏：放在 Activity 内容之上的一行标题
 */
public class TitleBar {

    /**
     * 标题对齐方式
     */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    private CharSequence mTitle;
    private Gravity mGravity;
    private TextView mTitleView;

    private TitleBar(CharSequence title, Gravity gravity) {
        mTitle = title;
        mGravity = gravity;
    }

    /**
     * 把标题栏放到 activity 内容的上方
     */
    public TitleBar attach(Activity activity) {
        mTitleView = new TextView(activity);
        // 12 dp in pixels. At density 3, for example, that is 36 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        mTitleView.setPadding(padding, padding, padding, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        mTitleView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // A null alignment, as when the builder never set one, falls to centre like CENTER does.
        mTitleView.setGravity(mGravity == Gravity.LEFT ? android.view.Gravity.START
                : mGravity == Gravity.RIGHT ? android.view.Gravity.END : android.view.Gravity.CENTER);
        mTitleView.setText(mTitle);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Only the first child is moved. Before setContentView the page is null and the bar
        // appears alone.
        View page = content.getChildAt(0);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (page != null) {
            content.removeView(page);
            // Zero height with weight 1 gives the page all the height left below the title.
            column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void setTitle(CharSequence title) {
        // The text is stored as well, so attaching again shows the latest title.
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private CharSequence mTitle;
        private Gravity mGravity;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(int titleResId, Gravity gravity) {
            // The string resource is resolved once here, so later resource changes do not update
            // the title.
            return setTitle(mActivity.getString(titleResId), gravity);
        }

        public Builder setTitle(CharSequence title, Gravity gravity) {
            mTitle = title;
            mGravity = gravity;
            return this;
        }

        public TitleBar attach() {
            // The private constructor means this is the only way to create a bar, and it is
            // attached as soon as it is built.
            return new TitleBar(mTitle, mGravity).attach(mActivity);
        }
    }
}
