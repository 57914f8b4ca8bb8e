/*
 * Shows one article passed in the launching Intent under "data". Its title and HTML content go
 * into text views, and a server page for the same article loads into a WebView. onCreate sets up
 * the WebView for JavaScript, zoom and screen fitting, wires the back icon, then calls initData to
 * fill the views. onDestroy empties and destroys the WebView before the activity goes away.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.jy.article.bo.Article;
import com.jy.sys.service.ISysOrgService;
import com.obnetix.android.R;
import com.obnetix.android.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ArticleLook extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.tv_article_content)
    TextView tvArticleContent;
    @BindView(R.id.webview)
    WebView webView;

    private String[] kindData;
    private String[] codeData;
    private List orgCodeList;

    Article art =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        ButterKnife.bind(this);
        title.setText("新闻时事");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for pages loaded into this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Single-column layout together with wide viewport and overview mode fits the page to the
        // screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        btnAddIcon.setVisibility(View.INVISIBLE);
        // The back icon is wired by hand here because this screen's bindings attach no click
        // handlers.
        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        // If the "data" extra is missing, nothing is filled and the views keep their layout
        // defaults.
        Serializable serializable = intent.getSerializableExtra("data");

        if (serializable != null) {
            // The cast throws at runtime if the extra is not an Article.
            art =(Article) serializable;
            tvArticleTitle.setText(art.getTitle());
            // Html.fromHtml turns the stored markup into styled text for the TextView.
            tvArticleContent.setText(Html.fromHtml(art.getContent()));
            // Built by plain concatenation, e.g. id 42 gives SERVICE_URL +
            // "article/ArticleManageAppView.action?id=42". SERVICE_URL must end with a slash for
            // the path to join correctly.
            final String url = getString(R.string.SERVICE_URL) + "article/ArticleManageAppView.action?"+"id="+art.getId();
            webView.loadUrl(url);


        }
    }


    private void downData(){
        showLoadDialog("请稍等...");

        new Thread(){
            @Override
            public void run() {
                try {
                    Object service = HessianClient.getService(ArticleLook.this
                                    .getString(R.string.SERVICE_URL),
                            ISysOrgService.class, 5 * 60 * 1000);

                    loadDialog.dismiss();
                } catch (Exception e) {
                    showError(e.getMessage());
                }
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history cleared, detached from its parent and destroyed
        // before super.onDestroy. The field is then nulled so this null check skips the block on
        // any later pass.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
