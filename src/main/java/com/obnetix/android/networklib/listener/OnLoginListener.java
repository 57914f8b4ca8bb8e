package com.obnetix.android.networklib.listener;

import android.content.Intent;

/**
 * @Description 用户登录情况
 */

public interface OnLoginListener {

    /**
     *  用户登录成功自动跳转相应的界面
     * @param intent 根据intent目标界面会跳转
     */

    void onLoginSuccess(Intent intent);

}
