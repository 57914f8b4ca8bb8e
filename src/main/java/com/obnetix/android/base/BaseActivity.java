/*
 * Base for the app's activities, with helpers for a loading dialog, one-button alert and
 * two-button confirm dialogs built with AlertView, and static launchers. Dialogs and launches go
 * through AppManager.currentActivity() rather than this instance, so they attach to whichever
 * activity AppManager reports as current. Showing an alert or confirm first dismisses a visible
 * loading dialog. The default item-click handler finishes this activity, and onDestroy dismisses
 * the last loading dialog.
 */
package com.obnetix.android.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.ui.dialog.LoadDialog;

public class BaseActivity extends AppCompatActivity implements OnItemClickListener {
    protected static final int PAGE_SIZE = 10;

    protected AlertView mAlertView = null;//弹窗
    protected LoadDialog loadDialog = null;//等待框
    /**
     * Fully qualified name of the runtime subclass, not of BaseActivity, usable as a log tag.
     */
    protected String tag = getClass().getName();


    //显示等待框
    protected void showLoadDialog(String msg) {
        // Each call creates a new dialog and overwrites the field, so later dismiss calls reach
        // only the most recent one.
        loadDialog = new LoadDialog(AppManager.getAppManager().currentActivity(), true, msg);
        loadDialog.show();

    }

    /**
     * @param title
     * @param msg
     * @param onItemClickListener
     * @Description 显示警告框
     */
    protected void showAlertView(String title, String msg, OnItemClickListener onItemClickListener) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // A single confirm button. The listener is passed straight to AlertView; callers that want
        // the finish-on-click behaviour pass this activity.
        mAlertView = new AlertView(title, msg, null, new String[]{"确定"}, null,
                AppManager.getAppManager().currentActivity(),
                AlertView.Style.Alert, onItemClickListener);
        mAlertView.show();

    }

    /**
     * @param title
     * @param msg
     * @Description 显示警告框
     */
    protected void showAlertView(String title, String msg) {
        showAlertView(title, msg, null);
    }

    /**
     * @param msg
     * @Description 默认标题显示警告框
     */
    protected void showAlertView(String msg) {
        showAlertView(getString(R.string.default_tips_title), msg);
    }

    /**
     * @param msg
     * @param onItemClickListener
     * @Description 默认标题显示警告框
     */
    protected void showAlertView(String msg, OnItemClickListener onItemClickListener) {
        showAlertView(getString(R.string.default_tips_title), msg, onItemClickListener);
    }

    /**
     * @param title
     * @param msg
     * @param onItemClickListener
     * @Description 显示确认取消框
     */
    protected void showComfirView(String title, String msg, OnItemClickListener onItemClickListener) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // Two buttons, listed as confirm then cancel; the listener tells them apart by the
        // position argument.
        mAlertView = new AlertView(title, msg, null, new String[]{"确定", "取消"}, null,
                AppManager.getAppManager().currentActivity(),
                AlertView.Style.Alert, onItemClickListener);
        mAlertView.show();

    }

    /**
     * @param title
     * @param msg
     * @Description 显示确认取消框
     */
    protected void showComfirView(String title, String msg) {
        showComfirView(title, msg, null);
    }

    /**
     * @param msg
     * @Description 默认标题显示确认取消框
     */
    protected void showAComfirView(String msg) {
        showComfirView(getString(R.string.default_tips_title), msg);
    }

    /**
     * @param msg
     * @param onItemClickListener
     * @Description 默认标题显示确认取消框
     */
    protected void showComfirView(String msg, OnItemClickListener onItemClickListener) {
        showComfirView(getString(R.string.default_tips_title), msg, onItemClickListener);
    }

    protected void showError(String msg) {
        showError(msg, null);
    }

    protected void showError(final String msg, final OnItemClickListener onItemClickListener) {
        // Posts to the current activity's UI thread, so it can be called from a background
        // callback; msg and the listener are captured by the Runnable, hence final.
        AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                showAlertView(msg, onItemClickListener);
            }
        });
    }

    /**
     * Activity启动
     *
     * @param cls 目的Activity
     */
    public static void start(Class cls) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), cls);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    /**
     * Activity启动
     *
     * @param cls         目的Activity
     * @param requestCode 请求码
     */
    public static void startForResult(Class cls, int requestCode) {
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), cls);
        AppManager.getAppManager().currentActivity().startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Class cls) {
        startForResult(cls, 0);
    }

    public static void start() {
        // Launches a plain BaseActivity from whichever activity is current.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), BaseActivity.class);
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Default handler for any alert or confirm built with this activity as listener: a click
        // on any button closes the activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last loading dialog before the activity is torn down.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }
}
