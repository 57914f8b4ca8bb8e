/*
 * Declares a username and password login answered by a SysMessage, and a logout that takes nothing
 * and returns nothing.
 */
package com.jy.sys.service;

import org.btsf.core.vo.SysMessage;

public interface IRemoteAclService {

	public SysMessage login(String username, String password);

	public void logout();

}
