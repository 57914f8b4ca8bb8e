/*
 * Shows a list of plain strings, one per row. Each string is placed unchanged into the
 * tv_remind_view text view of the row layout passed to the constructor.
 */
package com.ralvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnetix.android.R;

import java.util.List;

public class RemindListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_remind_view, item);
    }

    public RemindListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RemindListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
}
