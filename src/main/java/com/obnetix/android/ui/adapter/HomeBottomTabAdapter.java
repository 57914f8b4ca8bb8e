/*
 * Builds the views of a bottom navigation bar from a list of entries and restyles them when the
 * selection changes. getView lays out each tab as a vertical icon and label. An entry with image
 * URLs downloads its normal and checked bitmaps on a new thread and posts them back to the view,
 * while an entry with a resource id uses a local drawable. setChecked depends on the icon being
 * child 0 and the label child 1, as getView adds them. Downloaded bitmaps are cached on the entry,
 * so later selection changes swap them without downloading again.
 */
package com.obnetix.android.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetix.android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 底部导航栏适配器：每个条目一个图标加文字
 */
public class HomeBottomTabAdapter {

    private final List<BottomTabEntity> mItems;

    public HomeBottomTabAdapter(List<BottomTabEntity> items) {
        mItems = items;
    }

    public int getCount() {
        return mItems.size();
    }

    /**
     * 生成一个条目的视图；网络图片在子线程加载，加载失败时只显示文字
     */
    public View getView(ViewGroup parent, int position) {
        final BottomTabEntity entity = mItems.get(position);
        LinearLayout tab = new LinearLayout(parent.getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        final ImageView icon = new ImageView(parent.getContext());
        // 24 dp converted to pixels. At density 2.0, for example, the icon is a 48 px square.
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        tab.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(parent.getContext());
        text.setText(entity.text);
        text.setGravity(Gravity.CENTER);
        tab.addView(text);
        if (entity.imageUrls != null) {
            new Thread() {
                @Override
                public void run() {
                    // Index 0 is the normal image and index 1 the checked one, so a URL entry
                    // needs both.
                    final Bitmap normal = download(entity.imageUrls[0]);
                    final Bitmap checked = download(entity.imageUrls[1]);
                    // With either image missing, the entry keeps no bitmaps, so setChecked never
                    // swaps its icon.
                    if (normal != null && checked != null) {
                        // post runs the update on the thread that owns the view, not on the
                        // download thread.
                        icon.post(new Runnable() {
                            @Override
                            public void run() {
                                entity.bitmaps = new Bitmap[]{normal, checked};
                                // Reads the icon's current selected state, so a tab checked before
                                // the download finished still gets the checked image.
                                icon.setImageBitmap(entity.bitmaps[icon.isSelected() ? 1 : 0]);
                            }
                        });
                    }
                }
            }.start();
        } else {
            // A local entry uses one drawable. Because setChecked marks the tab selected, a
            // selector drawable can switch by itself.
            icon.setImageDrawable(ContextCompat.getDrawable(parent.getContext(), entity.resId));
        }
        return tab;
    }

    /**
     * 切换条目的选中状态：图标的选中态与文字颜色
     */
    public void setChecked(View tab, int position, boolean checked) {
        BottomTabEntity entity = mItems.get(position);
        ImageView icon = (ImageView) ((ViewGroup) tab).getChildAt(0);
        TextView text = (TextView) ((ViewGroup) tab).getChildAt(1);
        // Selecting the tab also selects its children, which is the state the download callback
        // reads from the icon.
        tab.setSelected(checked);
        if (entity.colors != null) {
            // Colour strings must be parsable by Color.parseColor, such as #RRGGBB. Index 0 is
            // normal and index 1 checked.
            text.setTextColor(Color.parseColor(entity.colors[checked ? 1 : 0]));
        } else {
            text.setTextColor(ContextCompat.getColor(tab.getContext(), checked ? R.color.tab_checked : R.color.tab_normal));
        }
        // This stays null until both downloads finish, so calls before then change only the label
        // colour.
        if (entity.bitmaps != null) {
            icon.setImageBitmap(entity.bitmaps[checked ? 1 : 0]);
        }
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts limit how long the background thread waits for
            // each image.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 一个条目：文字加两张网络图片(未选中/选中)与两种文字颜色，或文字加本地选择器图片/颜色
     */
    public static class BottomTabEntity {
        final String text;
        final String[] imageUrls;
        final String[] colors;
        final int resId;
        /**
         * Written inside the posted update and read by setChecked. It stays null until both images
         * have loaded.
         */
        volatile Bitmap[] bitmaps;

        public BottomTabEntity(String text, String[] imageUrls, String[] colors) {
            this.text = text;
            this.imageUrls = imageUrls;
            this.colors = colors;
            // getView tests imageUrls, not this zero, to tell the two kinds of entry apart.
            this.resId = 0;
        }

        /**
         * A local entry has no URLs or colours, so setChecked falls back to the default tab
         * colours.
         */
        public BottomTabEntity(String text, int resId) {
            this.text = text;
            this.imageUrls = null;
            this.colors = null;
            this.resId = resId;
        }
    }
}
