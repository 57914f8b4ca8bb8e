package com.obnetix.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obnetix.android.R;
import com.obnetix.android.base.BaseTranslucentStatusBarAty;
import com.obnetix.android.ui.adapter.HomeBottomTabAdapter;
import com.obnetix.android.ui.fragment.EmptyFragment;
import com.obnetix.android.ui.fragment.StatusBarEmptyFragment;
import com.obnetix.android.view.tab.BottomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 传入tabType(中间tab按钮展示类型)
 */

public class CommonTabAty extends BaseTranslucentStatusBarAty {
    /**
     * Read in initData. start() never sets it, so launches through start() always get
     * TAB_TYPE_NORMAL.
     */
    public static final String BUNDLE_TAB_TYPE         = "tabType";
    public static final int    TAB_TYPE_NORMAL         = 0x01;
    public static final int    TAB_TYPE_CENTER         = 0x02;

    private BottomTabLayout mBtlBottom;
    private Fragment[]      mFragment;
    private int             mTabType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because getLayoutId and the later init steps read
        // mTabType.
        initData();
        setContentView(getLayoutId());
        initView(mTabType);
        initFrag();
        initBottom(mTabType);
    }

    private void initData() {
        mTabType = getIntent().getIntExtra(BUNDLE_TAB_TYPE, TAB_TYPE_NORMAL);
    }

    private int getLayoutId() {
        return mTabType == TAB_TYPE_CENTER ? R.layout.aty_tab_common_center : R.layout.aty_tab_common;
    }

    private void initView(int tabType) {
        mBtlBottom = (BottomTabLayout) findViewById(R.id.tab_common_BtlBottom);
        mBtlBottom.setOnItemClickListener(new BottomTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                changeFragByPos(position);
            }
        });
    }

    /**
     * 底部导航栏
     */
    private void initBottom(int tabType) {
        List<HomeBottomTabAdapter.BottomTabEntity> item = new ArrayList<>();
        // 网络图片+字体颜色(两种)
        item.add(new HomeBottomTabAdapter.BottomTabEntity("首页", new String[]{
                "http://mimg.example/HomePage/android/beauty_parlor/NBJLF001/level3/home.png",
                "http://mimg.example/HomePage/android/beauty_parlor/NBJLF001/level3/Selectedhome.png"}, new String[]{
                "#00FA9A",
                "#CD0000"}));
        // 本地图片+字体颜色
        item.add(new HomeBottomTabAdapter.BottomTabEntity("AA", R.drawable.ic_selector_tab_02));
        // 兼容正中占位空间
        if (TAB_TYPE_CENTER == tabType) {
            // The empty entry holds the center slot, so the tabs after it shift by one. Center
            // mode has 5 entries; normal mode has 4.
            item.add(new HomeBottomTabAdapter.BottomTabEntity("", R.color.white));
        }
        // 两个本地图片
        item.add(new HomeBottomTabAdapter.BottomTabEntity("XX", R.drawable.ic_selector_tab_03));
        item.add(new HomeBottomTabAdapter.BottomTabEntity("我的", R.drawable.ic_selector_tab_04));
        HomeBottomTabAdapter adapter = new HomeBottomTabAdapter(item);
        mBtlBottom.setAdapter(adapter);
        // 设置占位键被选中
        mBtlBottom.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the tab layout is attached and laid out. Position 2 is
                // the placeholder only in center mode; normal mode has none to select.
                if (TAB_TYPE_CENTER == mTabType) mBtlBottom.setCheckedByPos(2, false);
            }
        });
    }

    private void initFrag() {
        // Four pages serve either four or five tabs. changeFragByPos skips the placeholder's place.
        mFragment = new Fragment[4];
        mFragment[0] = StatusBarEmptyFragment.newInstance("首页");
        mFragment[1] = StatusBarEmptyFragment.newInstance("第二页");
        mFragment[2] = StatusBarEmptyFragment.newInstance("第三页");
        mFragment[3] = EmptyFragment.newInstance("我的");
    }

    // 按底部tab位置切换Fragment
    private void changeFragByPos(int position) {
        // In center mode the tabs after the placeholder (position 2) move back one page, so
        // position 4 ("我的") shows mFragment[3]. Modulo keeps the index in range.
        // commitAllowingStateLoss lets a click after state is saved still commit, but that change
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_FlMain, mFragment[(mTabType == TAB_TYPE_CENTER && position > 2 ? position - 1 : position) % mFragment.length])
                .commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CommonTabAty.class);
        context.startActivity(intent);
    }

}
