/*
 * Holds server address constants; ApiManager builds every Retrofit service from Base_URL.
 */
package com.obnetix.android.networklib;

public interface Api {
    String DOMAIN_URL = "http://www.baidu.com";
    String BASE_API = "http://www.baidu.com/v1.0/";
    String Base_URL = "http://www.baidu.com/v1.0/";
}
