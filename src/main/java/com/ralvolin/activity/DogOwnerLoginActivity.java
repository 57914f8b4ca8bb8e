/*
 * Signs a dog owner in through a remote Hessian service and handles the login screen's three
 * buttons. A click on login first checks that the network is available and that phone and password
 * are filled in. It then calls the service's login on a background thread. On success it wipes the
 * stored preferences, saves the owner's details under fixed keys, closes this screen and opens the
 * owner grid screen. The register and information buttons open their own screens with no checks.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.DogOwner;
import com.jy.sms.service.IVerfiyCodeService;
import com.obnetix.android.R;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.btsf.core.vo.SysMessage;

public class DogOwnerLoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    BootstrapEditText phone;
    @BindView(R.id.password)
    BootstrapEditText password;
    @BindView(R.id.login)
    BootstrapButton login;
    @BindView(R.id.register)
    BootstrapButton register;
    @BindView(R.id.login_info_button)
    BootstrapButton loginInfoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_login);
        // ButterKnife.bind must follow setContentView, because the binder looks up the fields and
        // wires the three click handlers in the inflated layout; until then every bound field is
        // null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login, R.id.login_info_button, R.id.register})
    public void onViewClicked(View view) {
        // Each bound button id maps to one action; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.register:
                DogOwnerRegister.start(DogOwnerRegister.class);
                break;
            case R.id.login_info_button:
                ArticleQuery.start(ArticleQuery.class);
                break;
        }
    }

    private void login() {
        // The network check comes first, so with no connection the network error is shown even
        // when both fields are empty.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            // TextUtils.isEmpty treats null and zero-length text as empty; text made only of
            // spaces passes and is sent to the server.
            if (TextUtils.isEmpty(phone.getText())) {
                showAlertView(getString(R.string.error_null_phone));
                return;
            }

            if (TextUtils.isEmpty(password.getText())) {
                showAlertView(getString(R.string.error_null_password));
                return;
            }
            showLoadDialog("正在登陆....");
            // The blocking remote call runs on a new thread, and everything after it in run(),
            // including finish and starting the next screen, runs on that same thread.
            new Thread() {
                public void run() {
                    try {
                        IVerfiyCodeService service = (IVerfiyCodeService) HessianClient.getService(getString(R.string.SERVICE_URL), IVerfiyCodeService.class, 300000L);
                        // If the service lookup returns null, the whole block is skipped and
                        // nothing is shown.
                        if (service != null) {
                            SysMessage msg = service.login(phone.getText().toString(), password.getText().toString());
                            if (msg.success) {
                                // Preferences are cleared before the new values are written, so
                                // values stored by an earlier login cannot remain alongside this
                                // owner's.
                                SharedPreferencesUtils.clear(getApplicationContext());
                                // A successful reply with no data still clears the stored
                                // preferences but stays on this screen.
                                if (msg.getData() != null) {
                                    DogOwner dogOwner = (DogOwner) msg.getData();
                                    SharedPreferencesUtils.put(getApplicationContext(), "OWNER_NO", dogOwner.getOwnerNo());
                                    SharedPreferencesUtils.put(getApplicationContext(), "OWNER_NAME", dogOwner.getName());
                                    SharedPreferencesUtils.put(getApplicationContext(), "OWNER_PHONE", dogOwner.getTelephone());
                                    SharedPreferencesUtils.put(getApplicationContext(), "OWNER_ADDR", dogOwner.getAddress());
                                    SharedPreferencesUtils.put(getApplicationContext(), "ORG_CODE", dogOwner.getOrgCode());
                                    SharedPreferencesUtils.put(getApplicationContext(), "ORG_NAME", dogOwner.getOrgName());
                                    SharedPreferencesUtils.put(getApplicationContext(), "VILLAGE", dogOwner.getVillage());
                                    SharedPreferencesUtils.put(getApplicationContext(), "IS_AUDIT", dogOwner.getIsAudit());
                                    // The login type is written last, as the fixed value
                                    // LOGIN_TYPE_OWNER, after all the owner fields.
                                    SharedPreferencesUtils.put(getApplicationContext(), "LOGIN_TYPE", "LOGIN_TYPE_OWNER");
                                    // finish runs before the grid screen is started, so this login
                                    // screen is no longer on the back stack behind it.
                                    finish();
                                    DogOwnerGridsActivity.start(DogOwnerGridsActivity.class);
                                }
                            } else {
                                // On a failed login, the server's own message text is shown
                                // unchanged.
                                showError(msg.message);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup, the call or the DogOwner cast is logged
                        // under the base class's tag, and its toString is shown to the user.
                        Log.e(tag, e.toString());
                        showError(e.toString());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen outright.
        super.onBackPressed();
        finish();
    }
}
