/*
 * Home menu: a grid of icons that depends on the stored IS_VIP flag, where each icon opens another
 * screen, plus a QR scan button and a quit button. onCreate fills the parallel icon and iconName
 * arrays before initView turns them into SimpleAdapter rows. The grid click handler tells the two
 * menus apart by the array length. A scan result is cut down to the text after its last "=" and
 * stored as OWNER_NO before ScanOwnerInfoActivity opens, while quit and back both go through a
 * confirm alert whose callback, onItemClick, clears all stored preferences and finishes.
 */
package com.ralvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvolin.scan.CaptureActivity;
import com.obnetix.android.R;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridsMainActivity extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btn_quit_icon)
    ImageView btnQuitIcon;
    @BindView(R.id.btn_scan_icon)
    ImageView btnScanIcon;
    @BindView(R.id.immune_qr_code)
    ImageView immuneQrCode;

    private SimpleAdapter sim_adapter;
    /**
     * Drawable ids for the grid cells; index i pairs with iconName[i].
     */
    private int[] icon;
    private String[] iconName;
    private List<Map<String, Object>> data_list;
    private boolean isClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_main);
        ButterKnife.bind(this);
        // A missing flag defaults to "", which counts as not "Y" and gets the four-entry menu.
        String isVipFlag = (String) SharedPreferencesUtils.get(this, "IS_VIP", "");
        // Any value other than "Y" gives four entries and shows the scan button; "Y" gives a
        // single entry and hides it.
        if (isVipFlag != null && !isVipFlag.equals("Y")) {
            icon = new int[]{R.drawable.owner_audit, R.drawable.owner_info, R.drawable.immune_list, R.drawable.remind};
            iconName = new String[]{"畜主审核", "畜主管理", "畜免管理", "提醒"};
            btnScanIcon.setVisibility(View.VISIBLE);
        } else if (isVipFlag != null && isVipFlag.equals("Y")) {
            icon = new int[]{R.drawable.record};
            iconName = new String[]{"免疫查询"};
            btnScanIcon.setVisibility(View.INVISIBLE);
        }
        // Must follow the branch above, because getData reads icon and iconName.
        initView();
        title.setText("镇街角色");
        btnBackIcon.setVisibility(View.GONE);
        btnAddIcon.setVisibility(View.INVISIBLE);
        btnQuitIcon.setVisibility(View.VISIBLE);
        btnQuitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quit button toggles: a tap while the confirm alert is showing dismisses it.
                if (mAlertView != null && mAlertView.isShowing())
                    mAlertView.dismiss();
                else {
                    isClear = true;
                    // This activity is the alert's item listener, so the user's answer arrives in
                    // onItemClick below.
                    showAlertView("确认退出？", GridsMainActivity.this);
                }
            }
        });
        btnScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GridsMainActivity.this, CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //position 为 item 的顺序，即第几个item，从0开始算
                if (icon.length == 4)
                    switch (position) {
                        case 0:
                            DogOwnerAuditList.start(DogOwnerAuditList.class);
                            break;
                        case 1:
                            DogOwnerQueryList.start(DogOwnerQueryList.class);
                            break;
                        case 2:
                            DogImmuneQuery.start(DogImmuneQuery.class);
                            break;
                        case 3:
                            // REMIND_TYPE is stored as "GridsMain" before RemindActivity starts.
                            SharedPreferencesUtils.put(GridsMainActivity.this, "REMIND_TYPE", "GridsMain");
                            RemindActivity.start(RemindActivity.class);
                            break;
                    }
                else if (position == 0)
                    DogOwnerAuditList.start(ImmuneLook.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CaptureActivity.RESULT_CODE_QR_SCAN && requestCode == 1) {
            String result = data.getStringExtra("result");
            if (result != null && result.length() > 0) {
                // Keeps the text after the last "=": for example "a=b=42" becomes "42". Text with
                // no "=" stays whole, because lastIndexOf gives -1 and the start becomes 0.
                result = result.substring(result.lastIndexOf("=") + 1, result.length());
                // A result ending in "=" becomes "", so nothing is stored or opened.
                if (!TextUtils.isEmpty(result)) {
                    SharedPreferencesUtils.put(getApplicationContext(), "OWNER_NO", result);
                    ScanOwnerInfoActivity.start(ScanOwnerInfoActivity.class);
                }
            }
        }
    }

    private void initView() {
        data_list = new ArrayList<Map<String, Object>>();
        getData();
        // Keys and ids pair by position: "image" fills R.id.image and "text" fills R.id.text.
        String[] from = {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.grids_item, from, to);
        gridView.setAdapter(sim_adapter);
    }

    /**
     * Appends one row per icon to data_list without clearing it first, so a second call would add
     * the rows again.
     */
    public List<Map<String, Object>> getData() {
        // icon和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }

    @Override
    public void onBackPressed() {
        // Back works like the quit button: it dismisses an open alert, and otherwise asks for
        // confirmation.
        if (mAlertView != null && mAlertView.isShowing())
            mAlertView.dismiss();
        else
            showAlertView("确认退出？", this);
    }

    @Override
    public void onItemClick(Object o, int position) {
        SharedPreferencesUtils.clear(getApplicationContext());
        finish();
    }


}
