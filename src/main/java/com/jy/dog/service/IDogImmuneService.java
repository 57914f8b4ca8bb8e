/*
 * Declares the service for immunization records. Saving takes the record together with an
 * attachment list and answers with a SysMessage, and deletion takes ids in one String. Lookups,
 * counts and paged queries take property name and value arrays, HQL or SQL strings.
 */
package com.jy.dog.service;

import com.jy.dog.bo.DogImmune;

import java.util.List;

import org.btsf.core.vo.SysMessage;

public interface IDogImmuneService {

	/**
	 * Returns a SysMessage rather than a boolean, so callers read the outcome from that message.
	 */
	public SysMessage save(DogImmune instance, List attach);

	/**
	 * Takes the ids as a single String, not a record object or a list.
	 */
	public boolean delete(String ids);

	public DogImmune get(Long id);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public DogImmune get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public int getRecordCount(String hql);

	public List findBySql(String sql);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	public List findBySql(String sql, int firstResult, int maxResults);
	/**
	 * 
	 * @param immune 免疫记录对象
	 */
	public SysMessage saveAppendAttach(DogImmune immune, List attach);

}
