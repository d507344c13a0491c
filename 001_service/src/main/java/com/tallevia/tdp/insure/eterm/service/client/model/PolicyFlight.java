/*
 * Describes one flight segment of a ticket's policy, together with the insurance items bought on
 * it. It is a mutable bean held in PolicySchedule's flight set. The request checks treat
 * policyFlightID, and for maintenance flightOrder, as keys that must not repeat among the segments
 * of one request. After order maintenance a segment can hold an empty item set.
 */
package com.tallevia.tdp.insure.eterm.service.client.model;

import java.io.Serializable;
import java.util.Set;

/**
 * 保单的一个航段
 */
public class PolicyFlight implements Serializable{
	private static final long serialVersionUID = 7713260957731054853L;
	/**
	 * Must be unique among the segments of one request. Two segments with ID "1" are refused by
	 * both the plan check and the maintain check.
	 */
	private String policyFlightID;
	//航段序号
	private String flightOrder;
	private String carrier;
	/**
	 * In the test data the number already includes the carrier prefix, e.g. carrier "MF" with
	 * "MF8129".
	 */
	private String flightNumber;
	private String originAirport;
	private String destAirport;
	//yyyyMMdd
	private String flightDate;
	//HHmm
	private String flightTime;
	private String flightStatus;
	private String reissueFlag;
	private String operateTime;
	//保险项, InsuranceItem的Set
	private Set insuranceItems;

	public String getPolicyFlightID() {
		return policyFlightID;
	}
	public void setPolicyFlightID(String policyFlightID) {
		this.policyFlightID = policyFlightID;
	}
	public String getFlightOrder() {
		return flightOrder;
	}
	public void setFlightOrder(String flightOrder) {
		this.flightOrder = flightOrder;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public String getOriginAirport() {
		return originAirport;
	}
	public void setOriginAirport(String originAirport) {
		this.originAirport = originAirport;
	}
	public String getDestAirport() {
		return destAirport;
	}
	public void setDestAirport(String destAirport) {
		this.destAirport = destAirport;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getFlightTime() {
		return flightTime;
	}
	public void setFlightTime(String flightTime) {
		this.flightTime = flightTime;
	}
	public String getFlightStatus() {
		return flightStatus;
	}
	public void setFlightStatus(String flightStatus) {
		this.flightStatus = flightStatus;
	}
	public String getReissueFlag() {
		return reissueFlag;
	}
	public void setReissueFlag(String reissueFlag) {
		this.reissueFlag = reissueFlag;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	/**
	 * Returns the stored set itself, so adding to it changes this flight, as the tests do. The
	 * maintain check accepts a null set as long as the schedule's insurance count is 0.
	 */
	public Set getInsuranceItems() {
		return insuranceItems;
	}
	public void setInsuranceItems(Set insuranceItems) {
		this.insuranceItems = insuranceItems;
	}
}
