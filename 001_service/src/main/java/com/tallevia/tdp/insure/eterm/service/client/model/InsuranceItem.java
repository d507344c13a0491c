/*
 * Holds one insurance product chosen or offered on one flight segment, as a plain mutable bean
 * that checks nothing itself. Rules such as the protocol format are applied by the request checks
 * before anything is sent. Instances sit in a PolicyFlight's item set. An offered item can carry
 * further items, keyed by company and product code. Amounts are floats, the count is an int, and
 * every other value, days of cover included, is a string.
 */
package com.tallevia.tdp.insure.eterm.service.client.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 一个航段上的一个保险项
 */
public class InsuranceItem implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 5396018724213360571L;
	/**
	 * Left unset on a new plan request. When it is set, it must pass the item ID format check,
	 * which refuses a value such as "short". Items stored by a plan come back with 32-character
	 * IDs.
	 */
	private String itemID;
	private String itemOrder;
	//保险公司
	private String companyCode;
	private String companyName;
	//受益人
	private String benefitorType;
	/**
	 * Required whenever benefitorType is anything other than "4". With type "4" it may stay empty,
	 * as it does in the test request.
	 */
	private String benefitorName;
	private String benefitorID;
	//协议
	private String protocolId;
	/**
	 * Goes with protocolId above, which must be an integer of 5 to 15 digits. "05003" passes,
	 * while a 32-character product ID placed there is refused.
	 */
	private String protocolProductName;
	//保险产品
	private String insuranceProductId;
	private String insuranceProductName;
	/**
	 * Appended directly after companyCode, with no separator, to form the keys of
	 * firstProductCompanyMap. For example, "PAXM" and "1000000" give "PAXM1000000".
	 */
	private String productCode;
	//yyyy-MM-dd HH:mm:ss
	private String validDate;
	private String invalidDate;
	private String insureDays;
	private String remark;
	private String remark1;
	private String remark2;
	private String remark3;
	private String remark4;
	private String remark5;
	private String reissueFlag;
	private String formerOrderId;
	private String ticketType;
	private String itemSource;
	//保单号
	private String insureNo;
	private String insuranceInsureNo;
	/**
	 * An int, so it reads 0 when never set.
	 */
	private int insuranceCount;
	//保费
	private float premium;
	//保险金
	private float repay;
	//公司代码+产品代码 到 InsuranceItem
	private Map firstProductCompanyMap;

	public String getItemID() {
		return itemID;
	}
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}
	public String getItemOrder() {
		return itemOrder;
	}
	public void setItemOrder(String itemOrder) {
		this.itemOrder = itemOrder;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getBenefitorType() {
		return benefitorType;
	}
	public void setBenefitorType(String benefitorType) {
		this.benefitorType = benefitorType;
	}
	public String getBenefitorName() {
		return benefitorName;
	}
	public void setBenefitorName(String benefitorName) {
		this.benefitorName = benefitorName;
	}
	public String getBenefitorID() {
		return benefitorID;
	}
	public void setBenefitorID(String benefitorID) {
		this.benefitorID = benefitorID;
	}
	public String getProtocolId() {
		return protocolId;
	}
	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}
	public String getProtocolProductName() {
		return protocolProductName;
	}
	public void setProtocolProductName(String protocolProductName) {
		this.protocolProductName = protocolProductName;
	}
	public String getInsuranceProductId() {
		return insuranceProductId;
	}
	public void setInsuranceProductId(String insuranceProductId) {
		this.insuranceProductId = insuranceProductId;
	}
	public String getInsuranceProductName() {
		return insuranceProductName;
	}
	public void setInsuranceProductName(String insuranceProductName) {
		this.insuranceProductName = insuranceProductName;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getValidDate() {
		return validDate;
	}
	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}
	public String getInvalidDate() {
		return invalidDate;
	}
	public void setInvalidDate(String invalidDate) {
		this.invalidDate = invalidDate;
	}
	public String getInsureDays() {
		return insureDays;
	}
	public void setInsureDays(String insureDays) {
		this.insureDays = insureDays;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark1() {
		return remark1;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public String getRemark3() {
		return remark3;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
	public String getRemark4() {
		return remark4;
	}
	public void setRemark4(String remark4) {
		this.remark4 = remark4;
	}
	public String getRemark5() {
		return remark5;
	}
	public void setRemark5(String remark5) {
		this.remark5 = remark5;
	}
	public String getReissueFlag() {
		return reissueFlag;
	}
	public void setReissueFlag(String reissueFlag) {
		this.reissueFlag = reissueFlag;
	}
	public String getFormerOrderId() {
		return formerOrderId;
	}
	public void setFormerOrderId(String formerOrderId) {
		this.formerOrderId = formerOrderId;
	}
	public String getTicketType() {
		return ticketType;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public String getItemSource() {
		return itemSource;
	}
	public void setItemSource(String itemSource) {
		this.itemSource = itemSource;
	}
	public String getInsureNo() {
		return insureNo;
	}
	public void setInsureNo(String insureNo) {
		this.insureNo = insureNo;
	}
	public String getInsuranceInsureNo() {
		return insuranceInsureNo;
	}
	public void setInsuranceInsureNo(String insuranceInsureNo) {
		this.insuranceInsureNo = insuranceInsureNo;
	}
	public int getInsuranceCount() {
		return insuranceCount;
	}
	public void setInsuranceCount(int insuranceCount) {
		this.insuranceCount = insuranceCount;
	}
	/**
	 * Premium and repay are floats, which hold whole amounts up to 16777216 exactly; 600000
	 * compares equal with no tolerance. Fractional amounts such as 0.1 are rounded to the nearest
	 * float.
	 */
	public float getPremium() {
		return premium;
	}
	public void setPremium(float premium) {
		this.premium = premium;
	}
	public float getRepay() {
		return repay;
	}
	public void setRepay(float repay) {
		this.repay = repay;
	}
	/**
	 * Returns the stored map itself, so changes made through it affect this item. The map is raw,
	 * so each value needs a cast to InsuranceItem, and it is null when never set.
	 */
	public Map getFirstProductCompanyMap() {
		return firstProductCompanyMap;
	}
	public void setFirstProductCompanyMap(Map firstProductCompanyMap) {
		this.firstProductCompanyMap = firstProductCompanyMap;
	}
}
