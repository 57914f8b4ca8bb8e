package com.obnetix.android.networklib;

/**
 * 响应码对应的提示信息
 */
public class RespErrorAction {

    /**
     * Maps a response code constant to the Chinese text shown to the user. Each listed code has
     * its own message.
     */
    public static String getMsgByCode(int code) {
        switch (code) {
            case RespCode.CODE_SUCCESS:
                return "请求成功";
            case RespCode.CODE_LOGIN_ERROR:
                return "登录已过期，请重新登录";
            case RespCode.CODE_TOKEN_EXPIRED:
                return "Token已过期，请重新登录";
            case RespCode.CODE_DATA_PARSE_ERROR:
                return "数据解析异常";
            case RespCode.CODE_HTTP_ERROR:
                return "网络请求错误，请检查网络连接和请求地址";
            case RespCode.CODE_NO_DATA:
                return "查无数据";
            case RespCode.CODE_HAS_UPDATE_VERSION:
                return "发现新版本";
            case RespCode.CODE_NETWORD_ERROR:
                return "网络异常，请检查网络连接";
            case RespCode.CODE_NATIVE_NET_ERROR:
                return "网络连接失败";
            case RespCode.CODE_UNKNOWN:
                return "未知错误";
            // Every code without a case, including any business code from the server, gets the
            // generic server-error text, so the result is never null.
            default:
                return "服务器异常";
        }
    }
}
