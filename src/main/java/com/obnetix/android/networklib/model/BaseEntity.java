/*
 * Read-only outer envelope of an API reply: an integer response code, a message text and an
 * untyped data payload, with no setters.
 */
package com.obnetix.android.networklib.model;

/**
 * 接口返回的外层数据：响应码、响应信息与数据
 */
public class BaseEntity {
    private int respCode;
    private String respContent;
    private Object data;

    public int getRespCode() {
        return respCode;
    }

    public String getRespContent() {
        return respContent;
    }

    public Object getData() {
        return data;
    }
}
