package com.obnetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.beardedhen.androidbootstrap.BootstrapDropDown;
import com.caucho.hessian.client.HessianClient;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        fail("timed out waiting for " + what + "; dialogs: " + dialogTexts());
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

    /** A finger held on the view past the long-press time, then lifted: the lift must start no screen. */
    protected static void holdAndLift(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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

    /** The texts of the dialogs showing now, latest first, one string a dialog. */
    protected static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) texts.add(joined(shown.get(i).getWindow().getDecorView(), '|'));
        }
        return texts;
    }

    /** Waits for a dialog showing message. */
    protected static void assertAlert(String message) throws Exception {
        try {
            waitFor("an alert with " + message, () -> dialogTexts().stream().anyMatch(t -> t.contains(message)));
        } catch (AssertionError e) {
            fail("no alert with " + message + "; showing: " + dialogTexts());
        }
    }

    /** Waits for a dialog with the button, and clicks it. */
    protected static void clickAlert(String button) throws Exception {
        Button[] found = new Button[1];
        waitFor("a button " + button, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (!shown.get(i).isShowing()) continue;
                for (Button view : views(shown.get(i).getWindow().getDecorView(), Button.class)) {
                    if (view.getText().toString().equals(button)) found[0] = view;
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a BootstrapDropDown and clicks its entry that shows text. */
    protected static void pick(BootstrapDropDown dropDown, String text) throws Exception {
        waitFor("entry " + text, () -> Arrays.asList(dropDown.getDropdownData()).contains(text));
        PopupWindow window = null;
        for (Field field : BootstrapDropDown.class.getDeclaredFields()) {
            if (field.getType() == PopupWindow.class) {
                field.setAccessible(true);
                window = (PopupWindow) field.get(dropDown);
            }
        }
        for (TextView item : views(window.getContentView(), TextView.class)) {
            if (item.getText().toString().equals(text)) {
                item.performClick();
                return;
            }
        }
        fail("no entry " + text);
    }

    /** A service of the stand-in server, through the app's own Hessian client. */
    @SuppressWarnings("unchecked")
    protected static <T> T service(Class<T> api) {
        return (T) HessianClient.getService(RuntimeEnvironment.getApplication().getString(R.string.SERVICE_URL), api);
    }

    /** Waits for a list screen's RecyclerView to show count rows, and returns their texts, one line a row. */
    protected static List<String> rows(RecyclerView list, int count) throws Exception {
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return shown(list);
    }

    /** Waits for the rows of a list screen to be these (a filter may keep their count). */
    protected static void assertRows(RecyclerView list, String... rows) throws Exception {
        List<String> expected = Arrays.asList(rows);
        try {
            waitFor("rows " + expected, () -> list.getAdapter() != null && shown(list).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, shown(list));
        }
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(joined(list.getChildAt(i), ' ').trim());
        return rows;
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
        assertEquals(expected, joined(root, ' ').trim());
    }

    /** The texts of root's TextViews, each followed by separator. */
    private static String joined(View root, char separator) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(root, TextView.class)) text.append(view.getText()).append(separator);
        return text.toString();
    }
}
