/*
 * Home grid for the pet-owner role, showing five tiles from parallel icon and label arrays, a QR
 * code image and a quit button. initView must run before any click, because getData fills
 * data_list and SimpleAdapter maps each entry onto the grids_item layout. A tile's position picks
 * the screen to open. The quit button sets the quit flag and raises a confirmation alert, and
 * onItemClick reads that flag to decide whether to clear stored preferences before finishing.
 */
package com.ralvolin.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.util.SharedPreferencesUtils;
import com.obnetix.android.util.XQCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宠主角色GridView九宫格
 */
public class DogOwnerGridsActivity extends BaseActivity {
    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;

    @BindView(R.id.btn_quit_icon)
    ImageView btnQuitIcon;

    private SimpleAdapter sim_adapter;// 适配器
    @BindView(R.id.gridView)
    GridView gridView;// 网格显示
    /**
     * Set only by the quit button, and read and reset in onItemClick.
     */
    boolean quit = false;
    @BindView(R.id.immune_qr_code)
    ImageView immuneQCode;
    /**
     * icon and iconName are parallel: index i of each forms tile i. Their order must match the
     * position cases in the grid click listener.
     */
    private int[] icon = {R.drawable.owner_info, R.drawable.apply_list, R.drawable.immune_list,
            R.drawable.news,R.drawable.remind};
    private String[] iconName = {"个人信息", "犬猫信息", "免疫记录", "最新时事","待办"};

    private List<Map<String, Object>> data_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_main);
        ButterKnife.bind(this);
        initView();
        title.setText("宠物主角色");
        btnBackIcon.setVisibility(View.INVISIBLE);
        btnAddIcon.setVisibility(View.INVISIBLE);
        btnQuitIcon.setVisibility(View.VISIBLE);
        immuneQCode.setVisibility(View.VISIBLE);
        String ownerNo = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        // The QR code encodes SERVICE_URL plus a path plus the stored owner number. For example,
        // owner number A1 gives a URL ending in "DogOwnerImmuneXQEdit.action?ownerNo=A1".
        Bitmap mBitmap = XQCodeUtils.createQRImage(getString(R.string.SERVICE_URL) + "dog/DogOwnerImmuneXQEdit.action?ownerNo=" + ownerNo);
        immuneQCode.setImageBitmap(mBitmap);
        btnQuitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping quit while the alert is showing closes it instead of opening another.
                if (mAlertView != null && mAlertView.isShowing()) {
                    mAlertView.dismiss();
                } else {
                    quit = true;
                    showAlertView("确认退出？", DogOwnerGridsActivity.this);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 follow array order, so a new tile needs an entry in both arrays
                // and a case here.
                switch (position) {
                    case 0:
                        DogOwnerInfo.start(DogOwnerInfo.class);
                        break;
                    case 1:
                        DogQuery.start(DogQuery.class);
                        break;
                    case 2:
                        DogImmuneQuery.start(DogImmuneQuery.class);
                        break;
                    case 3:
                        ArticleQuery.start(ArticleQuery.class);
                        break;
                    case 4:
                        // Stores which grid opened the reminder screen under REMIND_TYPE before
                        // starting it.
                        SharedPreferencesUtils.put(DogOwnerGridsActivity.this, "REMIND_TYPE", "DogOwnerGrids");
                        RemindActivity.start(RemindActivity.class);
                        break;
                }

            }
        });
    }

    // 传入适配器中的动态数据
    private void initView() {
        // 创建表格的data数据
        data_list = new ArrayList<Map<String, Object>>();
        // getData appends to data_list, so a second call would duplicate the tiles. initView
        // avoids this by creating a fresh list first.
        getData();
        String[] from = {"image", "text"};// 动态数组与ImageItem对应的子项
        int[] to = {R.id.image, R.id.text};// ImageItem的XML文件里面的一个ImageView,一个TextView ID

        // 创建适配器SimpleAdaper对象
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.grids_item, from, to);
        gridView.setAdapter(sim_adapter);
    }

    /**
     * 设置data_list的数据内容
     */
    public List<Map<String, Object>> getData() {
        // cion和iconName的长度是相同的，这里任选其一都可以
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
        // Back exits the whole app through AppManager rather than closing just this screen.
        AppManager.getAppManager().AppExit(AppManager.getAppManager().currentActivity());
    }

    @Override
    public void onItemClick(Object object, int position) {
        // Stored preferences are cleared only after the quit button; every other call just
        // finishes.
        if (quit) {
            quit = false;
            SharedPreferencesUtils.clear(getApplicationContext());
        }
        finish();
    }
}
