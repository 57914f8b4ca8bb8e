package com.obnetix.android.networklib.netstate;

/**
 * @Description 网络状态观察接口
 */

public interface NetChangeObserver {

    /**
     * 网络状态由不可用到可用
     * @param type 当前活跃网络类型
     */
    void onConnect(NetWorkUtil.NetType type);

    /**
     * 网络状态由可用到不可用
     */
    void onDisConnect();

}
