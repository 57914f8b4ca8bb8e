/*
 * Shows a server page inside a WebView. onCreate enables JavaScript, zoom and wide-viewport
 * single-column layout, hides the add icon and wires the back icon to finish. initData then builds
 * the page URL from SERVICE_URL and the stored IS_VIP, USER_TYPE and ORG_CODE values and loads it.
 * onDestroy tears the WebView down before the activity is destroyed.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetix.android.R;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.util.SharedPreferencesUtils;

public class ImmuneLook extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(com.jhworks.library.R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immune_look);
        ButterKnife.bind(this);
        title.setText("犬猫免疫查询");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        btnAddIcon.setVisibility(View.INVISIBLE);

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        // Missing preferences default to an empty string, producing parameters with no value, such
        // as "isVip=".
        final String is_vip = (String) SharedPreferencesUtils.get(this, "IS_VIP", "");
        final String user_type = (String) SharedPreferencesUtils.get(this, "USER_TYPE", "");
        final String org_code = (String) SharedPreferencesUtils.get(this, "ORG_CODE", "");

        // The path is appended straight after SERVICE_URL, so that string must end with a slash.
        // For example, base "/" gives base +
        // "dog/DogOwnerImmuneQueryOnApp.action?isVip=...&orgCode=...&requestType=app".
        StringBuilder urlBuilder = new StringBuilder(getString(R.string.SERVICE_URL));
        urlBuilder.append("dog/").append("DogOwnerImmuneQueryOnApp.action");
        urlBuilder.append("?isVip=").append(is_vip);
        urlBuilder.append("&userType=").append(user_type);
        urlBuilder.append("&orgCode=").append(org_code);
        urlBuilder.append("&requestType=app");
        webView.loadUrl(urlBuilder.toString());
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and history cleared before destroy, and the view is removed from
            // its parent first.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulled so nothing touches the destroyed view afterwards; the null check above skips
            // teardown if it is already gone.
            webView = null;
        }
        super.onDestroy();
    }
}
