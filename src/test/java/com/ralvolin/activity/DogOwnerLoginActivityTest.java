/*
 * Drives the owner login screen. A correct phone and password open the owner grid and store the
 * owner number, login type and audit flag in shared preferences. Empty fields and a wrong password
 * are refused in that order, with nothing stored. The register and news buttons open their
 * screens.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;

import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DogOwnerLoginActivityTest extends AppTestCase {

    @Test
    public void ownerLogsInWithPhoneAndPassword() throws Exception {
        DogOwnerLoginActivity login = start(DogOwnerLoginActivity.class);
        login.phone.setText("13800000001");
        login.password.setText("123456");
        login.login.performClick();
        next(DogOwnerGridsActivity.class);
        // Each value is read with an empty default, so a key that was never written reads as
        // empty.
        assertEquals("OW000001", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "OWNER_NO", ""));
        assertEquals("LOGIN_TYPE_OWNER", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "LOGIN_TYPE", ""));
        assertEquals("Y", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "IS_AUDIT", ""));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        DogOwnerLoginActivity login = start(DogOwnerLoginActivity.class);
        login.login.performClick();
        assertAlert("手机号码不能为空！");
        clickAlert("确定");
        login.phone.setText("13800000001");
        login.login.performClick();
        assertAlert("密码不能为空！");
        clickAlert("确定");
        login.password.setText("654321");
        login.login.performClick();
        assertAlert("手机号码或密码错误！");
        // The empty default shows that no owner number was stored after the refusal.
        assertEquals("", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "OWNER_NO", ""));
    }

    @Test
    public void registerAndNewsButtonsOpenTheirScreens() throws Exception {
        DogOwnerLoginActivity login = start(DogOwnerLoginActivity.class);
        login.register.performClick();
        nextIntent(DogOwnerRegister.class);
        // loginInfoButton leads to the news list.
        login.loginInfoButton.performClick();
        nextIntent(ArticleQuery.class);
    }
}
