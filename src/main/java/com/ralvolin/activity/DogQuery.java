/*
 * Lists the dogs of one owner and lets the user open any of them, or an empty form, in DogEdit.
 * The owner number comes from a DogOwner passed as the "data" extra or, failing that, from the
 * stored OWNER_NO preference. initDate then fetches that owner's dogs from the remote service on a
 * worker thread, highest id first, and hands them to the list adapter on the UI thread. Returning
 * from DogEdit with a result intent runs the same fetch again, so edits appear in the list.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.ralvolin.adapter.DogListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class DogQuery extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Owner key used as the only filter in findDogs; initView sets it and the worker thread in
     * initDate reads it.
     */
    private String dogOwnerNo;
    DogListAdapter adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_list);
        ButterKnife.bind(this);
        title.setText("犬猫列表");
        initView();
        initDate();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adpater = new DogListAdapter(R.layout.item_dog_list);
        adpater.openLoadAnimation();
        adpater.openLoadAnimation(5);
        recyclerView.setAdapter(adpater);
        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DogQuery.this, DogEdit.class);
                // The clicked row's item is passed whole as the Serializable "data" extra, so the
                // adapter's items are cast to Serializable here.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                // Request code 0; onActivityResult ignores the code and only checks whether an
                // intent came back.
                startActivityForResult(intent, 0);
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add icon opens DogEdit without a "data" extra.
                DogQuery.startForResult(DogEdit.class);
            }
        });
    }

    private void initView() {
        // An owner passed in by the caller takes precedence over the stored preference.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            DogOwner dog = (DogOwner) serializable;
            this.dogOwnerNo = dog.getOwnerNo();
        } else {
            // Falls back to the stored OWNER_NO, or "" when none is saved, and that value becomes
            // the filter in initDate.
            this.dogOwnerNo = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        }
    }

    private void initDate() {
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                public void run() {
                    try {
                        Object service = HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                        if (service != null) {
                            // Filter names and values are parallel arrays, so "ownerNo=" pairs
                            // with dogOwnerNo; "id desc" orders the results by id, descending.
                            final List data = ((IDogOwnerService) service).findDogs(new String[]{"ownerNo="}, new Object[]{dogOwnerNo}, "id desc");
                            loadDialog.dismiss();
                            // A null result leaves the list as it is.
                            if (data != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adpater.setNewData(data);
                                    }
                                });
                            }
                        } else
                            DogQuery.this.showError(DogQuery.this.getString(R.string.system_error));
                    } catch (Exception e) {
                        DogQuery.this.showError(e.getMessage());
                    }
                }
            }.start();
        } else
            showError(getString(R.string.network_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return with no result intent skips the reload.
        if (data == null)
            return;
        initDate();
    }

}
