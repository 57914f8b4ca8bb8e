/*
 * Lets a signed-in owner change their password. onCreate binds the views and reads the owner
 * number stored under OWNER_NO. onViewClicked validates the three fields when save is tapped, and
 * savePassword sends them to the remote owner service on a background thread. On success the
 * stored preferences are cleared, this screen and two other owner screens are finished, and the
 * login screen is started; failures are reported through showError. savePassword checks only
 * network availability, so callers must validate the input first.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.service.IDogOwnerService;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.btsf.core.vo.SysMessage;

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.btn_save_password)
    BootstrapButton btnSavePassword;

    /**
     * Owner number read from shared preferences in onCreate; the empty-string default used when
     * nothing is stored blocks saving in onViewClicked.
     */
    private String ownerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The add icon from the shared title bar is hidden but still takes its layout space, since
        // INVISIBLE is used rather than GONE.
        btnAddIcon.setVisibility(View.INVISIBLE);
        title.setText("重置密码");
        ownerNo = (String) SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "");
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity; nothing typed into the fields is kept.
        finish();
    }


    /**
     * The binding class routes clicks from both buttons here through a debouncing listener.
     */
    @OnClick({R.id.btn_back_icon, R.id.btn_save_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_icon:
                finish();
                break;

            case R.id.btn_save_password:
                // Each field falls back to an empty string and is trimmed, so a field holding only
                // spaces becomes empty and fails the emptiness checks below.
                String oldPassword = "";
                if (!TextUtils.isEmpty(etOldPassword.getText())) {
                    oldPassword = etOldPassword.getText().toString().trim();
                }
                String newPassword = "";
                if (!TextUtils.isEmpty(etNewPassword.getText())) {
                    newPassword = etNewPassword.getText().toString().trim();
                }

                String confirmNewPassword = "";
                if (!TextUtils.isEmpty(etConfirmNewPassword.getText())) {
                    confirmNewPassword = etConfirmNewPassword.getText().toString().trim();
                }

                // Checks run in a fixed order and stop at the first failure, so only one alert is
                // shown: missing owner first, then each empty field, then length, then mismatch.
                if (ownerNo == null || ownerNo.equals("")) {
                    showAlertView(getString(R.string.null_owner_no));
                    return;
                }

                if (TextUtils.isEmpty(oldPassword)) {
                    showAlertView(getString(R.string.error_null_old_password));
                    return;
                }

                if (TextUtils.isEmpty(newPassword)) {
                    showAlertView(getString(R.string.error_null_new_password));
                    return;
                }

                if (TextUtils.isEmpty(confirmNewPassword)) {
                    showAlertView(getString(R.string.error_null_new_confirm_password));
                    return;
                }

                // Length is counted after trimming, so a value typed with spaces around five
                // characters has length 5 and is rejected; the old password needs at least 6
                // characters as well.
                if (oldPassword.length() < 6 || newPassword.length() < 6 || confirmNewPassword.length() < 6) {
                    showAlertView(getString(R.string.error_password));
                    return;
                }

                // Only the new and confirmation values are compared with each other; the old
                // password is never compared with the new one.
                if (!newPassword.equals(confirmNewPassword)) {
                    showAlertView(getString(R.string.error_not_same_password));
                    return;
                }
                // The confirmation value is sent to the service along with the other three.
                savePassword(ownerNo, oldPassword, newPassword, confirmNewPassword);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the remote change off the main thread because the Hessian call blocks; with no network
     * it shows an error and starts no thread.
     */
    public void savePassword(String onwerNo, String oldPassword, String newPassword, String confirmNewPassword) {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showLoadDialog("正在提交....");
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // A new service proxy is built on every save, with a timeout argument of
                        // 300000L.
                        IDogOwnerService dogOwnerService = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL),
                                IDogOwnerService.class, 300000L);
                        if (dogOwnerService != null) {
                            SysMessage message = dogOwnerService.saveChgPwd(onwerNo, oldPassword, newPassword, confirmNewPassword);
                            // When success is false, the server's reason is carried in message and
                            // shown as the error.
                            if (message.success) {
                                // UI work is posted to whichever activity AppManager reports as
                                // current, because this code runs on a worker thread.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                                        finish();
                                        // Clearing every preference also removes OWNER_NO, so the
                                        // saved owner number is gone before the login screen
                                        // opens.
                                        SharedPreferencesUtils.clear(getApplicationContext());
                                        AppManager.getAppManager().finishActivity(DogOwnerInfo.class);
                                        AppManager.getAppManager().finishActivity(DogOwnerGridsActivity.class);
                                        DogOwnerLoginActivity.start(DogOwnerLoginActivity.class);
                                    }
                                });
                            } else {
                                showError(message.message);
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception, including network and remote errors, is logged under tag
                        // and shown to the user as its toString text.
                        Log.e(tag, ex.toString());
                        showError(ex.toString());
                    }
                }
            };
            thread.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }
}
