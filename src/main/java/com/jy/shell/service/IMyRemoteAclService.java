/*
 * Declares two login overloads, one taking only a user name and one adding a password, both
 * answering with a SysMessage.
 */
package com.jy.shell.service;

import org.btsf.core.vo.SysMessage;

public interface IMyRemoteAclService {

    public SysMessage login(String userName);

    public SysMessage login(String userName, String password);
}
