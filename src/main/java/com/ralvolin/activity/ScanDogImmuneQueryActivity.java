/*
 * Lists the immunisation records of one dog and opens the edit screen to view, add or append
 * records. onCreate reads the organisation code and dog number from shared preferences, sets up
 * the RecyclerView and its adapter, and starts initDate. initDate queries the remote immune
 * service on a worker thread and hands the result to the adapter on the UI thread. Tapping a row
 * opens DogImmuneEdit with that record under request code 0. The add icon and the confirmed long
 * press open it with APPEND set under request code 2.
 */
package com.ralvolin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.dog.bo.DogImmune;
import com.jy.dog.service.IDogImmuneService;
import com.ralvolin.adapter.DogImmuneItemAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class ScanDogImmuneQueryActivity extends BaseActivity {

    private String dogOwnerNo;
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String loginType;
    String orgCode = null;
    DogImmuneItemAdapter dogImmuneItemAdapter;
    /**
     * Last list returned by the query; written on the worker thread and then read on the UI thread
     * to fill the adapter.
     */
    private List<DogImmune> data;
    /**
     * Dog number read from DOG_NO in shared preferences; the dog list screen stores it there
     * before opening this one.
     */
    String dogNo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_dog_immune_query);
        ButterKnife.bind(this);
        btnAddIcon.setVisibility(View.VISIBLE);
        orgCode = (String) SharedPreferencesUtils.get(getApplicationContext(), "ORG_CODE", "");
        dogNo = (String) SharedPreferencesUtils.get(getApplicationContext(), "DOG_NO", "");
        title.setText("犬猫免疫列表");
        initView();
        // The query takes a key array with the operator inside each key string, plus a matching
        // value array paired by position; here it filters on dogNo equal to the stored number.
        initDate(new String[]{"dogNo =" }, new Object[]{dogNo});
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        dogImmuneItemAdapter = new DogImmuneItemAdapter(R.layout.item_dog_immune);
        dogImmuneItemAdapter.openLoadAnimation();
        dogImmuneItemAdapter.openLoadAnimation(5);
        recyclerView.setAdapter(dogImmuneItemAdapter);
        btnAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScanDogImmuneQueryActivity.this, DogImmuneEdit.class);
                // A new record carries only the dog and owner numbers, so the edit screen opens
                // with those two pre-filled; OWNER_NO falls back to an empty string.
                DogImmune data = new DogImmune();
                data.setDogNo(dogNo);
                data.setOwnerNo(SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString());
                intent.putExtra("data", data);
                // APPEND is passed as true together with request code 2, the code on which
                // onActivityResult reloads.
                intent.putExtra("APPEND", true);
                startActivityForResult(intent, 2);
            }
        });
        dogImmuneItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ScanDogImmuneQueryActivity.this, DogImmuneEdit.class);
                // Tapping a row sends the selected record under request code 0, which does not
                // reload the list on return.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                startActivityForResult(intent, 0);
            }
        });
        dogImmuneItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press asks for confirmation first; only the positive button opens the
                // editor, with the pressed record as the reference and APPEND set.
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanDogImmuneQueryActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定已该记录为参考进行免疫追加?");
                // Because the dialog is not cancelable, it closes only through one of its two
                // buttons.
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(ScanDogImmuneQueryActivity.this, DogImmuneEdit.class);
                        intent.putExtra("data", (Serializable) dogImmuneItemAdapter.getData().get(position));
                        intent.putExtra("APPEND", true);
                        startActivityForResult(intent, 2);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // Only the add/append requests (code 2) reload the list.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the editor without saving still
        // triggers a reload.
        if (requestCode == 2) {
            initDate(new String[]{"dogNo =" }, new Object[]{dogNo});
        }
    }

    /**
     * Shows the loading dialog before checking the network, then runs the blocking service call on
     * a new thread; results are ordered by 'id desc', highest id first.
     */
    private void initDate(String[] keys, Object[] values) {
        showLoadDialog("正在查询数据....");
        final String[] finalKeys = keys;
        final Object[] finalValues = values;

        // Network availability is checked against the activity AppManager reports as current, not
        // necessarily this one.
        if (NetWorkUtil.isNetworkAvailable(AppManager.getAppManager().currentActivity())) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        IDogImmuneService dogImmuneService = (IDogImmuneService) HessianClient.getService(getString(R.string.SERVICE_URL),
                                IDogImmuneService.class, 300000L);
                        if (dogImmuneService != null) {
                            data = dogImmuneService.find(finalKeys, finalValues, "id desc");
                            // The dialog is dismissed as soon as the query returns, before
                            // checking whether any list came back.
                            loadDialog.dismiss();
                            // A null result leaves the adapter's current rows unchanged.
                            if (data != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dogImmuneItemAdapter.setNewData(data);
                                    }
                                });
                            }
                        } else {
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception ex) {
                        // Exceptions reach the user as their message text through showError.
                        showError(ex.getMessage());
                    }
                }
            };
            thread.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    private void initView() {

    }
}
