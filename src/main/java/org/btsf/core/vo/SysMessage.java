/*
 * Holds the serializable result of a server call. The success flag and the message are public
 * fields with no setters, while the data and the code are reached through accessors.
 */
package org.btsf.core.vo;

import java.io.Serializable;

/**
 * 服务端调用结果：是否成功、提示信息、返回数据与编码（如短信验证码）
 */
public class SysMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message;
	private Object data;
	private String code;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
