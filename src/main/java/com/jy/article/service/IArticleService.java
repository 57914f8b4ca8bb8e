/*
 * Declares the persistence operations for Article records. Save and delete report success as a
 * boolean, and lookups work by id or by arrays of property names and values with an order clause.
 * Record counts come from those arrays or from an HQL string, and queries can be paged or run as
 * raw SQL.
 */
package com.jy.article.service;

import com.jy.article.bo.Article;

import java.util.List;

public interface IArticleService {

	public boolean save(Article instance);

	public boolean delete(Article instance);

	public Article get(Long id);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public Article get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public int getRecordCount(String hql);

	public List findBySql(String sql);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	public List findBySql(String sql, int firstResult, int maxResults);

}
