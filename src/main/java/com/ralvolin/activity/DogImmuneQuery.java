/*
 * Shows immunisation records fetched from a remote service and lets the user filter them, open one
 * for editing or start an appended record. Queries are passed to initDate as parallel arrays of
 * condition strings and values; initDate fetches on a background thread and posts the rows to the
 * adapter on the UI thread. Owner logins see only their own records, matched by owner number, with
 * search, add and append hidden. Other logins see records whose orgCode starts with the stored
 * code. Returning from the edit screen with a result intent reloads the list.
 */
package com.ralvolin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.dog.bo.DogImmune;
import com.jy.dog.service.IDogImmuneService;
import com.ralvolin.adapter.DogImmuneItemAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.List;

/**
 * 犬猫免疫查询
 */

public class DogImmuneQuery extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields and the binding's unbind clears them, so
     * they stay package-private for the generated binder to assign.
     */
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_find)
    LinearLayout layoutFind;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_owner_name)
    EditText edtOnwerName;
    @BindView(R.id.btn_find)
    Button btnFind;
    @BindView(R.id.tv_name)
    TextView tvName;
    String orgCode = null;
    /**
     * Read from preferences in initView. The value LOGIN_TYPE_OWNER switches the screen to
     * owner-only mode.
     */
    private String loginType;
    private String dogOwnerNo;
    /**
     * Holds the latest result of the remote find. It is written on the worker thread and then
     * handed to the adapter on the UI thread.
     */
    private List<DogImmune> data;
    DogImmuneItemAdapter dogImmuneItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_immune_query);
        ButterKnife.bind(this);
        orgCode = (String) SharedPreferencesUtils.get(getApplicationContext(), "ORG_CODE", "");

        title.setText("犬猫免疫列表");

        // initView must come before the first query because it fills loginType and dogOwnerNo,
        // which choose the key and value below.
        initView();

        // Each key string carries its own comparison and pairs with the value at the same index,
        // so an orgCode of 3301 becomes the prefix pattern 3301%. The adapter is created further
        // down; the fetched rows reach it through a task posted to the UI thread, and that task
        // cannot run until onCreate returns.
        initDate(new String[]{"LOGIN_TYPE_OWNER".equals(loginType) ? "ownerNo=" : "orgCode like"}, new Object[]{
                "LOGIN_TYPE_OWNER".equals(loginType) ? dogOwnerNo : orgCode + "%"});

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dogImmuneItemAdapter = new DogImmuneItemAdapter(R.layout.item_dog_immune);
        //BaseQuickAdapter设置Item加载动画
        dogImmuneItemAdapter.openLoadAnimation();
        //可选择动画
        dogImmuneItemAdapter.openLoadAnimation(5);
        recyclerView.setAdapter(dogImmuneItemAdapter);


        dogImmuneItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                Intent intent = new Intent(DogImmuneQuery.this, DogImmuneEdit.class);
                // The record at the tapped position goes to the edit screen under the data extra.
                // Request code 0 is not checked when the result comes back.
                DogImmune dog = (DogImmune) adapter.getData().get(p);
                intent.putExtra("data", dog);
                startActivityForResult(intent, 0);
            }
        });

        dogImmuneItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View v, final int p) {
                // For owner logins no dialog appears and the long press is left unconsumed.
                if ("LOGIN_TYPE_OWNER".equals(loginType)) {
                    return false;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DogImmuneQuery.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定对该记录的畜主和宠物进行追加免疫?");
                    builder.setCancelable(false); //点空白区域不关闭对话框
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(DogImmuneQuery.this, DogImmuneEdit.class);
                            // p is final so that this confirm callback can fetch the same row from
                            // the adapter once the user agrees.
                            DogImmune dog = (DogImmune) dogImmuneItemAdapter.getData().get(p);
                            intent.putExtra("data", dog);
                            // APPEND is the only difference from a plain row click, which opens
                            // the same record without it.
                            intent.putExtra("APPEND", true);
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { }
                    });
                    // 显示
                    builder.show();
                }
                // The question consumes the long press, so the row's click does not open it too.
                return true;
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Non-owners get an add action. For owners the icon is hidden with INVISIBLE, which keeps
        // its layout space.
        if(!"LOGIN_TYPE_OWNER".equals(SharedPreferencesUtils.get(getApplicationContext(), "LOGIN_TYPE", "").toString())){
            btnAddIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DogImmuneEdit.startForResult(DogImmuneEdit.class);
                }
            });
        }else{
            btnAddIcon.setVisibility(View.INVISIBLE);
        }

        //条件查询
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edtPhoneNum.getText().toString();
                String name = edtOnwerName.getText().toString();

                // With no filter text the query falls back to the orgCode prefix alone. This
                // button never uses ownerNo, since owners have the search area hidden.
                String[] keys = new String[]{"orgCode like"};
                Object[] values = new Object[]{orgCode + "%"};

                if (!(TextUtils.isEmpty(phone) && TextUtils.isEmpty(name))) {
                    // Each filled field adds a contains match. With phone 138 and an empty name,
                    // the keys become orgCode like and ownerTelphone like, with values orgCode%
                    // and %138%.
                    if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                        keys = new String[]{"orgCode like", "ownerName like"};
                        values = new Object[]{orgCode + "%", "%" + name + "%"};
                    } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)) {
                        keys = new String[]{"orgCode like", "ownerTelphone like"};
                        values = new Object[]{orgCode + "%", "%" + phone + "%"};
                    } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                        keys = new String[]{"orgCode like", "ownerTelphone like", "ownerName like"};
                        values = new Object[]{orgCode + "%", "%" + phone + "%", "%" + name + "%"};
                    }
                }
                initDate(keys, values);
            }
        });
    }

    /**
     * Reads the owner number and login type from preferences and, for owners, hides the search
     * area and the tvName view.
     */
    private void initView() {
        dogOwnerNo = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        loginType = SharedPreferencesUtils.get(getApplicationContext(), "LOGIN_TYPE", "").toString();
        if ("LOGIN_TYPE_OWNER".equals(loginType)) {
            layoutFind.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
    }


    private void initDate( final String[] finalKeys,  final Object[] finalValues) {
        // The dialog is closed in this method only once find returns; the error paths hand off to
        // showError.
        showLoadDialog("正在查询数据....");
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // A new service proxy is created for each query from the SERVICE_URL
                        // string, and a null proxy is reported as a system error.
                        IDogImmuneService dogImmuneServiceRemote = (IDogImmuneService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogImmuneService.class, 5 * 60 * 1000L);
                        if (dogImmuneServiceRemote != null) {
                            // Rows come back sorted by id descending, so the highest ids appear
                            // first.
                            data = dogImmuneServiceRemote.find( finalKeys, finalValues, "id desc");
                            loadDialog.dismiss();
                            // A null result leaves the current list as it is. Otherwise the update
                            // is posted to the UI thread, because the adapter drives a view that
                            // may only be changed there.
                            if (data != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dogImmuneItemAdapter.setNewData(data);
                                    }
                                });
                            }
                        } else showError(getString(R.string.system_error));
                    } catch (Exception e) {
                        // Any failure during lookup or fetch is reported by its message.
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else showError(getString(R.string.network_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning without a result intent skips the reload. The parameter data hides the list
        // field of the same name.
        if (data == null) return;
        // Like the first load, this reload matches orgCode by prefix.
        initDate(new String[]{"LOGIN_TYPE_OWNER".equals(loginType) ? "ownerNo=" : "orgCode like"}, new Object[]{
                "LOGIN_TYPE_OWNER".equals(loginType) ? dogOwnerNo : orgCode + "%"});
    }

}
