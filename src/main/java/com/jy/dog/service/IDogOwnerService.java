/*
 * Declares the service for dog owners and, through overloads of save, for their dogs. Owner and
 * dog saves return booleans, while the password change and the client audit and save return
 * SysMessage results. Lookups, counts and paged queries take property name and value arrays;
 * findDogs queries dogs with the same arrays.
 */
package com.jy.dog.service;

import com.jy.dog.bo.Dog;
import com.jy.dog.bo.DogOwner;

import java.util.List;

import org.btsf.core.vo.SysMessage;

public interface IDogOwnerService {

	public boolean save(DogOwner instance);

	public boolean delete(DogOwner instance);

	public DogOwner get(Long id);

	public List find(String[] propertyNames, Object[] values, String orderBy);

	public DogOwner get(String[] propertyNames, Object[] values, String orderBy);

	public int getRecordCount(String[] propertyNames, Object[] values);

	public int getRecordCount(String hql);

	public List findBySql(String sql);

	public List find(String[] propertyNames, Object[] values, String orderBy,
			int firstResult, int maxResults);

	/**
	 * Overloads save with a Dog parameter, so a call with a bare null argument won't compile
	 * without a cast to DogOwner or Dog.
	 */
	public boolean save(Dog instance);

	public boolean save(Dog instance, List attach);

	public List findBySql(String sql, int firstResult, int maxResults);

	public List findDogs(String[] propertyNames, Object[] values, String orderBy);

	/**
	 * Takes the owner key, the old password and the new password given twice, and reports the
	 * result as a SysMessage.
	 */
	public SysMessage saveChgPwd(String ownerkey, String oldPassword,
			String newPassword, String newPassword1);
	
	public SysMessage auditByClient(DogOwner instance) ;

	public SysMessage saveByClient(DogOwner instance);

}
