package com.obnetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obnetix.android.app.AppManager;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app on Robolectric against the stand-in server, started afresh (seed data) for each test.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        server.stop();
    }

    /** Runs the main looper until the condition holds (worker threads post their results to it). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start an activity of cls, then starts it from that intent. */
    protected static <T extends Activity> T next(Class<T> cls) throws Exception {
        Intent intent = nextIntent(cls);
        return start(cls, intent);
    }

    protected static Intent nextIntent(Class<?> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void login(String key, Object value) {
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    /** The stored login of the seed staff user of town 4401. */
    protected static void loginStaff() {
        login("LOGIN_TYPE", "LOGIN_TYPE_USER");
        login("USER_NAME", "admin");
        login("FULL_NAME", "张管理");
        login("ORG_CODE", "4401");
        login("IS_VIP", "N");
    }

    /** The stored login of seed owner OW000001. */
    protected static void loginOwner() {
        login("LOGIN_TYPE", "LOGIN_TYPE_OWNER");
        login("OWNER_NO", "OW000001");
        login("OWNER_PHONE", "13800000001");
        login("ORG_CODE", "4401");
    }

    /** The alert (a dialog with buttons) showing now, or null. */
    protected static Dialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && !views(dialog.getWindow().getDecorView(), Button.class).isEmpty()) return dialog;
        }
        return null;
    }

    /** Waits for an alert and returns its texts, joined. */
    protected static String alertText() throws Exception {
        waitFor("an alert", () -> alert() != null);
        StringBuilder text = new StringBuilder();
        for (TextView view : views(alert().getWindow().getDecorView(), TextView.class)) {
            if (!(view instanceof Button)) text.append(view.getText()).append('|');
        }
        return text.toString();
    }

    protected static void assertAlert(String message) throws Exception {
        String text = alertText();
        if (!text.contains(message)) fail("alert shows " + text + ", not " + message);
    }

    protected static void clickAlert(String button) throws Exception {
        waitFor("an alert", () -> alert() != null);
        for (Button view : views(alert().getWindow().getDecorView(), Button.class)) {
            if (view.getText().toString().equals(button)) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + button);
    }

    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    protected static void assertTexts(String expected, View root) {
        assertNotNull(root);
        StringBuilder text = new StringBuilder();
        for (TextView view : views(root, TextView.class)) text.append(view.getText()).append(' ');
        assertEquals(expected, text.toString().trim());
    }
}
