/*
 * Fills one list row per DogOwner with the owner number, name, telephone and organisation name.
 * The village and address that the owner detail screen shows are not part of this row.
 */
package com.ralvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jy.dog.bo.DogOwner;
import com.obnetix.android.R;

import java.util.List;

public class DogOwnerListAdapter extends BaseQuickAdapter<DogOwner, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DogOwner item) {
        helper.setText(R.id.tv_dog_owner_no, item.getOwnerNo());
        helper.setText(R.id.tv_dog_owner_name, item.getName());
        helper.setText(R.id.tv_dog_owner_phone, item.getTelephone());
        helper.setText(R.id.tv_dog_owner_org, item.getOrgName());
    }

    public DogOwnerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DogOwnerListAdapter(int layoutResId, List<DogOwner> data) {
        super(layoutResId, data);
    }
}
