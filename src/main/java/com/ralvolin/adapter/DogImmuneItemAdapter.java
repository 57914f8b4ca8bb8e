/*
 * Fills one row per DogImmune record with the immunisation time as "yyyy-MM-dd HH:mm", the dog
 * number, the dog nickname and the owner name. The target ids carry apply_ names but receive
 * immunisation values; for example, the dog number goes into apply_quantity.
 */
package com.ralvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jy.dog.bo.DogImmune;
import com.obnetix.android.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class DogImmuneItemAdapter extends BaseQuickAdapter<DogImmune, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DogImmune item) {
        helper.setText(R.id.apply_date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getImmuneTime()));
        helper.setText(R.id.apply_quantity, item.getDogNo());
        helper.setText(R.id.nick_name, item.getDogNickName());
        helper.setText(R.id.apply_user, item.getOwnerName());
    }

    public DogImmuneItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DogImmuneItemAdapter(int layoutResId, List<DogImmune> data) {
        super(layoutResId, data);
    }
}
