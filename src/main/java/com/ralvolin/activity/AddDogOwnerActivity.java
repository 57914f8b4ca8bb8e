/*
 * Builds a form for registering a new dog owner and sends it to a remote Hessian service. On
 * creation it reads the saved org code from shared preferences and, on a background thread, asks
 * the org service for matching orgs to fill the first drop-down. Picking an org loads that org's
 * child orgs into the village drop-down. The save button checks name, phone, org and village in
 * that order and stops with an alert at the first failure. It then passes the shared DogOwner to
 * upload, which calls saveByClient on a worker thread and posts the result back to the UI thread.
 */
package com.ralvolin.activity;

import android.os.Bundle;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.btsf.core.vo.SysMessage;

public class AddDogOwnerActivity extends BaseActivity {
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
    @BindView(R.id.drop_dog_owner_orgCode)
    BootstrapDropDown dropDogOwnerOrgCode;
    @BindView(R.id.ev_dog_owner_address)
    EditText evDogOwnerAddress;
    @BindView(R.id.btn_dog_immune_save)
    BootstrapButton btnDogImmuneSave;
    @BindView(R.id.immune_apply_scrollview)
    ScrollView immuneApplyScrollview;
    @BindView(R.id.ev_org_name)
    EditText evOrgName;
    @BindView(R.id.drop_dog_owner_village)
    BootstrapDropDown dropDogOwnerOrgVillage;
    @BindView(R.id.ev_village_name)
    EditText evVillageName;
    /**
     * The one record that the drop-down listeners and the save handler all write into. It is
     * created once in onCreate, so values from a save attempt that failed a check stay on it for
     * the next attempt.
     */
    private DogOwner dogOwner;

    /**
     * Guards the org-name and village text copies in onViewClicked. It starts false.
     */
    private boolean isNew = false;
    /**
     * Read from shared preferences under ORG_CODE in onCreate and used as the exact-match filter
     * in downData.
     */
    String orgCode = null;
    /**
     * kindData and codeData are parallel arrays filled in the same loop, so index i holds the
     * display name and the code of the same org. A drop-down position therefore maps straight to a
     * code.
     */
    private String[] kindData;
    private String[] codeData;
    private List orgCodeList;
    /**
     * Same parallel layout as the org arrays, but for the children of the chosen org. All three
     * are replaced each time an org is picked.
     */
    private List villageCodeList;
    private String[] villageData;
    private String[] villageCode;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dog_owner_info);
        ButterKnife.bind(this);
        // The cast assumes the stored value is a String. The default is returned when nothing was
        // saved under that key.
        orgCode=(String) SharedPreferencesUtils.get(getApplicationContext(), "ORG_CODE", "");
        dogOwner = new DogOwner();
        title.setText("新增畜主");
        // INVISIBLE hides the add icon but keeps its space in the title bar layout.
        btnAddIcon.setVisibility(View.INVISIBLE);

        dropDogOwnerOrgCode.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup v, View item, int position) {
                // Clicks that arrive before downData has filled orgCodeList are ignored. Position
                // indexes codeData because both came from the same loop, e.g. position 1 gives the
                // code of the second org the service returned. Picking an org also starts the
                // village load for it.
                if (orgCodeList != null && orgCodeList.size() > 0) {
                    dropDogOwnerOrgCode.setText(((TextView) item).getText());
                    dogOwner.setOrgCode(codeData[position]);
                    downVillageList(codeData[position]);
                }
            }
        });

        dropDogOwnerOrgVillage.setOnDropDownItemClickListener(new BootstrapDropDown.OnDropDownItemClickListener() {
            @Override
            public void onItemClick(ViewGroup v, View item, int position) {
                if (villageCodeList != null && villageCodeList.size() > 0) {
                    dropDogOwnerOrgVillage.setText(((TextView) item).getText());
                    // Stores the village name from villageData on the owner, not the matching
                    // entry of villageCode.
                    dogOwner.setVillage(villageData[position]);

                }
            }
        });
        evDogOwnerPhone.setEnabled(true);
        // Only the org list is fetched here. The village drop-down stays empty until an org is
        // chosen.
        initData();
    }//地址联动
    /**
     * Runs the blocking Hessian lookup of child orgs on a new thread and copies names and codes
     * into villageData and villageCode. Only the drop-down update is posted back to the UI thread.
     * The loading dialog shown first is dismissed after the lookup whether or not rows came back,
     * but not when the call throws.
     */
    public void downVillageList(final String parentCode) {
        showLoadDialog("请稍等...");

        new Thread() {
            @Override
            public void run() {
                try {
                    // The timeout argument is 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
                    Object service = HessianClient.getService(AddDogOwnerActivity.this
                                    .getString(R.string.SERVICE_URL),
                            ISysOrgService.class, 5 * 60 * 1000);
                    if (service != null) {
                        ISysOrgService orgService = ((ISysOrgService) service);
                        // Conditions and values are passed as two arrays paired by position; here
                        // a single "parentCode=" condition takes the chosen org code.
                        villageCodeList = orgService.find(new String[]{"parentCode="}, new Object[]{parentCode}, "id");
                        // If no children come back, the village drop-down keeps whatever entries
                        // it showed before.
                        if (villageCodeList != null && villageCodeList.size() > 0) {
                            villageData = new String[villageCodeList.size()];
                            villageCode = new String[villageCodeList.size()];
                            for (int i = 0; i < villageCodeList.size(); i++) {
                                villageData[i] = ((SysOrg) villageCodeList.get(i)).getName();
                                villageCode[i] = ((SysOrg) villageCodeList.get(i)).getCode();

                            }//循环结束，把值给dropDownView
                            // Posts to the activity AppManager reports as current, because the
                            // drop-down may only be touched on the UI thread.
                            AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dropDogOwnerOrgVillage.setDropdownData(villageData);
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

    private void initData() {
        downData();

    }

    /**
     * Same pattern as downVillageList, but it filters on "code=" with the saved org code. It fills
     * kindData and codeData, then the org drop-down.
     */
    private void downData() {
        showLoadDialog("请稍等...");
        new Thread() {
            @Override
            public void run() {
                try {
                    Object service = HessianClient.getService(AddDogOwnerActivity.this.getString(R.string.SERVICE_URL),
                            ISysOrgService.class, 5 * 60 * 1000);
                    if (service != null) {
                         orgCodeList = ((ISysOrgService) service).find(new String[]{"code="}, new Object[]{orgCode}, "id");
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
     * Both bound buttons land here. Back only finishes the activity, while save runs the checks
     * below.
     */
    @OnClick({R.id.btn_back_icon, R.id.btn_dog_immune_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back_icon:
                finish();
                break;
            case R.id.btn_dog_immune_save:
                // The address is copied before any check and may be empty. It is the one field
                // with no validation.
                dogOwner.setAddress(evDogOwnerAddress.getText().toString());
                // Each check returns right after its alert, so fields set earlier, such as address
                // and name, stay on dogOwner when a later check fails.
                if(TextUtils.isEmpty(evDogOwnerName.getText())){
                    showAlertView("姓名不能为空！");
                    return;
                }
                dogOwner.setName(evDogOwnerName.getText().toString());

                if (TextUtils.isEmpty(evDogOwnerPhone.getText())) {
                    showAlertView("手机号码不能为空！");
                    return;
                }else {
                    try {
                        // The length check runs before the pattern so a wrong length gets its own
                        // message, e.g. the 10-digit "1381234567" stops here.
                        if (evDogOwnerPhone.getText().toString().length() != 11) {
                            showAlertView("手机号码要是11位!");
                            return ;
                        }
                        // Accepts a three-digit prefix from a fixed set followed by exactly eight
                        // digits, 11 digits in all. For example "13812345678" matches through
                        // 13[0-9] and then 12345678.
                        String regEx = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";//正则校验手机号码
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(evDogOwnerPhone.getText().toString());
                        boolean isMatch = m.matches();
                        if(!isMatch){
                            showAlertView("非法的手机号码!");
                            return ;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Reached when both phone checks passed, or when they threw and the exception
                    // was only printed.
                    dogOwner.setTelephone(evDogOwnerPhone.getText().toString());
                }
                // The drop-down shows the "请选择" placeholder until a choice is made, so matching
                // that text means nothing was picked. The org code itself was already put on
                // dogOwner by the item listener.
                if (TextUtils.isEmpty(dropDogOwnerOrgCode.getText()) || dropDogOwnerOrgCode.getText().toString().equals("请选择")) {
                    showAlertView("镇街不能为空！");
                    return;
                } else {
                    if (isNew) {
                        dogOwner.setOrgName(dropDogOwnerOrgCode.getText().toString());
                    }
                }
                // Same placeholder test for the village, whose name the village listener already
                // stored.
                if (TextUtils.isEmpty(dropDogOwnerOrgVillage.getText()) || dropDogOwnerOrgVillage.getText().toString().equals("请选择")) {
                    showAlertView("村别不能为空！");
                    return;
                } else {
                    if (isNew) {
                        dogOwner.setVillage(dropDogOwnerOrgVillage.getText().toString());
                    }
                }
                // Every owner saved from this form is sent with the audit flag "N".
                dogOwner.setIsAudit("N");

                upload(dogOwner);
                break;
        }
    }

    /**
     * Shows a progress dialog, checks connectivity against the current activity, then calls
     * saveByClient on a worker thread. On success it shows a confirmation bound to this activity;
     * on failure it shows the message the server returned.
     */
    private void upload(final DogOwner dogOwner) {
        showLoadDialog("正在提交保存...");
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Object obj = HessianClient.getService(
                                AddDogOwnerActivity.this
                                        .getString(R.string.SERVICE_URL),
                                IDogOwnerService.class, 5 * 60 * 1000);
                        if (obj != null) {
                            IDogOwnerService service = (IDogOwnerService) obj;
                            // Declared final so the UI-thread runnables below can read its
                            // message.
                            final SysMessage result = service.saveByClient(dogOwner);

                            if (result.isSuccess()) {
                                DogOwner data = (DogOwner) result.getData();

                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismisses only a dialog still on screen, so an already
                                        // closed dialog is left alone.
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        showAlertView("保存成功",AddDogOwnerActivity.this);
                                    }
                                });


                            } else {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadDialog.isShowing()) {
                                            loadDialog.dismiss();
                                        }
                                        showAlertView(result.getMessage());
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
            // With no network the service is never contacted.
            showError(getString(R.string.network_error));
        }
    }

}
