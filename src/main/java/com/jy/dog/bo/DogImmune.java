/*
 * Serializable data holder for one immunization record. It has a Long id, a base group of fields
 * and an added group of owner, dog and vaccine details. Each field has a plain getter and setter
 * with no checks or conversions.
 */
package com.jy.dog.bo;

import java.io.Serializable;
import java.util.Date;

public class DogImmune implements Serializable {
	/**
	 * Fixed serialization version; if it changes, instances serialized with the old value no
	 * longer deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wrapper Long, so it stays null until something assigns it.
	 */
	private Long id;
	/************基本字段开始****************/
	private String immuneNo; // 免疫记录编号
	private String ownerNo; // 所免犬主编号
	/**
	 * The getter and setter hand over the same Date object rather than a copy, so a change made by
	 * any holder shows in this record.
	 */
	private Date immuneTime; // 所免时间
	private String userName; // 录入用户
	private String fullName; // 免疫记录所属人员
	/**
	 * Both coordinates are primitive doubles that default to 0.0, so a position never set looks
	 * the same as a real zero coordinate.
	 */
	private double longitude; // 经度
	private double latitude; // 纬度
	private String orgCode; // 乡镇
	/************基本字段结束****************/
	
	/************新增字段开始****************/
	private String ownerName; // 犬主姓名
	private String ownerTelphone; // 犬主电话
	private String dogNo; // 犬只编号
	private String dogName; // 犬只名称
	private String vaccineKind; // 免疫种类
	/**
	 * Both quantities are Strings, so nothing here enforces a numeric format or range.
	 */
	private String vaccineQty; // 疫苗数量
	private String immunityQty; // 接种数量
	private String vaccineFactory; // 疫苗厂家
	private String vaccineBatch; // 生产批号
	/**
	 * Kept as a String; nothing in this class parses or checks it as a date.
	 */
	private String resistDate; // 防疫证编号
	private String comments; // 备注
	private String dogNickName; // 犬只昵称
	/************新增字段结束****************/

	public Long getId() {
		return this.id;
	}

	/**
	 * Setters assign as given, so null and empty strings are stored unchanged.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getImmuneNo() {
		return immuneNo;
	}

	public void setImmuneNo(String immuneNo) {
		this.immuneNo = immuneNo;
	}

	public String getOwnerNo() {
		return ownerNo;
	}

	public void setOwnerNo(String ownerNo) {
		this.ownerNo = ownerNo;
	}

	public Date getImmuneTime() {
		return immuneTime;
	}

	/**
	 * Stores the caller's Date reference itself; later changes the caller makes to that object
	 * show through getImmuneTime.
	 */
	public void setImmuneTime(Date immuneTime) {
		this.immuneTime = immuneTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerTelphone() {
		return ownerTelphone;
	}

	public void setOwnerTelphone(String ownerTelphone) {
		this.ownerTelphone = ownerTelphone;
	}

	public String getDogNo() {
		return dogNo;
	}

	public void setDogNo(String dogNo) {
		this.dogNo = dogNo;
	}

	public String getDogName() {
		return dogName;
	}

	public void setDogName(String dogName) {
		this.dogName = dogName;
	}

	public String getVaccineKind() {
		return vaccineKind;
	}

	public void setVaccineKind(String vaccineKind) {
		this.vaccineKind = vaccineKind;
	}

	public String getVaccineQty() {
		return vaccineQty;
	}

	public void setVaccineQty(String vaccineQty) {
		this.vaccineQty = vaccineQty;
	}

	public String getImmunityQty() {
		return immunityQty;
	}

	public void setImmunityQty(String immunityQty) {
		this.immunityQty = immunityQty;
	}

	public String getVaccineFactory() {
		return vaccineFactory;
	}

	public void setVaccineFactory(String vaccineFactory) {
		this.vaccineFactory = vaccineFactory;
	}

	public String getVaccineBatch() {
		return vaccineBatch;
	}

	public void setVaccineBatch(String vaccineBatch) {
		this.vaccineBatch = vaccineBatch;
	}

	public String getResistDate() {
		return resistDate;
	}

	public void setResistDate(String resistDate) {
		this.resistDate = resistDate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDogNickName() {
		return dogNickName;
	}

	public void setDogNickName(String dogNickName) {
		this.dogNickName = dogNickName;
	}
	
	
	
	
	
}
