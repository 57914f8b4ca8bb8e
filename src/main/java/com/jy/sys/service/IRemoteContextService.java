/*
 * Declares read-only accessors for the logged-in session, where the user, menu and privileges come
 * back as untyped Objects, plus three getters for the current time as a Date.
 */
package com.jy.sys.service;

import java.util.Date;

public interface IRemoteContextService {

	public Object getLogonUser();

	public String getLogonUserName();

	public String getLogonUserOrgCode();

	public String getLogonType();

	public String getLogonUserStyle();

	public Object getLogonUserMenu();

	public Object getLogonUserPrivilege();

	public Date getCurrDateTime();

	public Date getCurrDate();

	public Date getCurrTimestamp();

}
