package com.obnetix.android.networklib;

/**
 * 请求Header常量
 */

public interface ReqHeader {


    /**
     * Key
     *
     */
    interface Key {

        String IDENTITY = "IDENTITY";

        //设备唯一标识码
        String UUID = "UUID";

        String APP_CODE="APPCODE";

        String APP_VERSION_CODE="APPVERSIONCODE";

        String CARRIER_NAME = "CARRIERNAME";

        // 网络类型
        String NETWORK_STATUS = "NETWORKSTATUS";

        /**
         * Same value as HTTP_PHONENAME, which HeaderInterceptor fills with Build.BRAND.
         */
        String PHONENAME = "PHONENAME";

        String PHONE_MODEL = "PHONEMODEL";

        /**
         * Mixed case unlike the other keys; HTTP header names are case-insensitive anyway.
         */
        String PLATFORM_FLAG = "OS_platformFlag";

        //系统版本
        String SYSTEM_VERSION="SYSTEMVERSION";

        /**
         * Same string as SYSTEM_VERSION and HTTP_SYSTEMVERSION, so all three name one header.
         */
        String SYSTEMVERSION = "SYSTEMVERSION";

        //系统名字
        String SYSTEMNAME="SYSTEMNAME";


        String RATIO = "RATIO";


        /**
         * HeaderInterceptor sends Build.MODEL under this key.
         */
        String HTTP_PHONETYPE = "PHONETYPE";

//        http header PHONENAME  厂商
        String HTTP_PHONENAME= "PHONENAME";

//        http header SYSTEMVERSION 系统版本
        String HTTP_SYSTEMVERSION= "SYSTEMVERSION";


//        http header CARRIERNAME  运营商
        String HTTP_CARRIERNAME= "CARRIERNAME";

//        http header RATIO  屏幕分辨率
        String HTTP_RATIO= "RATIO";

//        http header NETWORKSTATUS  网络连接
        String HTTP_NETWORKSTATUS= "NETWORKSTATUS";
    }
}
