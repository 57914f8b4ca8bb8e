/*
 * Declares the service for SysOrg records. It has a full org list and a separate leaf list, lookup
 * by code or id, boolean save and delete, and queries by property arrays, HQL or SQL, with paged
 * forms and a record count.
 */
package com.jy.sys.service;

import com.jy.sys.bo.SysOrg;

import java.util.List;

public interface ISysOrgService {

	/**
	 * 获取所有的机构
	 */
	public List getOrgList();

	/**
	 * Returns a separate list from getOrgList, with no parameters to filter it.
	 */
	public List getOrgLeafList();

	/**
	 * Looks up a single SysOrg by its code string instead of by id.
	 */
	public SysOrg getByCode(String code);

	public SysOrg get(Long id);

	public boolean save(SysOrg sysOrg);

	public boolean delete(SysOrg sysOrg);

	public SysOrg get(String[] propertyNames, Object[] values, String orderBy);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public List findBySql(String sql);

	public List find(String hql);

	public List find(String hql, int firstResult, int maxResults);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	public int getRecordCount(String[] propertyNames, Object[] values);

}
