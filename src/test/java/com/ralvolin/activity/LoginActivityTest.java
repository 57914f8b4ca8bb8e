/*
 * Exercises the login screen in five cases: a staff login that stores the account's details and
 * opens the staff grid, the field checks and the server's refusal, the no-network case, going
 * straight on with a stored owner login, and the update offer that downloads and installs a newer
 * package. Preferences are read back through stored(), which passes an empty string as the
 * default. An empty LOGIN_TYPE is how these tests show that no login was recorded.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class LoginActivityTest extends AppTestCase {

    private static Object stored(String key) {
        return SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void staffLogsInAndReachesTheStaffGrid() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.email.setText("admin");
        login.password.setText("123456");
        login.emailSignInButton.performClick();
        next(GridsMainActivity.class);
        // The account's organisation code, full name, VIP flag and login type must all be saved
        // once the staff grid opens.
        assertEquals("4401", stored("ORG_CODE"));
        assertEquals("张管理", stored("FULL_NAME"));
        assertEquals("N", stored("IS_VIP"));
        assertEquals("LOGIN_TYPE_USER", stored("LOGIN_TYPE"));
    }

    @Test
    public void staffLoginChecksTheFieldsInOrderAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Each click is made with one more field filled, so each alert proves one check in turn:
        // user name first, then password, then the server's answer.
        login.emailSignInButton.performClick();
        assertAlert("用户名不能为空！");
        clickAlert("确定");
        login.email.setText("admin");
        login.emailSignInButton.performClick();
        assertAlert("密码不能为空！");
        clickAlert("确定");
        login.password.setText("wrong!");
        login.emailSignInButton.performClick();
        assertAlert("用户名或密码错误！");
        assertEquals("", stored("LOGIN_TYPE"));
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheUserIsTold() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click must end in the alert, and the empty LOGIN_TYPE shows
        // no login was saved.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = start(LoginActivity.class);
        login.email.setText("admin");
        login.password.setText("123456");
        login.emailSignInButton.performClick();
        assertAlert("网络不可用");
        assertEquals("", stored("LOGIN_TYPE"));
    }

    @Test
    public void aStoredOwnerLoginLogsInAtOnceAuditedOrNot() throws Exception {
        // An owner login is stored first and the owner phone then replaced. Starting the login
        // screen must reach the owner grid with no input at all.
        loginOwner();
        login("OWNER_PHONE", "13800000003");
        start(LoginActivity.class);
        next(DogOwnerGridsActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        start(LoginActivity.class);
        // The update offer appears as soon as the login screen starts, before any credentials are
        // entered.
        assertAlert("发现新版本，是否下载更新？");
        clickAlert("更新");
        Intent[] install = new Intent[1];
        waitFor("the install", () -> {
            // Drains every activity started so far and keeps any whose action is VIEW, since other
            // starts may come before the installer. The lambda returns true once one has been
            // seen.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) install[0] = started;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] served;
        // The package is fetched again from the local test server. Its bytes must match the saved
        // dgqf.apk in the app's files directory exactly.
        try (InputStream in = new URL("http://127.0.0.1:18089/sys/DownLastVerApk.action?appType=1").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dgqf.apk").toPath()));
    }
}
