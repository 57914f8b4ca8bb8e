/*
 * Shows one web page in a WebView whose URL, title and back permission come from the Intent built
 * by start. onCreate must look up the view before applying settings and clients, and read the
 * extras before loading. Each page start shows a LoadDialog and arms a 15-second timeout; page
 * finish hides the dialog and disarms it, and if the timeout fires while progress is under 100 the
 * view switches to HTML_ERROR. When canBack is false both the back key and onBackPressed are
 * blocked.
 */
package com.obnetix.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnetix.android.R;
import com.obnetix.android.base.TitleBarAty;
import com.obnetix.android.ui.dialog.LoadDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 通用webView
 */

public class WebAty extends TitleBarAty{
    public static final String BUNDLE_URL                 = "url";
    public static final String BUNDLE_TITLE               = "title";
    public static final String BUNDLE_CAN_BACK            = "canBack";

    private static final String HTML_ERROR                  = "http://www.baidu.com";

    private boolean  mCanBack;
    private String mBaseTitle;
    private String mBaseUrl;

    WebView          mWebView;

    /**
     * Created with the activity on the main thread, so the timeout runnable runs on the UI thread
     * where the WebView may be touched.
     */
    private Handler     mHandler = new Handler();
    Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress under 100 means the page has not finished loading; with no view there is
            // nothing to switch.
            if (null != mWebView && mWebView.getProgress() < 100) {
                LoadDialog.dismiss(WebAty.this);
                // Loading this address starts a new page, so onPageStarted shows the dialog and
                // arms the timeout again.
                mWebView.loadUrl(HTML_ERROR);
            }
        }
    };

    /**
     * 启动网页界面
     */
    public static void start(Context context,String url,String title,boolean canBack) {
        Intent intent = new Intent(context, WebAty.class);
        intent.putExtra(BUNDLE_URL,url);
        intent.putExtra(BUNDLE_TITLE,title);
        intent.putExtra(BUNDLE_CAN_BACK,canBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_web, "");
        initView();
        initData();
        initWvSettings();
        initWebView();
        loadUrl();
    }

    private void initData() {
        Intent intent =  getIntent();
        mBaseUrl   = intent.getStringExtra(BUNDLE_URL);
        mBaseTitle = intent.getStringExtra(BUNDLE_TITLE);
        // Defaults to true, so back works when the extra is missing.
        mCanBack   = intent.getBooleanExtra(BUNDLE_CAN_BACK,true);
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.web_WvMain);
    }

    private void initWvSettings() {
        // webView 设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setSupportZoom(true);

        // The app cache and the geolocation database share the application's cache directory.
        final String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0+
            // HTTPS pages load no HTTP subresources. The call exists only on API 21 and above.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void initWebView() {
        // Color 0 is fully transparent, letting the layout behind the page show through.
        mWebView.setBackgroundColor(0);//设置背景色
        WebViewClient wvClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LoadDialog.show(view.getContext());
                // 15,000 ms. Each start posts another copy; removeCallbacks in onPageFinished and
                // onDestroy drops every pending copy of this runnable at once.
                mHandler.postDelayed(mTimeOutRunnable,1000 * 15);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadDialog.dismiss(view.getContext());
                mHandler.removeCallbacks(mTimeOutRunnable);
            }
        };
        mWebView.setWebViewClient(wvClient);

        WebChromeClient wvChromeClient =  new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * Report a JavaScript console message to the host application.
             * The ChromeClient should override this to process
             * the log message as they see fit.
             *
             * @param consoleMessage Object containing details of the console
             *                       message being reported.
             * @return {@code true} if {@code WebView} should do nothing
             * with the message, otherwise
             * {@code false} if the message should be printed to
             * the {@link android.util.Log} with log-level ERROR.
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        };
        mWebView.setWebChromeClient(wvChromeClient);
    }


    private void loadUrl() {
        Map<String, String> extraHeaders = new HashMap<>();
        // A fixed header named "header" with value "header" is sent with this load.
        extraHeaders.put("header", "header");
        mWebView.loadUrl(mBaseUrl, extraHeaders);
        setTitle(mBaseTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity's own pause, mirroring onResume where it
        // resumes after.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog and pending timeout are cleared before the view is destroyed, so the runnable
        // cannot reach a destroyed WebView.
        LoadDialog.dismiss(this);
        mHandler.removeCallbacks(mTimeOutRunnable);
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if(mCanBack) {
            super.onBackPressed();
        }
    }

    /**
     * 不允许返回时拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back when allowed, get the default handling; back is consumed by
        // returning true when canBack is false.
        if (mCanBack || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }
}
