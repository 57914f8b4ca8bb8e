/*
 * Serializable bean for a dog owner. It holds contact details, the code and name of a town or
 * street, the village and an audit flag. Its toString joins name and phone, which is the text a
 * selection box shows for each owner.
 */
package com.jy.dog.bo;

import java.io.Serializable;

/**
 * 犬主
 */
public class DogOwner implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String ownerNo; // 犬主编号
	private String name; // 姓名
	private String telephone; // 手机号码
	private String address; // 住址
	private String orgCode; // 镇街编码
	private String orgName; // 镇街名称
	private String village; // 村别
	/**
	 * The flag is kept as the string Y or N rather than a boolean, so null is a third state that
	 * matches neither.
	 */
	private String isAudit; // 是否已审核 Y/N

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOwnerNo() {
		return ownerNo;
	}

	public void setOwnerNo(String ownerNo) {
		this.ownerNo = ownerNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getIsAudit() {
		return isAudit;
	}

	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}

	/**
	 * 选择框中显示的文字：姓名与手机号码
	 */
	@Override
	public String toString() {
		// String concatenation turns a null name or phone into the text null instead of failing.
		return name + " " + telephone;
	}
}
