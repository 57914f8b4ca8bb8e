/*
 * Shows a vertical list of articles fetched from a remote Hessian service, and opens a detail
 * screen when an item is tapped. onCreate binds the views and starts the fetch through initDate,
 * then sets up the layout manager and the adapter. The fetch runs on a worker thread and hands its
 * list to the adapter on the UI thread. When the detail screen returns with a non-null result
 * intent, onActivityResult runs the fetch again.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.article.service.IArticleService;
import com.ralvolin.adapter.ArticleListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;

import java.io.Serializable;
import java.util.List;

public class ArticleQuery extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(com.jhworks.library.R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(com.jhworks.library.R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared by onCreate, the item click listener and the UI-thread callback of the background
     * fetch.
     */
    ArticleListAdapter adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        title.setText("时事新闻");
        initView();
        initDate();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adpater = new ArticleListAdapter(R.layout.item_article_list);
        adpater.openLoadAnimation();
        adpater.openLoadAnimation(5);
        recyclerView.setAdapter(adpater);
        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArticleQuery.this, ArticleLook.class);
                // The tapped element is passed as the "data" extra, so list elements must
                // implement Serializable or this cast throws ClassCastException.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                // Request code 0; onActivityResult ignores the code and reloads for any returned
                // intent.
                startActivityForResult(intent, 0);
            }
        });
        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE hides the add button but keeps its space in the layout, unlike GONE.
        btnAddIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the loading dialog first, then either reports a network error or starts a worker
     * thread that queries the service.
     */
    private void initDate() {
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Builds a proxy for the service URL string resource with a timeout of
                        // 300000 ms, which is five minutes.
                        final IArticleService articleService = (IArticleService) HessianClient.getService(getString(R.string.SERVICE_URL), IArticleService.class, 300000L);
                        if (articleService != null) {
                            // Passes two empty arrays and the ordering text "id desc".
                            final List list = articleService.find(new String[]{}, new Object[]{}, "id desc");
                            if (list != null) {
                                // Adapter updates must happen on the main thread, so they are
                                // posted to the activity that AppManager reports as current. A
                                // null list leaves the adapter unchanged.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adpater.setNewData(list);
                                    }
                                });

                            }

                        } else {
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                    // Runs after the success path, the null-service path and any caught exception.
                    loadDialog.dismiss();
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as from the back button, skips the reload.
        if (data == null) return;
        initDate();
    }

    private void initView() {

    }
}
