/*
 * Makes subclasses draw under a transparent status bar on KitKat and later, and offers
 * changeDefStatusBar to restore an opaque bar in the primary dark color. onCreate only sets window
 * flags and resets fitsSystemWindows on the content root. That reset reaches only a layout already
 * set when this onCreate runs; a layout a subclass sets afterwards keeps its own setting.
 */
package com.obnetix.android.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obnetix.android.R;

public abstract class BaseTranslucentStatusBarAty extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Clears and then re-adds the translucent flag; API 21+ clears it again below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // These layout flags let content extend beneath the status bar while keeping insets
            // stable when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // API 21+: the window draws the bar background itself, here fully transparent, which
            // the translucent flag would override.
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // ID_ANDROID_CONTENT is the frame holding the activity's layout. Its first child is
            // the root of the set layout, and turning off fitsSystemWindows stops that root from
            // padding itself below the bar.
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }

    }
    /**
     * Reverses onCreate: it clears translucency and restores default UI visibility, and on API 21+
     * paints the bar colorPrimaryDark; it can be called at any time after onCreate.
     */
    public void changeDefStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
            }

        }

    }
}
