/*
 * Phone-number sign-in screen: the user enters a mobile number, requests an SMS code tagged
 * "LOGIN", then submits that code for checking by the server. Both button clicks go through
 * onViewClicked to sendVerifyCode or verifyCode. Each of these checks connectivity, validates the
 * number locally, then makes the remote Hessian call on a new thread so the network wait stays off
 * the UI thread. A successful send disables the send button for a 60-second countdown. A
 * successful verification wipes stored preferences, records the phone as OWNER_PHONE and moves on
 * to DogOwnerInfo, while the private login method calls the remote ACL service instead and opens
 * DogOwnerGridsActivity on success.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.caucho.hessian.client.HessianClient;
import com.jy.shell.service.IMyRemoteAclService;
import com.jy.sms.service.IVerfiyCodeService;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.btsf.core.vo.SysMessage;

public class DogOwnerRegister extends BaseActivity {
    @BindView(R.id.phone)
    BootstrapEditText phone;
    @BindView(R.id.verify_code)
    BootstrapEditText verifyCode;
    @BindView(R.id.send_code_btn)
    BootstrapButton sendCodeBtn;
    @BindView(R.id.email_sign_in_button)
    BootstrapButton emailSignInButton;
    @BindView(R.id.phone_register_form)
    LinearLayout phoneRegisterForm;
    @BindView(R.id.login_form)
    ScrollView loginForm;

    /**
     * Length of the resend lockout: 60000 ms with a tick every COUNT_DOWN_INTERVAL (1000 ms), so
     * the button label counts down about sixty times before the button is enabled again.
     */
    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;

    /**
     * Fixed password that login sends together with whatever phone number it is given.
     */
    private static final String VERIFY_PASSWORD = "PASSWORD_PLACEHOLDER";

    private String phoneNumer, ownerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_register);
        // Binding must follow setContentView because the bindings look up views in the layout just
        // inflated; fields such as phone would otherwise stay unset.
        ButterKnife.bind(this);
    }

    /**
     * Runs the remote login on a worker thread with the given phone and VERIFY_PASSWORD. On
     * success it opens DogOwnerGridsActivity and finishes; a failed result or any exception is
     * passed to showError. Without a network nothing is sent.
     */
    private void login(final String phone) {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showLoadDialog("正在登陆....");
            new Thread() {
                public void run() {
                    SysMessage msg = new SysMessage();
                    try {
                        // Proxy lookup with a 300000 ms (five-minute) timeout; a null proxy ends
                        // the thread without any message.
                        Object service = HessianClient.getService(getString(R.string.SERVICE_URL), IMyRemoteAclService.class, 300000L);
                        if (service != null) {
                            msg = ((IMyRemoteAclService) service).login(phone, VERIFY_PASSWORD);
                            if (msg.success) {
                                DogOwnerGridsActivity.start(DogOwnerGridsActivity.class);
                                finish();
                            } else
                                showError(msg.message);
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else
            showError(getString(R.string.network_error));
    }

    @OnClick({R.id.send_code_btn, R.id.email_sign_in_button})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.send_code_btn:
                sendVerifyCode();
                break;
            case R.id.email_sign_in_button:
                verifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(phone.getText())) {
                showAlertView(getString(R.string.error_null_phone));
                return;
            }
            try {
                // Length gate comes first: for example "1381234567" (10 digits) stops here with
                // the 11-digit alert before the pattern is tried.
                if (phone.getText().toString().length() == 11) {
                } else {
                    showAlertView("手机号码要是11位!");
                    return;
                }
                // Accepts a three-character prefix (such as 13x, 166 or 18x) followed by exactly
                // eight digits, so any match is 11 characters; "13812345678" matches through
                // 13[0-9] plus "12345678".
                Pattern p1 = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$"); // 验证手机号
                Matcher m = p1.matcher(phone.getText().toString());
                boolean b = m.matches();
                if (!b) {
                    showAlertView("非法的手机号码!");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            showLoadDialog("正在发送验证码....");
            new Thread() {
                public void run() {
                    try {
                        Object service = HessianClient.getService(getString(R.string.SERVICE_URL), IVerfiyCodeService.class, 300000L);
                        if (service != null) {
                            // The same "LOGIN" tag is passed to verifyCode below.
                            final SysMessage msg = ((IVerfiyCodeService) service).sendSms(phone.getText().toString(), "LOGIN");
                            if (msg.isSuccess()) {
                                // UI changes are posted through the current foreground activity's
                                // runOnUiThread because this code runs on the worker thread, and
                                // views may only be touched from the UI thread.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The button is disabled before the timer starts, so no
                                        // second request can be sent during the 60-second wait.
                                        sendCodeBtn.setEnabled(false);
                                        // The alert shows the code field of the send result.
                                        showAlertView(msg.getCode());
                                        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // Label shows whole seconds left; for example
                                                // millisUntilFinished 45300 / 1000 = 45.
                                                sendCodeBtn.setText("重新发送" + String.valueOf(millisUntilFinished / 1000));
                                            }

                                            @Override
                                            public void onFinish() {
                                                // When the timer ends, the plain resend label comes
                                                // back and the button is enabled again.
                                                sendCodeBtn.setText("重新发送");
                                                sendCodeBtn.setEnabled(true);
                                            }
                                        }.start();
                                    }
                                });
                            } else
                                showError(msg.message);
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else
            showError(getString(R.string.network_error));
    }

    /**
     * Requires both the number and the code to be non-empty, repeats the same 11-digit and prefix
     * checks as sendVerifyCode, then asks the server to verify the code for the "LOGIN" tag.
     */
    private void verifyCode() {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            if (TextUtils.isEmpty(phone.getText())) {
                showAlertView(getString(R.string.error_null_phone));
                return;
            }
            if (TextUtils.isEmpty(verifyCode.getText())) {
                showAlertView(getString(R.string.error_null_verifyCode));
                return;
            }
            try {
                if (phone.getText().toString().length() == 11) {
                } else {
                    showAlertView("手机号码要是11位!");
                    return;
                }
                Pattern p1 = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$"); // 验证手机号
                Matcher m = p1.matcher(phone.getText().toString());
                boolean b = m.matches();
                if (!b) {
                    showAlertView("非法的手机号码!");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            showLoadDialog("正在提交....");
            new Thread() {
                public void run() {
                    try {
                        Object service = HessianClient.getService(getString(R.string.SERVICE_URL), IVerfiyCodeService.class, 300000L);
                        if (service != null) {
                            SysMessage msg = ((IVerfiyCodeService) service).verifyCode(phone.getText().toString(), "LOGIN", verifyCode.getText().toString());
                            if (msg.success) {
                                // Clear runs before the put, so OWNER_PHONE survives while every
                                // other value stored by an earlier session is dropped.
                                SharedPreferencesUtils.clear(DogOwnerRegister.this);
                                SharedPreferencesUtils.put(getApplicationContext(), "OWNER_PHONE", phone.getText().toString());
                                DogOwnerInfo.start(DogOwnerInfo.class);
                                finish();
                            } else
                                showError(msg.message);
                        }
                    } catch (Exception e) {
                        // Logs the exception with its toString, which includes the exception
                        // class, and shows that text rather than only getMessage as the other two
                        // methods do.
                        Log.e(tag, e.toString());
                        showError(e.toString());
                    }
                }
            }.start();
        } else
            showError(getString(R.string.network_error));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
