/*
 * Declares the service for SysDict entries. Entries are looked up by id, by a dictionary type and
 * code pair, or by property name and value arrays, and saves and deletes report a boolean. Queries
 * accept arrays, HQL or SQL, with paged forms.
 */
package com.jy.sys.service;

import com.jy.sys.bo.SysDict;

import java.util.List;

public interface ISysDictService {

	/**
	 * Both the dictionary type and the code are needed to identify one entry.
	 */
	public SysDict getByDictTypeCode(String dictType, String dictCode);

	public SysDict get(Long id);

	public boolean save(SysDict sysDict);

	public boolean delete(SysDict sysDict);

	public SysDict get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public List findBySql(String sql);

	/**
	 * Overloads find with a single HQL string; the paged form adds a start offset and a row limit.
	 */
	public List find(String hql);

	public List find(String hql, int firstResult, int maxResults);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

}
