/*
 * Progress dialog with a spinner and a message, plus static helpers that keep at most one dialog
 * per Context in a weak map. The show helper reuses the stored dialog for that Context, and the
 * dismiss helper removes the entry and closes it, so the next show builds a new dialog. Because
 * the map holds Contexts weakly, an entry can disappear once its Context is no longer referenced
 * elsewhere.
 */
package com.obnetix.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 等待框：转圈与提示文字
 */
public class LoadDialog extends Dialog {

    /**
     * show(Context) 为每个 Context 打开的等待框，dismiss(Context) 关闭它
     */
    private static final Map<Context, LoadDialog> DIALOGS = new WeakHashMap<Context, LoadDialog>();

    public LoadDialog(Context context, boolean cancelable, String msg) {
        super(context);
        setCancelable(cancelable);
        // Touches outside never close it, even when the back key is allowed to.
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, used around the content and between the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /**
     * 为该 Context 显示等待框（已显示时不再重复）
     */
    public static void show(Context context) {
        LoadDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            // These dialogs are cancelable, so the back key can close one while the map still
            // holds it. The next show then redisplays that same dialog.
            dialog = new LoadDialog(context, true, "加载中...");
            DIALOGS.put(context, dialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭该 Context 的等待框
     */
    public static void dismiss(Context context) {
        LoadDialog dialog = DIALOGS.remove(context);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
