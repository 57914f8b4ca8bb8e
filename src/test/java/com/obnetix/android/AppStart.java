/*
 * Drives the app's launch path under Robolectric and saves a PNG of each screen under target/. The
 * test starts a StubServer on its default port, or reuses whatever already listens there. It shows
 * the splash activity and advances the main looper by the splash's play time. It then builds the
 * login activity from the intent the splash started and renders it. show draws an activity's decor
 * view into a bitmap and writes it to a file.
 */
package com.obnetix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obnetix.android.ui.activity.LoadingAty;
import com.ralvolin.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.time.Duration;

import stubserver.StubServer;

/**
 * README's command (c): starts the app on Robolectric (its host here) from the launcher activity,
 * lets the splash run out and writes a PNG of each screen under target/. Uses the stand-in server
 * of command (b), or starts one when none is running.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = null;
        try {
            // A BindException means the port is taken. server then stays null, so the finally
            // block stops only a server this test started.
            server = StubServer.start(StubServer.DEFAULT_PORT);
        } catch (BindException e) {
            System.out.println("Using the stand-in server already on port " + StubServer.DEFAULT_PORT);
        }
        try {
            LoadingAty splash = Robolectric.buildActivity(LoadingAty.class).setup().get();
            show(splash);
            // Moving the looper clock on by the play time lets the splash's timer fire and start
            // the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingAty.PLAY_TIME_DEF));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            // Real time passes here, and idle then runs whatever was posted to the main looper
            // meanwhile, before the screen is captured.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            show(login);
        } finally {
            if (server != null) server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the view must already be laid out,
        // as setup() does; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example target/start-LoginActivity.png; the target directory must already exist, or
        // FileOutputStream fails.
        File png = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
    }
}
