/*
 * Checks the app's default uncaught-exception handler. A throw on a background thread must show a
 * toast right away, then finish the open screen and kill the process after three seconds of looper
 * time. The finally block clears the default handler so that later tests run without it.
 */
package com.ralvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.obnetix.android.AppTestCase;
import com.ralvolin.activity.DogOwnerLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CrashHandlerUtilTest extends AppTestCase {

    @Test
    public void anUncaughtExceptionShowsTheTipThenClosesTheApp() throws Exception {
        DogOwnerLoginActivity screen = start(DogOwnerLoginActivity.class);
        try {
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crash.start();
            // join returns once the thread, and the handler that ran on it, are done; idle then
            // runs any work left on the main looper.
            crash.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("很抱歉，程序出现异常，即将退出！", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // The screen must still be open before this point and finishing after three seconds of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(screen.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
