/*
 * Shows one dog owner record passed in from the audit list, lets the user edit its number, name,
 * phone and address, and submits it for audit through a remote Hessian service. onCreate binds the
 * views and then runs initData, which copies the intent's "data" record into the form and into the
 * dogOwner field. The save click writes the form text back into that same object and hands it to
 * upload. upload calls the service on a worker thread and posts the outcome to the UI thread. A
 * successful audit sets RESULT_OK with an empty intent, and that is what makes the list screen
 * reload.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;

import java.io.Serializable;
import java.util.List;

public class DogOwnerAudit extends BaseActivity {

    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.ev_dog_owner_phone)
    EditText evDogOwnerPhone;
    @BindView(R.id.ev_dog_owner_no)
    EditText evDogOwnerNo;
    @BindView(R.id.ev_dog_owner_name)
    EditText evDogOwnerName;
    @BindView(R.id.ev_dog_owner_address)
    EditText evDogOwnerAddress;
    @BindView(R.id.btn_dog_immune_save)
    BootstrapButton btnDogImmuneSave;
    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    private boolean isNew = false;
    /**
     * The record being audited. initData, the save click and the worker thread in upload all use
     * this one field, and upload stores it back through setDogOwner.
     */
    private DogOwner dogOwner = null;
    /**
     * Index of the record in the list screen, read from the "position" extra. It is -1 when that
     * extra is absent.
     */
    private int position;
    private String[] codeData;
    private String[] kindData;
    private List orgCodeList;
    @BindView(R.id.ev_org_name)
    EditText evOrgName;

    /**
     * 返回键直接关闭页面
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_audit);
        ButterKnife.bind(this);
        // The save path sends this object, filled from the form. initData replaces it with the
        // record passed in, so its id and other fields are sent too.
        dogOwner = new DogOwner();
        title.setText("个人信息");
        btnAddIcon.setVisibility(View.INVISIBLE);
        initData();
    }

    private void downData() {

    }

    private void initData() {
        Intent intent = getIntent();
        // When there is no "data" extra the form stays blank and dogOwner keeps the empty instance
        // from onCreate, so a save sends only the typed fields.
        Serializable object = intent.getSerializableExtra("data");
        if (object != null) {
            position = getIntent().getIntExtra("position", -1);
            // The cast assumes the extra is a DogOwner; any other Serializable throws
            // ClassCastException here.
            dogOwner = (DogOwner) object;
            evDogOwnerNo.setText(dogOwner.getOwnerNo());
            evDogOwnerName.setText(dogOwner.getName());
            evDogOwnerPhone.setText(dogOwner.getTelephone());
            evDogOwnerAddress.setText(dogOwner.getAddress());
            // The save click never reads evOrgName back, so the record's own orgName is what gets
            // sent.
            evOrgName.setText(dogOwner.getOrgName());
        }
    }


    /**
     * 点击监听
     */
    @OnClick({R.id.btn_back_icon, R.id.btn_dog_immune_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_icon:
                //返回
                finish();
                break;
            case R.id.btn_dog_immune_save:
                // Form text overwrites fields on the same dogOwner instance. An empty box becomes
                // an empty string, not null.
                dogOwner.setOwnerNo(evDogOwnerNo.getText().toString());
                dogOwner.setAddress(evDogOwnerAddress.getText().toString());
                dogOwner.setName(evDogOwnerName.getText().toString());
                dogOwner.setTelephone(evDogOwnerPhone.getText().toString());
                upload(dogOwner);
                break;
            default:
                break;
        }
    }


    public void setDogOwner(DogOwner dogOwner) {
        this.dogOwner = dogOwner;
    }

    private void upload(DogOwner dogOwner) {
        // The loading dialog opens first. Each of the two result runnables dismisses it only if it
        // is still showing.
        showLoadDialog("正在提交保存...");
        // Connectivity is checked against whichever activity AppManager reports as current.
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Builds the service proxy for SERVICE_URL. A null proxy goes to the
                        // system_error branch, and any exception, including one from the remote
                        // call below, ends in the catch with its message.
                        Object object = HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                        if (object != null) {
                            IDogOwnerService dogOwnerService = (IDogOwnerService) object;
                            // This blocking remote call runs on the worker thread, and isSuccess
                            // on its result chooses the success or the failure branch.
                            if (dogOwnerService.auditByClient(dogOwner).isSuccess()) {
                                setDogOwner(dogOwner);
                                // Dialog and alert changes are posted to the UI thread through the
                                // current activity, because this code runs on a background thread.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        // The intent must be non-null, because the list's
                                        // onActivityResult ignores a null intent and reloads
                                        // otherwise.
                                        setResult(RESULT_OK, new Intent());
                                        showAlertView("审核成功", DogOwnerAudit.this);
                                    }
                                });
                            } else {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        // On failure no result is set, so returning to the list
                                        // does not trigger a reload.
                                        showAlertView("审核失败，请联系管理员查看原因", DogOwnerAudit.this);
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
}
