/*
 * Horizontal bar that asks an adapter for one view per entry, gives each an equal share of the
 * width, and tracks a single checked position. A tap checks that tab and notifies the listener.
 * setCheckedByPos with notify false lets code select a tab without a callback. Each change
 * restyles only the previously checked tab and the new one.
 */
package com.obnetix.android.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obnetix.android.ui.adapter.HomeBottomTabAdapter;

/**
 * 底部导航栏：按适配器的条目排成一行，点击选中并回调位置
 */
public class BottomTabLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private HomeBottomTabAdapter mAdapter;
    private OnItemClickListener mListener;
    /**
     * -1 means nothing is checked. setAdapter resets it so an old index cannot point at a new tab.
     */
    private int mCheckedPos = -1;

    public BottomTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(HomeBottomTabAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mCheckedPos = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(this, i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedByPos(position, true);
                }
            });
            // Zero width with weight 1 splits the bar evenly, so with four tabs each takes a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Applies the unchecked style at once, so every tab starts with its normal colours.
            adapter.setChecked(tab, i, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 选中某个位置；notify 为 true 时回调监听
     */
    public void setCheckedByPos(int position, boolean notify) {
        // Calls made before setAdapter, and positions outside the tabs, are ignored.
        if (mAdapter == null || position < 0 || position >= getChildCount()) {
            return;
        }
        // Selecting the checked tab again skips the uncheck, restyles it as checked and still
        // notifies the listener.
        if (mCheckedPos >= 0 && mCheckedPos != position) {
            mAdapter.setChecked(getChildAt(mCheckedPos), mCheckedPos, false);
        }
        mCheckedPos = position;
        mAdapter.setChecked(getChildAt(position), position, true);
        if (notify && mListener != null) {
            mListener.onItemClick(getChildAt(position), position);
        }
    }
}
