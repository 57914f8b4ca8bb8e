package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;

import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void staffLogsInAndReachesTheStaffGrid() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        login.email.setText("admin");
        login.password.setText("123456");
        login.emailSignInButton.performClick();
        next(GridsMainActivity.class);
        assertEquals("4401", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "ORG_CODE", ""));
        assertEquals("张管理", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "FULL_NAME", ""));
    }
}
