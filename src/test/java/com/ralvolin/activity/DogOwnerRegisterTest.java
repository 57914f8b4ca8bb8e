/*
 * Tests owner registration by SMS code. sendCode types a phone, asks for a code and reads that
 * code back from the alert that shows it. The right code moves a new owner on to the profile
 * screen and remembers the phone. A wrong code, or a missing or bad phone, is refused.
 */
package com.ralvolin.activity;

import static org.junit.Assert.assertEquals;

import com.obnetix.android.AppTestCase;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DogOwnerRegisterTest extends AppTestCase {

    /** Sends a code to phone and returns the code the alert shows (there is no SMS gateway). */
    private static String sendCode(DogOwnerRegister register, String phone) throws Exception {
        register.phone.setText(phone);
        register.sendCodeBtn.performClick();
        // A one-element array lets the lambda keep the match, since captured locals must be
        // effectively final.
        String[] code = new String[1];
        waitFor("the code", () -> {
            for (String text : dialogTexts()) {
                // The code is the six digits between two vertical bars in a dialog's text. If
                // several texts match, the last one scanned wins.
                Matcher m = Pattern.compile("\\|(\\d{6})\\|").matcher(text);
                if (m.find()) code[0] = m.group(1);
            }
            return code[0] != null;
        });
        clickAlert("确定");
        return code[0];
    }

    @Test
    public void theSmsCodeLetsANewOwnerOnToTheProfile() throws Exception {
        DogOwnerRegister register = start(DogOwnerRegister.class);
        String code = sendCode(register, "13912345678");
        register.verifyCode.setText(code);
        register.emailSignInButton.performClick();
        next(DogOwnerInfo.class);
        assertEquals("13912345678", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "OWNER_PHONE", ""));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        DogOwnerRegister register = start(DogOwnerRegister.class);
        String code = sendCode(register, "13912345678");
        // Any six digits other than the sent code will do: 111111 is used when the code is 000000,
        // otherwise 000000.
        register.verifyCode.setText(code.equals("000000") ? "111111" : "000000");
        register.emailSignInButton.performClick();
        assertAlert("验证码错误或已过期！");
        assertEquals("", SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "OWNER_PHONE", ""));
    }

    @Test
    public void thePhoneIsCheckedBeforeAnyCodeIsSent() throws Exception {
        DogOwnerRegister register = start(DogOwnerRegister.class);
        register.sendCodeBtn.performClick();
        assertAlert("手机号码不能为空！");
        clickAlert("确定");
        // Ten digits fail the length check. 12012345678 has eleven digits but is still refused as
        // an invalid number.
        register.phone.setText("1391234567");
        register.sendCodeBtn.performClick();
        assertAlert("手机号码要是11位!");
        clickAlert("确定");
        register.phone.setText("12012345678");
        register.sendCodeBtn.performClick();
        assertAlert("非法的手机号码!");
        clickAlert("确定");
        register.phone.setText("13912345678");
        // The sign-in button checks the code itself, so a valid phone with no code is still
        // refused.
        register.emailSignInButton.performClick();
        assertAlert("验证码不能为空！");
    }
}
