/*
 * Declares the service for SysUser records. Users are looked up by user name, id or property
 * arrays, saves and deletes return booleans, and queries run from arrays, HQL or SQL, with paged
 * forms.
 */
package com.jy.sys.service;

import com.jy.sys.bo.SysUser;

import java.util.List;

public interface ISysUserService {

	/**
	 * Looks up a single user by user name instead of by numeric id.
	 */
	public SysUser getByUserName(String userName);

	public SysUser get(Long id);

	public boolean save(SysUser sysUser);

	public boolean delete(SysUser sysUser);

	public SysUser get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public List findBySql(String sql);

	public List find(String hql);

	public List find(String hql, int firstResult, int maxResults);

	/**
	 * Paged form: firstResult is the starting offset and maxResults caps the rows returned.
	 */
	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

}
