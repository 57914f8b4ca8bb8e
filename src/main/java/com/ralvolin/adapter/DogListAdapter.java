/*
 * Fills one list row per Dog with its number, name, looks and nickname, each in its own text view.
 * The second constructor starts the adapter with the given list as its data; the first starts it
 * without initial data.
 */
package com.ralvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jy.dog.bo.Dog;
import com.obnetix.android.R;

import java.util.List;

public class DogListAdapter extends BaseQuickAdapter<Dog, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Dog item) {
        helper.setText(R.id.tv_dog_no, item.getDogNo());
        helper.setText(R.id.tv_dog_name, item.getName());
        helper.setText(R.id.tv_dog_looks, item.getLooks());
        helper.setText(R.id.tv_dog_nick_name, item.getNickName());
    }

    public DogListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DogListAdapter(int layoutResId, List<Dog> data) {
        super(layoutResId, data);
    }
}
