/*
 * Tests the owner's password change. fill() starts a fresh reset screen, types the old, new and
 * repeated passwords and presses save. The outcome is then read from the alert, the next activity
 * or the account service. Logins made directly through the service confirm which password the
 * account holds afterward.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jy.sms.service.IVerfiyCodeService;
import com.obnetix.android.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordActivityTest extends AppTestCase {

    private static ResetPasswordActivity fill(String old, String first, String second) {
        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        reset.etOldPassword.setText(old);
        reset.etNewPassword.setText(first);
        reset.etConfirmNewPassword.setText(second);
        reset.btnSavePassword.performClick();
        return reset;
    }

    @Test
    public void theOwnerChangesThePasswordAndLogsInAgain() throws Exception {
        loginOwner();
        fill("123456", "abcdef", "abcdef");
        // A successful change sends the owner back to the owner login screen with a toast.
        next(DogOwnerLoginActivity.class);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        IVerfiyCodeService accounts = service(IVerfiyCodeService.class);
        assertTrue(accounts.login("13800000001", "abcdef").isSuccess());
        assertTrue(!accounts.login("13800000001", "123456").isSuccess());
    }

    @Test
    public void theFormIsCheckedBeforeSending() throws Exception {
        // Before any owner login the owner number is missing, and that check fires even though
        // every field is valid.
        fill("123456", "abcdef", "abcdef");
        assertAlert("畜主编号为空，请重新登录！");
        loginOwner();
        // Each later call changes one field of a valid form, so each alert names one rule: empty
        // old password, fewer than 6 characters, then a repeat that differs.
        fill("", "abcdef", "abcdef");
        assertAlert("原密码不能为空！");
        fill("123456", "abc", "abc");
        assertAlert("密码不能少于6位！");
        fill("123456", "abcdef", "abcdeg");
        assertAlert("两次输入的新密码不一致！");
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
        loginOwner();
        fill("999999", "abcdef", "abcdef");
        assertAlert("原密码错误！");
        // The refused change must leave the old password working.
        assertTrue(service(IVerfiyCodeService.class).login("13800000001", "123456").isSuccess());
    }
}
