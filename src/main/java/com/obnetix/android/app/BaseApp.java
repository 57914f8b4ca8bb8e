/*
 * Application startup: registers lifecycle callbacks that add each created activity to AppManager
 * and remove it when destroyed, so AppManager.currentActivity(), used by the base activities, has
 * activities to report; then initializes CrashHandlerUtil with this context and sets the message
 * it shows on a crash.
 */
package com.obnetix.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralvolin.CrashHandlerUtil;
import com.obnetix.android.simpleImpl.SimpleActivityLifecycleCallBack;

public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化AppManager
        registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallBack() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                // Removing on destroy keeps AppManager from holding activities that have finished.
                AppManager.getAppManager().removeActivity(activity);
            }
        });

        //应用全局异常捕捉
        CrashHandlerUtil crash = CrashHandlerUtil.getInstance();
        crash.init(this);
        crash.setCrashTip("很抱歉，程序出现异常，即将退出！");
    }
}
