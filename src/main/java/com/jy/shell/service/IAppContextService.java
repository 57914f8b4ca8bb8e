/*
 * Declares one lookup that returns the logged-in user's information as a raw Map.
 */
package com.jy.shell.service;

import java.util.Map;

public interface IAppContextService {

	/**
	 * 获取当前登录用户信息
	 */
	public Map getLogonUserInfo();

}
