/*
 * Carries everything known about one ticket's insurance: passenger, ticket and agent details, the
 * applicant and the insured person, summary totals, and the flight segments that hold the items.
 * One instance goes out inside a ScheduleRQ and comes back inside each ScheduleRS, so the same
 * fields serve both requests and answers. The bean never recomputes its totals. insuranceCount is
 * checked by the maintain rules against the items actually present across all segments.
 * Collections are stored and returned by reference.
 */
package com.tallevia.tdp.insure.eterm.service.client.model;

import java.io.Serializable;
import java.util.Set;

/**
 * 一张电子客票的保单信息
 */
public class PolicySchedule implements Serializable{
	private static final long serialVersionUID = 2690356718840275132L;
	//电子票号
	private String ticketNo;
	//乘客姓名
	private String passengerName;
	private String passengerIDtype;
	private String passengerID;
	//票价
	private String ticketFare;
	//币种
	private String currencyType;
	/**
	 * Kept as a string, so a value such as "08673101" keeps its leading zero.
	 */
	private String iataNo;
	//OFFICE号
	private String officeCode;
	private String operator;
	private String operateTime;
	private String clientOperateTime;
	private String remark;
	private String airlineOrderNo;
	//ARL, BSP, BSP-I or BSP-D
	private String ticketType;
	private String transactionCode;
	private String checkTo;
	private String abeUser;
	private String cardType;
	//投保人
	private String applicantName;
	private String applicantIDtype;
	private String applicantID;
	private String applicantMobile;
	private String applicantEmail;
	//被保险人
	private String insuredName;
	private String insuredIDtype;
	private String insuredID;
	private String insuredMobile;
	private String insuredEmail;
	//保险项总数
	private int insuranceCount;
	/**
	 * Set directly and not recomputed when items or their premiums change. It is a float, with the
	 * same rounding of fractional amounts as item premiums.
	 */
	private float totalPremium;
	/**
	 * Like totalPremium, stored as given, with no link to the items' repay values.
	 */
	private float totalRepay;
	//航段, PolicyFlight的Set
	private Set policyFlights;

	/**
	 * Answers repeat the request's ticket number here: 13 digits with no hyphen, e.g.
	 * "7312340123339".
	 */
	public String getTicketNo() {
		return ticketNo;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getPassengerIDtype() {
		return passengerIDtype;
	}
	public void setPassengerIDtype(String passengerIDtype) {
		this.passengerIDtype = passengerIDtype;
	}
	public String getPassengerID() {
		return passengerID;
	}
	public void setPassengerID(String passengerID) {
		this.passengerID = passengerID;
	}
	public String getTicketFare() {
		return ticketFare;
	}
	public void setTicketFare(String ticketFare) {
		this.ticketFare = ticketFare;
	}
	public String getCurrencyType() {
		return currencyType;
	}
	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}
	public String getIataNo() {
		return iataNo;
	}
	public void setIataNo(String iataNo) {
		this.iataNo = iataNo;
	}
	public String getOfficeCode() {
		return officeCode;
	}
	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public String getClientOperateTime() {
		return clientOperateTime;
	}
	public void setClientOperateTime(String clientOperateTime) {
		this.clientOperateTime = clientOperateTime;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAirlineOrderNo() {
		return airlineOrderNo;
	}
	public void setAirlineOrderNo(String airlineOrderNo) {
		this.airlineOrderNo = airlineOrderNo;
	}
	public String getTicketType() {
		return ticketType;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public String getTransactionCode() {
		return transactionCode;
	}
	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}
	public String getCheckTo() {
		return checkTo;
	}
	public void setCheckTo(String checkTo) {
		this.checkTo = checkTo;
	}
	public String getAbeUser() {
		return abeUser;
	}
	public void setAbeUser(String abeUser) {
		this.abeUser = abeUser;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getApplicantName() {
		return applicantName;
	}
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	public String getApplicantIDtype() {
		return applicantIDtype;
	}
	public void setApplicantIDtype(String applicantIDtype) {
		this.applicantIDtype = applicantIDtype;
	}
	public String getApplicantID() {
		return applicantID;
	}
	public void setApplicantID(String applicantID) {
		this.applicantID = applicantID;
	}
	public String getApplicantMobile() {
		return applicantMobile;
	}
	public void setApplicantMobile(String applicantMobile) {
		this.applicantMobile = applicantMobile;
	}
	public String getApplicantEmail() {
		return applicantEmail;
	}
	public void setApplicantEmail(String applicantEmail) {
		this.applicantEmail = applicantEmail;
	}
	public String getInsuredName() {
		return insuredName;
	}
	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}
	public String getInsuredIDtype() {
		return insuredIDtype;
	}
	public void setInsuredIDtype(String insuredIDtype) {
		this.insuredIDtype = insuredIDtype;
	}
	public String getInsuredID() {
		return insuredID;
	}
	public void setInsuredID(String insuredID) {
		this.insuredID = insuredID;
	}
	public String getInsuredMobile() {
		return insuredMobile;
	}
	public void setInsuredMobile(String insuredMobile) {
		this.insuredMobile = insuredMobile;
	}
	public String getInsuredEmail() {
		return insuredEmail;
	}
	public void setInsuredEmail(String insuredEmail) {
		this.insuredEmail = insuredEmail;
	}
	/**
	 * The maintain check compares this with the items present. With no items anywhere, 0 passes
	 * and 1 gives the total-count error. A plan over two segments with one item each comes back
	 * with 2.
	 */
	public int getInsuranceCount() {
		return insuranceCount;
	}
	public void setInsuranceCount(int insuranceCount) {
		this.insuranceCount = insuranceCount;
	}
	public float getTotalPremium() {
		return totalPremium;
	}
	public void setTotalPremium(float totalPremium) {
		this.totalPremium = totalPremium;
	}
	public float getTotalRepay() {
		return totalRepay;
	}
	public void setTotalRepay(float totalRepay) {
		this.totalRepay = totalRepay;
	}
	/**
	 * Returns the stored raw set of PolicyFlight. The tests fill it with a HashSet, whose
	 * iteration order has nothing to do with flightOrder.
	 */
	public Set getPolicyFlights() {
		return policyFlights;
	}
	public void setPolicyFlights(Set policyFlights) {
		this.policyFlights = policyFlights;
	}
}
