/*
 * Lists dog owners still awaiting audit for the user's organisation and opens DogOwnerAudit for a
 * tapped row, passing the row's record and position as extras. initDate builds matching key and
 * value lists as query conditions. It calls IDogOwnerService.find on a worker thread and pushes
 * the result into the adapter on the UI thread. The query runs on create, on each find button
 * click, and whenever the audit screen returns with a non-null intent.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.dog.service.IDogOwnerService;
import com.ralvolin.adapter.DogOwnerListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DogOwnerAuditList extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    DogOwnerListAdapter dogOwnerListAdapter;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_name)
    EditText edtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_audit_list);
        ButterKnife.bind(this);
        title.setText("犬主审核");
        initView();
        initDate();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManager);
        dogOwnerListAdapter = new DogOwnerListAdapter(R.layout.item_dog_owner_list);
        dogOwnerListAdapter.openLoadAnimation();
        dogOwnerListAdapter.openLoadAnimation(5);
        recyclerView.setAdapter(dogOwnerListAdapter);
        dogOwnerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DogOwnerAuditList.this, DogOwnerAudit.class);
                // The row object must be Serializable or this cast throws.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                intent.putExtra("position", position);
                // The request code 0 is not checked in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the intent is checked, not the codes. A successful audit returns RESULT_OK with an
        // empty intent and so reloads, while a plain back press gives null data and changes
        // nothing.
        if (data == null) {
            return;
        } else {
            initDate();
        }
    }

    @OnClick(R.id.btn_find)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find:
                initDate();
                break;
        }
    }

    private void initDate() {
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Object object = HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                        if (object != null) {
                            IDogOwnerService iDogOwnerService = (IDogOwnerService) object;
                            List keys = new ArrayList();
                            List values = new ArrayList();
                            // Each key carries its own operator, and keys[i] pairs with values[i],
                            // so both lists must always grow together. Here "isAudit=" with "N"
                            // limits results to unaudited owners.
                            keys.add("isAudit=");
                            values.add("N");

                            keys.add("orgCode like");
                            // The stored ORG_CODE plus "%" makes a prefix match. For example, a
                            // stored code of 3301 gives "3301%", which matches any orgCode
                            // starting with 3301.
                            values.add(SharedPreferencesUtils.get(DogOwnerAuditList.this, "ORG_CODE", "") + "%");

                            // Phone and name filters are added only when their box is non-empty.
                            // Both are exact matches, not prefixes.
                            if (!TextUtils.isEmpty(edtPhone.getText())) {
                                keys.add("telephone=");
                                values.add(edtPhone.getText().toString());
                            }
                            if (!TextUtils.isEmpty(edtName.getText())) {
                                keys.add("name=");
                                values.add(edtName.getText().toString());
                            }

                            // Both arrays are sized exactly from the lists. Results come ordered
                            // by id descending, so the highest ids are listed first.
                            final List data = iDogOwnerService.find((String[]) keys.toArray(new String[keys.size()]), values.toArray(new Object[values.size()]), "id desc");
                            // The dialog is dismissed before the null check, so a null result
                            // leaves the list as it was and shows no message.
                            loadDialog.dismiss();
                            if (data != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // setNewData replaces the whole list rather than
                                        // appending.
                                        dogOwnerListAdapter.setNewData(data);
                                    }
                                });
                            }
                        } else {
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }

    }

    private void initView() {

    }
}
