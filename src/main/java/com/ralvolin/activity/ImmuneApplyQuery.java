/*
 * Lists ImmuneApply records fetched from IImmuneApplyService and opens them in ImmuneApplyEdit.
 * onCreate binds the views, starts the download in initDate, then builds the RecyclerView and its
 * adapter. Tapping a row passes that record as the "data" extra, and the add icon starts a blank
 * edit screen. initDate queries the service on a worker thread and posts the list to the adapter
 * on the UI thread. onActivityResult repeats the download whenever a returning activity supplies
 * an Intent.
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
import com.jhworks.library.R;
import com.jy.dog.service.IImmuneApplyService;
import com.ralvolin.adapter.ImmuneApplyItemAdapter;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;

import java.io.Serializable;
import java.util.List;

public class ImmuneApplyQuery extends BaseActivity {
    @BindView(com.obnetix.android.R.id.btn_back_icon)
    ImageView btnBackIcon;
    /**
     * Unqualified R here is the imported library class, so title and recycler_view come from it.
     * The other ids are qualified with the app's R.
     */
    @BindView(R.id.title)
    TextView barTitle;
    @BindView(com.obnetix.android.R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ImmuneApplyItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obnetix.android.R.layout.activity_immune_apply_query);
        ButterKnife.bind(this);
        barTitle.setText("疫苗申请列表");
        initView();
        // initDate starts its thread before the adapter exists. Its result is posted to the UI
        // thread, which only runs it after onCreate returns, so adapter is assigned by then.
        initDate();
        //设置RecyclerView管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImmuneApplyItemAdapter(com.obnetix.android.R.layout.item_immune_apply);
        adapter.openLoadAnimation();       //展示动画
        // Passes 5 to choose the animation type; the call above only switches animation on.
        adapter.openLoadAnimation(5);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ImmuneApplyQuery.this,ImmuneApplyEdit.class);
                // The cast needs each item in the adapter's list to be Serializable, since the
                // service returns a raw List.
                intent.putExtra("data",(Serializable)adapter.getData().get(position));
                // Request code 0. onActivityResult ignores request and result codes and reacts
                // only to a non-null Intent.
                ImmuneApplyQuery.this.startActivityForResult(intent,0);
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImmuneApplyEdit.startForResult(ImmuneApplyEdit.class);
            }
        });
    }

    private void initView() {

    }

    /***
     * 初始化数据
     */
    private void initDate() {
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Object obj = HessianClient.getService(getString(com.obnetix.android.R.string.SERVICE_URL), IImmuneApplyService.class, 300000L);
                        if (obj != null) {
                            // Calls find with empty name and value arrays and "id". A null result
                            // leaves the list unchanged with no message.
                            final List applyList = ((IImmuneApplyService) obj).find(new String[]{}, new Object[]{}, "id");
                            loadDialog.dismiss();
                            if (applyList != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // setNewData replaces the adapter's whole list, so each
                                        // reload shows only the latest download.
                                        adapter.setNewData(applyList);
                                    }
                                });
                            }
                        } else {
                            showError(getString(com.obnetix.android.R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(com.obnetix.android.R.string.network_error));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A back press from ImmuneApplyEdit returns no Intent. Only its onItemClick path, which
        // sets result 6 with an Intent, triggers a reload.
        if(data==null)
            return;
        initDate();
    }
}
