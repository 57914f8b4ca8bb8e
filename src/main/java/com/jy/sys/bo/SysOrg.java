/*
 * Serializable bean for an organisation node, either a town or street or a village, linked upward
 * through a parent code.
 */
package com.jy.sys.bo;

import java.io.Serializable;

/**
 * 机构（镇街、村）
 */
public class SysOrg implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String code; // 机构编码
	private String name; // 机构名称
	/**
	 * A town or street holds the literal TOP here. A village holds its parent's code, so finding
	 * the parent means matching this value against another node's code.
	 */
	private String parentCode; // 上级编码，镇街为 TOP

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

}
