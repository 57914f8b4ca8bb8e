/*
 * Shows the sign-in screen, tries an automatic sign-in from values saved in SharedPreferences, and
 * otherwise signs a user in with the name and password typed into the form. onCreate reads
 * LOGIN_TYPE: for the owner type it passes the saved phone to the one-argument login, and for the
 * user type it passes the saved name and password to the two-argument login. Both login overloads
 * check the network, show a load dialog and call the remote ACL service on a new thread. On
 * success they open the next screen and finish this one; on failure they show the server message.
 * The two-argument path also clears preferences and rewrites ORG_CODE, USER_NAME, PASSWORD,
 * LOGIN_TYPE and other keys that the next launch and other screens read, and onCreate ends by
 * starting an update check with the installed version code.
 */
package com.ralvolin.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.caucho.hessian.client.HessianClient;
import com.jy.shell.service.IMyRemoteAclService;
import com.jy.sys.service.IRemoteContextService;
import com.ralvolin.utils.PermissionsUtil;
import com.ralvolin.utils.Updater;
import com.obnetix.android.R;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.Map;

import org.btsf.core.vo.SysMessage;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.email)//用户名
            BootstrapEditText email;
    @BindView(R.id.password)//密码
            BootstrapEditText password;
    @BindView(R.id.email_sign_in_button)
    BootstrapButton emailSignInButton;
    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;
    @BindView(R.id.login_form)
    ScrollView loginForm;
    @BindView(R.id.dog_owner_sign)
    BootstrapButton dogOwnerSign;
    @BindView(R.id.version_name)
    TextView versionName;
    private String loginType;//Key "LOGIN_TYPE" ;NOTE：LOGIN_TYPE_OWNER 狗主人登录，LOGIN_TYPE_USER 用户登录
    private String userName;//Key "USER_NAME" ;NOTE：用户名
    private String txPassword;//Key "PASSWORD" ;NOTE：用户密码
    /**
     * Kept from onCreate, which queries the package info twice: once for the version name shown on
     * screen and once for the version code handed to the updater.
     */
    private PackageManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        //适配android6.0动态权限问题
        PermissionsUtil mRequestPermission = new PermissionsUtil(this);
        mRequestPermission.requestPermission();
        pm = this.getPackageManager();
        // If the package lookup fails, the version label keeps its layout text, the exception is
        // dropped and start-up continues.
        try {
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            this.versionName.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }
        //从框架中获取关键信息
        loginType = SharedPreferencesUtils.get(getApplicationContext(), "LOGIN_TYPE", "").toString();
        userName = SharedPreferencesUtils.get(getApplicationContext(), "USER_NAME", "").toString();
        txPassword = SharedPreferencesUtils.get(getApplicationContext(), "PASSWORD", "").toString();
        //“LOGIN_TYPE”：LOGIN_TYPE_OWNER；“OWNER_PHONE”：xxxxxxxxxx；“OWNER_NO”：xxxxx；登录类型是狗主人登录并包含狗主人电话号与编号，则自动登录
        //“LOGIN_TYPE”：LOGIN_TYPE_USER；“USER_NAME”：xxxx；“PASSWORD”：xxxxxx；登录类型是用户登录并包含用户名与密码，则自动登录
        if (loginType != null && "LOGIN_TYPE_OWNER".equals(loginType)) {
            //如果关键信息不为空，则直接进行登录寻找登录方法
            String owner_phone = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_PHONE", "").toString();
            String owner_no = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
            // Both the phone and the owner number must be non-empty, yet only the phone goes to
            // login; for example, a saved phone with an empty OWNER_NO skips auto-login and leaves
            // the form for manual entry.
            if (owner_phone != null && !"".equals(owner_phone) && owner_no != null && !"".equals(owner_no)) {
                //开始登录
                login(owner_phone);
            }
        } else if (loginType != null && "LOGIN_TYPE_USER".equals(loginType)) {
            // Auto-login as a user needs both saved values non-empty; with a saved name but no
            // password the form is only prefilled below.
            if ((userName != null && txPassword != null) && (!"".equals(userName) && !"".equals(txPassword))) {
                login(userName, txPassword);
            }
        }
        // Runs even when an auto-login thread was just started, so the form shows the saved name
        // and password while the request is in flight; on a first launch both are empty strings.
        email.setText(userName);
        password.setText(txPassword);

        // Manual sign-in reads the field text at click time, so values edited after the prefill
        // above are the ones sent.
        emailSignInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Trimming turns an input of only spaces into an empty string, which the checks
                // below reject before any network call.
                String strUserCode = email.getText().toString().trim();
                String strPassword = password.getText().toString().trim();

                // The name is checked first, so with both fields empty only the user name alert
                // appears.
                if (TextUtils.isEmpty(strUserCode) || strUserCode.equals("")) {
                    showAlertView("用户名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(strPassword) || strPassword.equals("")) {
                    showAlertView("密码不能为空！");
                    return;
                }

                login(strUserCode, strPassword);
            }
        });

        Updater updater = new Updater();
        // Stays 0 if the package lookup fails, and that 0 is then what the updater receives as the
        // installed version.
        int versionCode = 0;
        try {
            PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Both endpoints are made by appending a path directly to the SERVICE_URL string resource,
        // so that resource has to end with a slash for the URLs to be well formed; the same
        // resource is the Hessian service address.
        updater.update(this, getString(R.string.SERVICE_URL) + "sys/GetLastVersion.action?appType=1", getString(R.string.SERVICE_URL) + "sys/DownLastVerApk.action?appType=1", "dgqf.apk", versionCode);

    }


    /**
     * Wired through the view binding's click listener rather than in onCreate; opens the owner
     * sign-in screen through its static start helper.
     */
    @OnClick(R.id.dog_owner_sign)
    public void onViewClicked() {
        DogOwnerLoginActivity.start(DogOwnerLoginActivity.class);
    }

    /**
     * Static entry point for other screens; the intent carries no extras, so onCreate works only
     * from saved preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Owner sign-in sends only the phone number and writes nothing to preferences, so the saved
     * owner keys must already exist for the next auto-login.
     */
    private void login(final String owner_phone) {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showLoadDialog("正在登陆....");
            //启动新线程进行登陆
            new Thread() {
                @Override
                public void run() {
                    SysMessage sysMessage = new SysMessage();
                    try {
                        //获取服务
                        IMyRemoteAclService service = (IMyRemoteAclService) HessianClient.getService(getString(R.string.SERVICE_URL), IMyRemoteAclService.class, 300000L);
                        // A null service ends the thread with no message and no navigation.
                        if (service != null) {
                            //用户登陆
                            sysMessage = service.login(owner_phone);
                            // On success the owner grid screen opens and this activity finishes,
                            // so Back does not return to the sign-in form.
                            if (sysMessage.success) {
                                DogOwnerGridsActivity.start(DogOwnerGridsActivity.class);
                                finish();
                            } else {
                                showError(sysMessage.message);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from obtaining the service or calling it is reported with
                        // its message.
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    /**
     * User sign-in makes two calls on the same service URL. The login call checks the credentials,
     * and then the context service returns the signed-in user as a map whose values are saved
     * locally.
     */
    private void login(final String name, final String psw) {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            showLoadDialog("正在登陆....");

            new Thread() {
                @Override
                public void run() {
                    SysMessage sysMessage = new SysMessage();
                    try {
                        IMyRemoteAclService service = (IMyRemoteAclService) HessianClient.getService(getString(R.string.SERVICE_URL), IMyRemoteAclService.class, 300000L);
                        if (service != null) {
                            SysMessage loginMessage = service.login(name, psw);
                            if (loginMessage.success) {
                                // The context service is only queried after login succeeded; if
                                // login fails, its message is shown and no preferences change.
                                IRemoteContextService contextService = (IRemoteContextService) HessianClient.getService(getString(R.string.SERVICE_URL), IRemoteContextService.class, 300000L);
                                if (contextService != null) {
                                    Object user = contextService.getLogonUser();
                                    if (user != null) {
                                        // Clearing first drops every earlier key, including
                                        // OWNER_PHONE, OWNER_NO and REMIND_TYPE, so only the
                                        // values written below remain for the next launch.
                                        SharedPreferencesUtils.clear(getApplicationContext());
                                        // The user object is cast to a raw Map; any other return
                                        // type throws ClassCastException, which the catch below
                                        // reports.
                                        final Map map = (Map) user;
                                        sysMessage.success = true;
                                        //存本地几个值
                                        SharedPreferencesUtils.put(getApplicationContext(), "ORG_CODE", map.get("ORG_CODE"));
                                        SharedPreferencesUtils.put(getApplicationContext(), "FULL_NAME", map.get("FULL_NAME"));
                                        // USER_NAME comes from the server map, not the typed name,
                                        // while PASSWORD is the typed value; onCreate prefills the
                                        // form and auto-logs in with these two on the next start.
                                        SharedPreferencesUtils.put(getApplicationContext(), "USER_NAME", map.get("USER_NAME"));
                                        SharedPreferencesUtils.put(getApplicationContext(), "PASSWORD", psw);
                                        // Setting LOGIN_TYPE_USER is what makes onCreate take the
                                        // user auto-login branch the next time this screen opens.
                                        SharedPreferencesUtils.put(getApplicationContext(), "LOGIN_TYPE", "LOGIN_TYPE_USER");
                                        SharedPreferencesUtils.put(getApplicationContext(), "IS_VIP", map.get("IS_VIP"));
                                        SharedPreferencesUtils.put(getApplicationContext(), "USER_TYPE", map.get("USER_TYPE"));

                                        loadDialog.dismiss();
                                        // Opens the main grid screen and finishes this one, so
                                        // Back does not return to sign-in.
                                        GridsMainActivity.start(GridsMainActivity.class);
                                        finish();
                                    } else {
                                        sysMessage.success = false;
                                        sysMessage.message = "获取登录人信息失败！";
                                        showError(sysMessage.message);
                                    }
                                } else {
                                    showError(getString(R.string.system_error));
                                }
                            } else {
                                showError(loginMessage.message);
                            }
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
