package com.obnetix.android.networklib;

/**
 * 接口返回常量
 */

public interface RespCode {

    /**
     * BaseSubscriber passes this code to onFinish after every onNext.
     */
    int CODE_SUCCESS = 1000;

    /**
     * BaseSubscriber uses this code when onError receives a null exception.
     */
    int CODE_UNKNOWN = -10096;

    /**
     * 登陆过期
     */
    int CODE_LOGIN_ERROR = 9993;

    /**
     * 默认异常，
     * 服务器出现异常，请用msg提示内容
     */
    int CODE_PARSE_ERROR = -10010;

    /**
     * 默认异常，
     * 解析数据异常
     */
    int CODE_DATA_PARSE_ERROR = -10011;

    /**
     * token 过期
     */
    int CODE_TOKEN_EXPIRED = 9991;


    /**
     * HTTP请求错误,
     * 是否有网络连接
     * 检查请求URL是否存在
     */
    int CODE_HTTP_ERROR = -10030;
    /**
     * 查无数据
     */
    int CODE_NO_DATA = 1003;
    /**
     * 发现有版本需要更新
     */
    int CODE_HAS_UPDATE_VERSION = 8000;
    /**
     * 网络异常
     */
    int CODE_NETWORD_ERROR = -10020;
    /**
     * 原生构造的网络错误码
     */
    int CODE_NATIVE_NET_ERROR = -1000;
}
