/*
 * Lists audited dog owners for the signed-in organisation and lets the user filter, open or add
 * them. The organisation code is read from the stored preferences in onCreate. Every query goes
 * through initDate, which calls the remote owner service's find on a background thread and passes
 * the result to the list adapter on a UI thread. The first load and every reload after a returned
 * result match the organisation code exactly. The search button matches it by prefix, with
 * optional phone and name substring filters. Tapping an owner stores its number and opens the dog
 * screen with that owner attached.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.ralvolin.adapter.DogOwnerListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class DogOwnerQueryList extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    DogOwnerListAdapter dogOwnerListAdapter;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.btn_find)
    Button btnFind;
    /**
     * Filled from the ORG_CODE preference written at login, using the default passed in onCreate
     * when the key is absent.
     */
    String orgCode=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_owner_audit_list);
        ButterKnife.bind(this);
        orgCode=(String)SharedPreferencesUtils.get(getApplicationContext(),"ORG_CODE","");
        title.setText("畜主管理");
        initView();
        // Keys carry their own comparison, so "orgCode=" asks for an exact match; values pair with
        // keys by index and must be the same length.
        initDate(new String[]{"isAudit=","orgCode="}, new Object[]{"Y",orgCode});
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        dogOwnerListAdapter = new DogOwnerListAdapter(R.layout.item_dog_owner_list);
        dogOwnerListAdapter.openLoadAnimation();
        dogOwnerListAdapter.openLoadAnimation(5);
        recyclerView.setAdapter(dogOwnerListAdapter);
        // The listener is set after the adapter exists, so clicks always read the adapter's
        // current data by position.
        dogOwnerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DogOwnerQueryList.this, DogQuery.class);
                // The clicked owner is passed as Serializable under "data" along with its
                // position, and its owner number also overwrites the OWNER_NO preference.
                intent.putExtra("data", (Serializable) adapter.getData().get(position));
                intent.putExtra("position", position);
                SharedPreferencesUtils.put(getApplicationContext(),"OWNER_NO",((DogOwner) adapter.getData().get(position)).getOwnerNo());
                // Request code 0; whatever comes back is handled in onActivityResult, which may
                // reload the list.
                startActivityForResult(intent, 0);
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
                AddDogOwnerActivity.startForResult(AddDogOwnerActivity.class);
            }
        });
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edtPhone.getText().toString();
                String name = edtName.getText().toString();
                String[] keys = {"isAudit=", "orgCode like"};
                // These defaults apply when both fields are empty: audited owners whose orgCode
                // starts with the stored code, so code 3301 becomes "3301%" and covers both 3301
                // and 330102.
                Object[] value = {"Y" ,orgCode+ "%"};
                // Exactly one branch applies; with phone "138" and an empty name, the keys gain
                // "telephone like" with the value "%138%", a substring match.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)) {
                    // no extra filter: query by organisation only
                } else if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                    keys = new String[]{"isAudit=", "orgCode like", "name like"};
                    value = new Object[]{"Y", orgCode+ "%", "%" + name + "%"};
                } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(name)) {
                    keys = new String[]{"isAudit=", "orgCode like", "telephone like"};
                    value = new Object[]{"Y", orgCode+ "%", "%" + phone + "%"};
                } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                    // With both fields filled, the phone and name substring filters apply together
                    // on top of the organisation prefix.
                    keys = new String[]{"isAudit=", "orgCode like", "telephone like", "name like"};
                    value = new Object[]{"Y", orgCode+ "%", "%" + phone + "%", "%" + name + "%"};
                }
                initDate(keys, value);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent, such as a plain back press from the opened screen, leaves the
        // list untouched. Any returned Intent reloads the exact-organisation list and drops the
        // current search filters.
        if (data == null)
            return;
            initDate(new String[]{"isAudit=","orgCode="}, new Object[]{"Y",orgCode});
    }

    private void initDate(final String[] finalKeys, final Object[] finalValues) {
        // The loading dialog appears before the network check.
        showLoadDialog("正在查询数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                public void run() {
                    try {
                        IDogOwnerService service = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                        if (service != null) {
                            // Rows come back ordered by id, highest first.
                            final List data = service.find(finalKeys, finalValues, "id desc");
                            // The dialog is dismissed only after the call returns normally,
                            // whether or not it returned data.
                            loadDialog.dismiss();
                            if (data != null) {
                                // The rows are handed over through whichever activity AppManager
                                // reports as current, on that activity's UI thread; a null list
                                // leaves the old rows in place.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dogOwnerListAdapter.setNewData(data);
                                    }
                                });
                            }
                        } else {
                            // A null service is reported with the system error string.
                            showError(getString(R.string.system_error));
                        }
                    } catch (Exception e) {
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            showError(getString(R.string.network_error));
        }
    }

    /**
     * Has no body; calling it from onCreate changes nothing.
     */
    private void initView() {
    }
}
