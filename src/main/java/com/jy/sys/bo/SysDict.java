/*
 * Serializable bean for one data dictionary entry: a display name keyed by a dictionary type and a
 * code.
 */
package com.jy.sys.bo;

import java.io.Serializable;

/**
 * 数据字典
 */
public class SysDict implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	/**
	 * Type and code are free strings, and nothing here enforces that a pair is unique.
	 */
	private String dictType; // 字典类型
	private String dictCode; // 字典编码
	private String name; // 名称

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
