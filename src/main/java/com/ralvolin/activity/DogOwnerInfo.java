/*
 * Shows the dog owner's profile form and saves it to a remote owner service. On creation the form
 * is filled from shared preferences, and the stored owner number picks the mode. With a number,
 * town and village appear as read-only text, and an audited profile is locked with only password
 * reset offered. Without one it is a new registration: top-level towns load from a Hessian org
 * service, then the villages of the picked town. Remote calls run on worker threads and push
 * dropdown data back with runOnUiThread; save validates into the shared dogOwner field before
 * uploading.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.jy.sys.bo.SysOrg;
import com.jy.sys.service.ISysOrgService;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.List;

import org.btsf.core.vo.SysMessage;

public class DogOwnerInfo extends BaseActivity {

    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(com.jhworks.library.R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.ev_dog_owner_no)
    EditText evDogOwnerNo;
    @BindView(R.id.ev_dog_owner_name)
    EditText evDogOwnerName;
    @BindView(R.id.ev_dog_owner_phone)
    EditText evDogOwnerPhone;
    @BindView(R.id.drop_dog_owner_orgCode)
    BootstrapDropDown dropDogOwnerOrgCode;
    @BindView(R.id.ev_dog_owner_address)
    EditText evDogOwnerAddress;

    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    @BindView(R.id.drop_dog_owner_village)
    BootstrapDropDown dropDogOwnerOrgVillage;

    @BindView(R.id.ev_org_name)
    EditText evOrgName;
    @BindView(R.id.ev_village_name)
    EditText evVillageName;

    @BindView(R.id.btn_dog_immune_save)
    BootstrapButton btnDogImmuneSave;

    @BindView(R.id.btn_reset_password)
    BootstrapButton btnResetPassword;

    /**
     * Raw SysOrg results of the last town and village lookups; the click listeners ignore picks
     * while a list is null or empty.
     */
    private List orgCodeList, villageCodeList;
    private DogOwner dogOwner;
    /**
     * codeData and kindData are parallel arrays: index i holds the code and the name of the same
     * town, so a dropdown position maps straight to its code. villageData holds village names
     * only.
     */
    private String[] codeData, kindData, villageCode, villageData;
    /**
     * Set only when no owner number is stored; it decides whether save copies dropdown text into
     * dogOwner and whether closing the alert opens LoginActivity.
     */
    private boolean isNew = false;

    /**
     * Dismisses the loading dialog for message code 1; any other code only reaches the default
     * handling.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadDialog.dismiss();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * During a new registration (no stored owner number), back toggles a confirmation alert with
     * this activity as listener: the first press shows it, a press while it is open dismisses it.
     * A registered owner leaves at once.
     */
    @Override
    public void onBackPressed() {
        String isEffected = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        if(isEffected==null||isEffected.trim().length()==0){
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
            } else {
                showAlertView("确认退出？", this);
            }
        }else{
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_info);
        // Binding must follow setContentView, because the @BindView fields stay null until the
        // layout exists.
        ButterKnife.bind(this);
        // Starts empty: the town and village listeners fill orgCode and village, and save fills
        // the rest.
        dogOwner = new DogOwner();
        title.setText("个人信息");
        btnAddIcon.setVisibility(View.INVISIBLE);

        // 镇街点击
        dropDogOwnerOrgCode.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                // The id is the item's position, so picking the third town stores codeData[2] as
                // the org code.
                if (orgCodeList != null && orgCodeList.size() > 0) {
                    dropDogOwnerOrgCode.setText(((TextView) v).getText());
                    dogOwner.setOrgCode(codeData[id]);
                    // A new town clears the village on screen and in dogOwner, so a village from
                    // the previous town cannot be saved with the new one.
                    dropDogOwnerOrgVillage.setText("请选择");
                    dogOwner.setVillage(null);
                    downVillageList(codeData[id]);
                }
            }
        });

        // 村级点击
        dropDogOwnerOrgVillage.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, int id) {
                if (villageCodeList != null && villageCodeList.size() > 0) {
                    dropDogOwnerOrgVillage.setText(((TextView) v).getText());
                    // The village is stored by name from villageData, not by code.
                    dogOwner.setVillage(villageData[id]);
                }
            }
        });


        initData();

    }


    /**
     * Loads the villages whose parentCode equals the given town code, showing the loading dialog
     * while the worker thread runs.
     */
    public void downVillageList(final String code) {
        showLoadDialog("请稍等...");
        new Thread() {
            public void run() {
                try {
                    // Reset to the lone placeholder first. If the lookup returns nothing, the old
                    // town's villages do not stay in the dropdown; if it fails, they stay shown but
                    // cannot be picked.
                    villageData = new String[]{"请选择"};
                    villageCode = new String[]{"请选择"};
                    villageCodeList = null;
                    Object sysOrgService = HessianClient.getService(getString(R.string.SERVICE_URL), ISysOrgService.class, 300000L);
                    if (sysOrgService != null) {
                        villageCodeList =
                                ((ISysOrgService) sysOrgService).find(new String[]{"parentCode="},
                                        new Object[]{code}, "id");
                        // Only a non-empty result replaces the placeholder arrays; a null or empty
                        // result leaves the single placeholder, which the village click guard
                        // refuses.
                        if (villageCodeList != null && villageCodeList.size() > 0) {
                            villageData = new String[villageCodeList.size()];
                            villageCode = new String[villageCodeList.size()];
                            for (int i = 0; i < villageCodeList.size(); i++) {
                                villageData[i] = ((SysOrg) villageCodeList.get(i)).getName();
                                villageCode[i] = ((SysOrg) villageCodeList.get(i)).getCode();
                            }
                        }
                    }

                    // Dropdown changes must run on the UI thread, so they are posted to whichever
                    // activity AppManager reports as current.
                    AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dropDogOwnerOrgVillage.setDropdownData(villageData);
                        }
                    });
                    loadDialog.dismiss();
                } catch (Exception e) {
                    // Any failure in the lookup, including a service error, is reported through
                    // showError with the exception message.
                    showError(e.getMessage());
                }
            }
        }.start();

    }

    private void initData() {
        // The stored owner number, empty by default, decides between the registered and the
        // new-registration layout.
        String owner_no = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        evDogOwnerNo.setText(owner_no);
        evDogOwnerName.setText(SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NAME", "").toString());
        evDogOwnerPhone.setText(SharedPreferencesUtils.get(getApplicationContext(), "OWNER_PHONE", "").toString());
        evDogOwnerAddress.setText(SharedPreferencesUtils.get(getApplicationContext(), "OWNER_ADDR", "").toString());

        // A registered owner sees the stored town and village names in text fields, and the
        // dropdowns are removed from the layout.
        if (owner_no != null && owner_no.trim().length() != 0) {
            evOrgName.setVisibility(View.VISIBLE);
            dropDogOwnerOrgCode.setVisibility(View.GONE);
            evOrgName.setText(SharedPreferencesUtils.get(getApplicationContext(), "ORG_NAME", "").toString());
            evVillageName.setVisibility(View.VISIBLE);
            dropDogOwnerOrgVillage.setVisibility(View.GONE);
            evVillageName.setText(SharedPreferencesUtils.get(getApplicationContext(), "VILLAGE", "").toString());

            // Only the exact value "Y" locks the profile: name and address become read-only, save
            // is hidden and password reset is shown.
            if ("Y".equals(SharedPreferencesUtils.get(getApplicationContext(), "IS_AUDIT", "").toString())) {
                evDogOwnerName.setEnabled(false);
                evDogOwnerAddress.setEnabled(false);
                btnDogImmuneSave.setVisibility(View.INVISIBLE);
                btnResetPassword.setVisibility(View.VISIBLE);
            }

        } else {
            // A new registrant gets no back icon or reset button, so leaving goes through
            // onBackPressed and its confirmation.
            btnBackIcon.setVisibility(View.INVISIBLE);
            btnResetPassword.setVisibility(View.INVISIBLE);
            isNew = true;
            downData();
        }


    }

    /**
     * Loads the top-level towns, those with parentCode "TOP", into the parallel kindData and
     * codeData arrays; the dropdown is updated only when at least one town comes back.
     */
    private void downData() {
        showLoadDialog("请稍等...");
        new Thread() {
            public void run() {
                try {
                    Object sysOrgService = HessianClient.getService(getString(R.string.SERVICE_URL), ISysOrgService.class, 300000L);
                    if (sysOrgService != null) {
                        orgCodeList = ((ISysOrgService) sysOrgService).find(new String[]{"parentCode="}, new Object[]{"TOP"}, "id");
                        if (orgCodeList != null && orgCodeList.size() > 0) {
                            kindData = new String[orgCodeList.size()];
                            codeData = new String[orgCodeList.size()];
                            for (int i = 0; i < orgCodeList.size(); i++) {
                                kindData[i] = ((SysOrg) orgCodeList.get(i)).getName();
                                codeData[i] = ((SysOrg) orgCodeList.get(i)).getCode();
                            }

                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dropDogOwnerOrgCode.setDropdownData(kindData);
                                }
                            });

                        }
                    }
                    loadDialog.dismiss();
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }
        }.start();
    }


    /**
     * Handles all three buttons, telling them apart by view id; the click wiring itself lives in
     * the view binding class.
     */
    @OnClick({R.id.btn_back_icon, R.id.btn_dog_immune_save,R.id.btn_reset_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_icon:
                finish();
                break;
            case R.id.btn_dog_immune_save:
                // Owner number and address are copied before the name check; an empty name stops
                // the save without any upload.
                dogOwner.setOwnerNo(evDogOwnerNo.getText().toString());
                dogOwner.setAddress(evDogOwnerAddress.getText().toString());
                if (TextUtils.isEmpty(evDogOwnerName.getText())) {
                    showAlertView("姓名不能为空！");
                    return;
                }
                dogOwner.setName(evDogOwnerName.getText().toString());
                dogOwner.setTelephone(evDogOwnerPhone.getText().toString());
                // Town and village are required only when no owner number is stored; a registered
                // owner is uploaded without town or village set by this screen.
                String isEffected = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
                if(isEffected.equals("")){
                    // A dropdown whose text is empty or still the placeholder counts as not
                    // chosen.
                    if (TextUtils.isEmpty(dropDogOwnerOrgCode.getText()) || (!TextUtils.isEmpty(dropDogOwnerOrgCode.getText()) && dropDogOwnerOrgCode.getText().toString().equals("请选择"))) {
                        showAlertView("镇街不能为空！");
                        return;
                    }
                    if (isNew) {
                        dogOwner.setOrgName(dropDogOwnerOrgCode.getText().toString());
                    }
                    if (TextUtils.isEmpty(dropDogOwnerOrgVillage.getText()) || (!TextUtils.isEmpty(dropDogOwnerOrgVillage.getText()) && dropDogOwnerOrgVillage.getText().toString().equals("请选择"))) {
                        showAlertView("村别不能为空！");
                        return;
                    }
                    if (isNew) {
                        dogOwner.setVillage(dropDogOwnerOrgVillage.getText().toString());
                    }
                }
                upload(dogOwner);
                break;
            case R.id.btn_reset_password:
                ResetPasswordActivity.start(ResetPasswordActivity.class);
                break;
        }
    }


    /**
     * Checks the network first and reports network_error without starting a thread when none is
     * available.
     */
    private void upload(final DogOwner entity) {
        showLoadDialog("正在提交保存...");
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            new Thread() {
                public void run() {
                    try {
                        Object dogOwnerObject = HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                        if (dogOwnerObject != null) {
                            // A successful SysMessage leads, on the UI thread, to dismissing the
                            // dialog, a success alert, opening DogOwnerLoginActivity and closing
                            // this screen; otherwise a failure alert is shown and the form stays.
                            SysMessage sysMessage = ((IDogOwnerService) dogOwnerObject).saveByClient(entity);
                            if (sysMessage.isSuccess()) {
                                final DogOwner dogOwner = (DogOwner) sysMessage.getData();
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        showAlertView("保存成功", DogOwnerInfo.this);
                                        DogOwnerLoginActivity.start(DogOwnerLoginActivity.class);
                                        finish();
                                    }
                                });
                            } else {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        showAlertView("保存失败，请联系管理员");
                                    }
                                });
                            }
                        } else {
                            // A null service proxy is reported as a system error rather than an
                            // exception.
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

    /**
     * Confirming the alert closes the screen; a new registrant is first sent to LoginActivity.
     */
    @Override
    public void onItemClick(Object item, int position) {
        if (isNew) {
            LoginActivity.start(LoginActivity.class);
        }
        finish();
    }
}
