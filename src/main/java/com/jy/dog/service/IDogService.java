/*
 * Declares the service for Dog records. It covers boolean save and delete, lookups by id or by
 * property name and value arrays, and counts and paged queries. It also has a save that takes an
 * attachment list, a reminder query and two attachment queries.
 */
package com.jy.dog.service;

import com.jy.dog.bo.Dog;

import java.util.List;

public interface IDogService {

	public boolean save(Dog instance);

	public boolean delete(Dog instance);

	public Dog get(Long id);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public Dog get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public int getRecordCount(String hql);

	public List findBySql(String sql);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	/**
	 * Takes the dog together with a raw List of attachments and still reports only a boolean.
	 */
	public boolean save(Dog dog, List attachments);

	/**
	 * Runs a query given as an HQL string rather than as property arrays.
	 */
	public List findRemind(String hql);

	public List findAttach(String[] propertyNames, Object[] values,
			String orderBy);

	public List findBySql(String sql, int firstResult, int maxResults);

	/**
	 * Counts attachments from an HQL string and returns the total as an int.
	 */
	public int findAttachSize(String hql);

	

}
