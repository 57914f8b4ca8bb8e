/*
 * Checks three screens under AppTestCase's Robolectric setup, driving the main looper by hand. The
 * splash must still be open after nine seconds and finishing after ten, or finish at once when its
 * close button is tapped; each time it starts LoginActivity. The tab screen is built once with
 * four tabs and once, through an extra, with five tabs around a centre placeholder. Clicking a tab
 * must select it and swap the page text in the frame. The web screen, started through
 * WebAty.start, must load the given URL, show the title, and show a dialog between the page's
 * start and finish callbacks.
 */
package com.obnetix.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnetix.android.AppTestCase;
import com.obnetix.android.R;
import com.obnetix.android.view.tab.BottomTabLayout;
import com.ralvolin.activity.DogOwnerLoginActivity;
import com.ralvolin.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash, the tab screen and the web screen. */
public class UiActivitiesTest extends AppTestCase {

    @Test
    public void theSplashLeadsToLoginAfterTenSecondsOrOnSkip() throws Exception {
        LoadingAty splash = start(LoadingAty.class);
        // 9000 ms of looper time stays under the ten-second limit, so the splash must still be
        // running; the next 1000 ms reaches the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        // nextIntent fails after its 20-second wait if no intent for LoginActivity was started.
        nextIntent(LoginActivity.class);

        LoadingAty skipped = start(LoadingAty.class);
        // No looper time passes here, so only the close button's click can finish the splash.
        skipped.findViewById(R.id.loading_BtnClose).performClick();
        assertTrue(skipped.isFinishing());
        nextIntent(LoginActivity.class);
    }

    @Test
    public void tabsSwitchThePageShown() throws Exception {
        CommonTabAty tabs = start(CommonTabAty.class);
        BottomTabLayout bottom = tabs.findViewById(R.id.tab_common_BtlBottom);
        // Runs the tasks posted during setup before the tab state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, bottom.getChildCount());
        // no placeholder here, so no tab is selected until one is tapped
        for (int i = 0; i < 4; i++) assertFalse(bottom.getChildAt(i).isSelected());
        // Index 3 is the last of the four tabs, and its page shows 我的.
        bottom.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bottom.getChildAt(3).isSelected() && !bottom.getChildAt(2).isSelected());
        assertTexts("我的", tabs.findViewById(R.id.tab_FlMain));
        bottom.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTexts("第二页", tabs.findViewById(R.id.tab_FlMain));

        Intent center = new Intent(RuntimeEnvironment.getApplication(), CommonTabAty.class)
                .putExtra(CommonTabAty.BUNDLE_TAB_TYPE, CommonTabAty.TAB_TYPE_CENTER);
        CommonTabAty centered = start(CommonTabAty.class, center);
        BottomTabLayout five = centered.findViewById(R.id.tab_common_BtlBottom);
        assertEquals(5, five.getChildCount());
        assertEquals(View.VISIBLE, centered.findViewById(R.id.bottom_tab_bar_IvCenter).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // In the centre layout, the placeholder child at index 2 starts selected.
        assertTrue(five.getChildAt(2).isSelected());
        // the tabs after the placeholder show their own pages
        five.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTexts("第三页", centered.findViewById(R.id.tab_FlMain));
        five.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTexts("我的", centered.findViewById(R.id.tab_FlMain));
    }

    @Test
    public void theWebScreenShowsThePageTitleAndWaitsForThePage() throws Exception {
        // DogOwnerLoginActivity serves only as the activity that WebAty.start launches from; the
        // URL, the title 通知 and false are passed as they stand.
        WebAty.start(start(DogOwnerLoginActivity.class), "http://127.0.0.1:18089/article/ArticleManageAppView.action?id=1", "通知", false);
        WebAty web = next(WebAty.class);
        WebView view = web.findViewById(R.id.web_WvMain);
        assertEquals("http://127.0.0.1:18089/article/ArticleManageAppView.action?id=1", shadowOf(view).getLastLoadedUrl());
        // MIXED_CONTENT_NEVER_ALLOW stops an https page from loading any http content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        assertTrue(views(web.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("通知")));
        // Robolectric loads no page, so the client's callbacks are called by hand: onPageStarted
        // must show a dialog and onPageFinished must dismiss it.
        shadowOf(view).getWebViewClient().onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        web.onBackPressed();
        assertFalse(web.isFinishing());
    }
}
