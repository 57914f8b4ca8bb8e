package com.ralvolin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.obnetix.android.app.AppManager;

/**
 * 全局异常捕捉：未捕获的异常先提示用户，稍后退出程序
 */
public class CrashHandlerUtil implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandlerUtil";
    /**
     * 提示显示多久后退出
     */
    private static final long TIP_TIME = 3000;
    private static final CrashHandlerUtil INSTANCE = new CrashHandlerUtil();

    private Context mContext;
    private String mCrashTip = "程序出现异常，即将退出！";

    private CrashHandlerUtil() {
    }

    public static CrashHandlerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 设为默认的未捕获异常处理器
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setCrashTip(String crashTip) {
        mCrashTip = crashTip;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        final Runnable tip = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, mCrashTip, Toast.LENGTH_LONG).show();
            }
        };
        final Runnable exit = new Runnable() {
            @Override
            public void run() {
                AppManager.getAppManager().AppExit(mContext);
            }
        };
        if (thread != Looper.getMainLooper().getThread()) {
            // 子线程崩溃：主线程提示，稍后退出
            Handler main = new Handler(Looper.getMainLooper());
            main.post(tip);
            main.postDelayed(exit, TIP_TIME);
        } else {
            // 主线程已不能处理消息：另起带 Looper 的线程显示提示，本线程稍候后退出
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    tip.run();
                    Looper.loop();
                }
            }.start();
            SystemClock.sleep(TIP_TIME);
            exit.run();
        }
    }
}
