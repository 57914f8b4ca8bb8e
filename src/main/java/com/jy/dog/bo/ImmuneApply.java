/*
 * Serializable bean for a vaccine requisition. It holds an application number, applicant, date,
 * requested quantity, status, auditor and the organisation code of the requesting town or street.
 * Every value is a plain string or a Date with no checks.
 */
package com.jy.dog.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 疫苗领用申请
 */
public class ImmuneApply implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String flowNo; // 申请单号
	private String applyUser; // 申请人
	private Date applyDate; // 申请日期
	/**
	 * The quantity is text, so a caller needing arithmetic must parse it and handle non-numeric
	 * input.
	 */
	private String quantity; // 申领数量
	/**
	 * No status values are defined in this class, so any string is accepted.
	 */
	private String state; // 状态
	private String auditUser; // 审核人
	private String orgCode; // 镇街编码

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFlowNo() {
		return flowNo;
	}

	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}

	public String getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(String applyUser) {
		this.applyUser = applyUser;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAuditUser() {
		return auditUser;
	}

	public void setAuditUser(String auditUser) {
		this.auditUser = auditUser;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

}
