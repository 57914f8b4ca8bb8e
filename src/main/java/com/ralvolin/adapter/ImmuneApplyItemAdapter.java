/*
 * Fills one list row per ImmuneApply with its application date, quantity, state and applying user.
 */
package com.ralvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jy.dog.bo.ImmuneApply;
import com.obnetix.android.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ImmuneApplyItemAdapter extends BaseQuickAdapter<ImmuneApply, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ImmuneApply item) {
        // A new SimpleDateFormat is created for each bound row and uses the default time zone. For
        // example, a date at 9:05 in the evening renders with "21:05" as its time part.
        helper.setText(R.id.apply_date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getApplyDate()));
        helper.setText(R.id.apply_quantity, item.getQuantity());
        helper.setText(R.id.apply_status, item.getState());
        helper.setText(R.id.apply_user, item.getApplyUser());
    }

    public ImmuneApplyItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ImmuneApplyItemAdapter(int layoutResId, List<ImmuneApply> data) {
        super(layoutResId, data);
    }
}
