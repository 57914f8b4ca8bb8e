/*
 * Shows the dogs that belong to one owner and links to editing a dog or viewing its immunisation
 * records. initView takes the owner number from a DogOwner passed in the intent, or else from
 * OWNER_NO in shared preferences. initDate then asks the remote owner service for that owner's
 * dogs on a worker thread and feeds the result to the adapter on the UI thread. Tapping a row
 * opens DogEdit for that dog, and the add icon opens DogEdit with no dog. A confirmed long press
 * stores the dog's number under DOG_NO and opens the immune list, which reads it back from there.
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
import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.ralvolin.adapter.DogListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class ScanDogQueryActivity extends BaseActivity {
    /**
     * Owner whose dogs are listed; set by initView and read by the query thread.
     */
    private String dogOwnerNo ;
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    DogListAdapter adpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_dog_list);
        ButterKnife.bind(this);
        title.setText("犬猫列表");
        // initView must come first, because initDate's thread filters by dogOwnerNo, which
        // initView sets.
        initView();
        initDate();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adpater = new DogListAdapter(R.layout.item_dog_list);
        adpater.openLoadAnimation();
        adpater.openLoadAnimation(5);
        recyclerView.setAdapter(adpater);
        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(ScanDogQueryActivity.this, DogEdit.class);
                // The tapped Dog object is passed under 'data' as a Serializable extra.
                intent.putExtra("data", (Serializable) adapter.getData().get(i));
                startActivityForResult(intent, 0);
            }
        });

        adpater.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int i) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanDogQueryActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定查看该犬猫的免疫记录?");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // The dog number is handed over through shared preferences; the immune list
                       // screen reads DOG_NO in onCreate, and the value stays stored until it is
                       // overwritten or cleared.
                       SharedPreferencesUtils.put(ScanDogQueryActivity.this,"DOG_NO",((Dog) adpater.getData().get(i)).getDogNo());
                       ScanDogImmuneQueryActivity.start(ScanDogImmuneQueryActivity.class);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                return true;
            }
        });

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startForResult(DogEdit.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent skips the reload; the request and result codes are not checked, so
        // any return that carries an intent refreshes the list.
        if (data == null) {
            return;
        }

        initDate();
    }

    private void initView() {
        // A DogOwner passed under 'data' takes priority over the stored OWNER_NO.
        Serializable s = getIntent().getSerializableExtra("data");
        if (s != null) {
            dogOwnerNo = ((DogOwner) s).getOwnerNo();
        } else {
            dogOwnerNo = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        }

    }

    private void initDate() {
        // The loading dialog is shown before the network check.
        showLoadDialog("正在下载最新数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        IDogOwnerService dogOwnerService = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL),
                                IDogOwnerService.class, 300000L);
                        if (dogOwnerService != null) {
                            // Filters with the key 'ownerNo=' and the owner number as its paired
                            // value, ordered by 'id desc'.
                            List<Dog> data = dogOwnerService.findDogs(new String[]{"ownerNo="}, new Object[]{dogOwnerNo}, "id desc");
                            loadDialog.dismiss();
                            // A null list leaves the adapter unchanged.
                            if (data != null) {
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adpater.setNewData(data);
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
}
