/*
 * Declares the service for ImmuneApply records, with boolean save and delete, lookups by id or by
 * property arrays, counts and paged queries.
 */
package com.jy.dog.service;

import com.jy.dog.bo.ImmuneApply;

import java.util.List;

public interface IImmuneApplyService {

	public boolean save(ImmuneApply instance);

	public boolean delete(ImmuneApply instance);

	public ImmuneApply get(Long id);

	/**
	 * Returns a typed List<ImmuneApply>, while the findBySql methods return a raw List.
	 */
	public List<ImmuneApply> find(String[] propertyNames, Object[] values, String orderBy);

	public ImmuneApply get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public int getRecordCount(String hql);

	public List findBySql(String sql);

	/**
	 * Paged form: firstResult gives the starting offset and maxResults caps the number of rows
	 * returned.
	 */
	public List<ImmuneApply> find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	public List findBySql(String sql, int firstResult, int maxResults);



}
