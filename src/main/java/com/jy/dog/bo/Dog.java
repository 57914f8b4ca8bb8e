/*
 * Serializable bean for a registered dog. It links to its owner by the owner number string, not by
 * an object reference, and photo records point back to it through the same dog number. Every field
 * is a plain getter and setter pair with no checks, so null or empty values pass through
 * unchanged.
 */
package com.jy.dog.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 犬只
 */
public class Dog implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String dogNo; // 犬只编号
	private String ownerNo; // 犬主编号
	private String name; // 犬种
	private String looks; // 毛色
	private String nickName; // 昵称
	/**
	 * Weight is free text, so no unit or numeric range is enforced.
	 */
	private String weight; // 体重
	/**
	 * The status codes are strings, so compare them with string equality against values like "1",
	 * not the integer 1.
	 */
	private String state; // 状态 1在养 2死亡 3丢失 4赠送 5出售
	private String comments; // 备注
	private Date createTime; // 登记时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDogNo() {
		return dogNo;
	}

	public void setDogNo(String dogNo) {
		this.dogNo = dogNo;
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

	public String getLooks() {
		return looks;
	}

	public void setLooks(String looks) {
		this.looks = looks;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
