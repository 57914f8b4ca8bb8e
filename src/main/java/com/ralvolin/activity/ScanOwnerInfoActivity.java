/*
 * Shows the details of one dog owner whose number was saved in shared preferences under
 * "OWNER_NO". onCreate binds the views, sets the title, hides the add icon, reads the number and
 * calls getData. getData queries a remote owner service on a worker thread and hands the first
 * match to initView on the UI thread. The back button finishes the screen and the list button
 * opens ScanDogQueryActivity.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.List;

public class ScanOwnerInfoActivity extends BaseActivity {

    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ev_dog_owner_phone)
    EditText evDogOwnerPhone;
    @BindView(R.id.ev_dog_owner_no)
    EditText evDogOwnerNo;
    @BindView(R.id.ev_dog_owner_name)
    EditText evDogOwnerName;
    @BindView(R.id.ev_org_name)
    EditText evOrgName;
    @BindView(R.id.ev_village_name)
    EditText evVillageName;
    @BindView(R.id.ev_dog_owner_address)
    EditText evDogOwnerAddress;
    @BindView(R.id.btn_dog_list)
    BootstrapButton btnDogList;

    /**
     * Set in onCreate before getData runs. The worker thread in getData reads it, so it must hold
     * the number before that call.
     */
    private String ownerNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_owner_info);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and every field use below depends on them.
        ButterKnife.bind(this);
        title.setText("畜主信息");
        btnAddIcon.setVisibility(View.INVISIBLE);
        // Defaults to an empty string, in which case getData starts no request and closes its dialog.
        ownerNo = (String) SharedPreferencesUtils.get(this, "OWNER_NO", "");
        getData();
    }

    /**
     * Copies six owner fields into the edit texts. It touches views, so callers on other threads
     * must post it to the UI thread, as getData does.
     */
    public void initView(DogOwner dogOwner) {
        evDogOwnerNo.setText(dogOwner.getOwnerNo());
        evDogOwnerName.setText(dogOwner.getName());
        evDogOwnerPhone.setText(dogOwner.getTelephone());
        evDogOwnerAddress.setText(dogOwner.getAddress());
        evOrgName.setText(dogOwner.getOrgName());
        evVillageName.setText(dogOwner.getVillage());
    }

    public void getData() {
        // The dialog opens before the network check. The success branch and the empty-number
        // branch dismiss it directly.
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(ownerNo)) {
                // The remote lookup runs on a new thread because Android forbids network calls on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IDogOwnerService dogOwnerService = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 30 * 10000L);
                            if (dogOwnerService != null) {
                                // Asks for owners whose ownerNo equals the saved number, passing
                                // the condition and its value as parallel arrays. Only the first
                                // result is shown, and a null or empty list leaves the fields
                                // unchanged.
                                final List<DogOwner> data = dogOwnerService.find(new String[]{"ownerNo ="}, new Object[]{ownerNo}, "id");
                                loadDialog.dismiss();
                                if (data != null && data.size() > 0) {
                                    // The update is posted through the activity that AppManager
                                    // reports as current, so initView runs on the UI thread.
                                    AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initView(data.get(0));
                                        }
                                    });
                                }
                            } else {
                                // A null service proxy and any exception from the lookup both end
                                // in showError, which is called from the worker thread.
                                showError(getString(R.string.system_error));
                            }
                        } catch (Exception e) {
                            showError(e.getMessage());
                        }
                    }
                }).start();
            } else {
                loadDialog.dismiss();
            }
        } else {
            showError(getString(R.string.network_error));
        }
    }

    @OnClick({R.id.btn_back_icon, R.id.btn_dog_list})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The generated binding wires both ids to this
        // method.
        switch (view.getId()) {
            case R.id.btn_back_icon:
                finish();
                break;
            case R.id.btn_dog_list:
                ScanDogQueryActivity.start(ScanDogQueryActivity.class);
                break;
        }
    }
}
