/*
 * Holds the inputs of one schedule request as a plain serializable bean: ticket number, login name
 * and password, office code, a PolicySchedule and several string flags. Callers fill it through
 * the setters, and nothing here checks or links the fields.
 */
package com.tallevia.tdp.insure.eterm.service.client.model;

import java.io.Serializable;

public class ScheduleRQ implements Serializable{
	/**
	 * A fixed serialization id, so changing it stops earlier serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = -8656779518556637690L;
	//电子票号
	private String eTicketNo;
	//用户名
	private String userName;
	//密码
	private String password;
	//OFFICE号
	private String officeCode;
	//旅行期限信息
	private PolicySchedule policySchedule;
	/**
	 * Starts as the text needn't until a caller sets it, and the field's spelling carries into its
	 * getter and setter.
	 */
	private String sesssionFlag = "needn't";

	//消息来源
	private String itemSource = "ABE";
	
	/**
	 * Stays null until set, like reissueFlag and privilegeFlag below.
	 */
	private String refresh;

	private String reissueFlag;

	//乘客编号
	private String passengerNo;

	private String privilegeFlag;
	
	/**
	 * Bean introspection keeps ETicketNo as written because its first two letters are capitals, so
	 * tools see that property rather than eTicketNo.
	 */
	public String getETicketNo() {
		return eTicketNo;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier.
	 */
	public void setETicketNo(String ticketNo) {
		eTicketNo = ticketNo;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public PolicySchedule getPolicySchedule() {
		return policySchedule;
	}
	public void setPolicySchedule(PolicySchedule policySchedule) {
		this.policySchedule = policySchedule;
	}
	public String getOfficeCode() {
		return officeCode;
	}
	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}	
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getSesssionFlag() {
		return sesssionFlag;
	}
	public void setSesssionFlag(String sesssionFlag) {
		this.sesssionFlag = sesssionFlag;
	}
	 
	public String getItemSource() {
		return itemSource;
	}
	public void setItemSource(String itemSource) {
		this.itemSource = itemSource;
	}
	public String getRefresh() {
		return refresh;
	}
	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}
	public void setReissueFlag(String reissueFlag) {
		this.reissueFlag = reissueFlag;
	}
	public String getReissueFlag() {
		return reissueFlag;
	}
	public void setPassengerNo(String passengerNo) {
		this.passengerNo = passengerNo;
	}
	public String getPassengerNo() {
		return passengerNo;
	}
	public void setPrivilegeFlag(String privilegeFlag) {
		this.privilegeFlag = privilegeFlag;
	}
	public String getPrivilegeFlag() {
		return privilegeFlag;
	}
}
