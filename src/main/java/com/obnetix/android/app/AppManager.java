/*
 * Keeps one process-wide stack of live Activities, so the app can find the newest one, finish
 * Activities of a given class, or finish all of them and kill the process. The stack is static and
 * the manager is a lazily created singleton, so every caller shares the same stack. Callers must
 * push each Activity on creation and remove it on destruction for the top to match the current
 * screen.
 */
package com.obnetix.android.app;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * BaseApp 在每个 Activity 创建时入栈、销毁时出栈，栈顶即当前 Activity。
 */
public class AppManager {

    /**
     * The finish loops copy this stack to an array first, so the stack can change while they
     * iterate.
     */
    private static final Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的），没有时返回 null
     */
    public Activity currentActivity() {
        // Locks the stack so the empty check and lastElement read the same contents. Without it,
        // lastElement could throw NoSuchElementException.
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
        // Cleared here rather than waiting for each removal, so the stack is empty as soon as this
        // returns.
        activityStack.clear();
    }

    /**
     * 退出应用程序：结束所有Activity，再结束本进程
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // The process is killed right after finishing is requested.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
