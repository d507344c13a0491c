/*
 * Holds one fixed set of login and insurance-product settings picked by a type key. The
 * constructor matches the key against the five type constants and calls the matching private
 * method, which fills the fields with literal values. After that the getters only read them. There
 * are no setters, so an instance's settings never change after construction.
 */
package com.tallevia.tdp.insure.eterm.service.testcase;

public class ABEUserInfo {

	/**
	 * These constants are the keys the constructor accepts. Matching uses String.equals, so it is
	 * exact and case-sensitive: "xiahangsite" must be passed in lower case, and the other keys in
	 * upper case.
	 */
	public static final String  ABE_USER_TYPE_yilong="YILONG";
	public static final String 	ABE_USER_TYPE_guohang="GUOHANG";
	public static final String 	ABE_USER_TYPE_shanhang="SHANHANG";
	public static final String 	ABE_USER_TYPE_test="HANGXIN";
	public static final String 	ABE_USER_TYPE_xiahangsite="xiahangsite";
	
	public String getAbeUser() {
		return abeUser;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public String getIata() {
		return iata;
	}

	public String getCheckTo() {
		return checkTo;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getAbePassword() {
		return abePassword;
	}

	public String getPremium() {
		return premium;
	}

	public String getRepay() {
		return repay;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Only the private fill methods assign these fields, and only while the constructor runs.
	 */
	private String abeUser;
	private String abePassword;
	private String officeCode;
	private String iata;
	private String checkTo;
	private String protocolId;
	private String protocolName;
	private String productId;
	private String productCode;
	private String productName;
	private String companyCode;
	private String companyName;
	/**
	 * Premium and repay are held as text, such as "20" and "600000", so any arithmetic on them
	 * needs parsing first.
	 */
	private String premium;
	private String repay;
	private String remark;
	
	
	
	/**
	 * The key is tested against each constant in turn, and only the first match runs a fill
	 * method. A key that matches none leaves every field null. A null key throws
	 * NullPointerException at the first equals call.
	 */
	public ABEUserInfo(String abeUserType) {
		
		if (abeUserType.equals(ABE_USER_TYPE_guohang)) {
			ABEUserInfo_guohang();
		} else if (abeUserType.equals(ABE_USER_TYPE_yilong)) {
			ABEUserInfo_yilong();
		} else if (abeUserType.equals(ABE_USER_TYPE_shanhang)) {
			ABEUserInfo_shanhang();
		} else if (abeUserType.equals(ABE_USER_TYPE_test)) {
			ABEUserInfo_test();
		}else if (abeUserType.equals(ABE_USER_TYPE_xiahangsite)) {
			ABEUserInfo_XHSite();
		}
	}
	
	/**
	 * 
	 * 国航
	 * 
	 */
	private void ABEUserInfo_guohang(){
		// Each fill method sets the same group of fields. Profiles that share a value still repeat
		// it as a separate literal, so editing one profile never changes another.
		this.abeUser ="CAB2C";
		this.abePassword ="<password>";
		this.officeCode ="pek888b";
		this.iata ="08611111";
		this.checkTo ="A";
		this.protocolId ="01001";
		this.protocolName ="航旅无忧";
		// The same 32-character product id appears in four profiles; the profile at 134 uses a
		// different id and product code.
		this.productId ="2c9184e31be3f624011be3f854500002";
		this.productCode="1000000";
		this.productName ="航意险";
		this.companyCode ="ACSS";
		this.companyName ="中航三星保险股份有限公司(国航)";
		this.premium = "20";
		this.repay = "600000";
	}
	
	/**
	 * 
	 * 艺龙
	 * 
	 */
	private void ABEUserInfo_yilong(){
		
		this.abeUser ="BJS746ABE";
		this.abePassword ="<password>";
		this.officeCode ="bjs746c";
		this.iata ="08611111";
		this.checkTo ="A";
		this.protocolId ="03001";
		this.protocolName ="艺龙七天短期交通意外险";
		this.productId ="2c9184e31be3f624011be3fb1e6d0006";
		this.productCode="4000000";
		this.productName ="七天短期交通意外险";
		this.companyCode ="PARS";
		this.companyName ="中国平安人寿保险股份有限公司";
		this.premium = "20";
		this.repay = "500000";
	}
	/**
	 * 
	 * 山航
	 * 
	 */
	private void ABEUserInfo_shanhang(){
		this.abeUser ="SCB2C";
		this.abePassword ="<password>";
		this.officeCode ="sdh888b";
		this.iata ="08611111";
		this.checkTo ="A";
		this.protocolId ="02001";
		this.protocolName ="山航航意险";
		this.productId ="2c9184e31be3f624011be3f854500002";
		this.productCode="1000000";
		this.productName ="航意险";
		this.companyCode ="PASD";
		this.companyName ="平安养老保险股份有限公司(山东分)";
		this.premium = "20";
		this.repay = "600000";
	}
	
	
	
	/**
	 * 
	 * 
	 * 调试、开发用账号
	 *  
	 */
	private void ABEUserInfo_test(){
		// This profile copies its protocol, product, company, premium and repay values from the
		// profile at 155. Only the login user and office code differ.
		this.abeUser ="fd050";
		this.abePassword ="<password>";
		this.officeCode ="pek099c";
		this.iata ="08611111";
		this.checkTo ="A";
		this.protocolId ="02001";
		this.protocolName ="山航航意险";
		this.productId ="2c9184e31be3f624011be3f854500002";
		this.productCode="1000000";
		this.productName ="航意险";
		this.companyCode ="PASD";
		this.companyName ="平安养老保险股份有限公司(山东分)";
		this.premium = "20";
		this.repay = "600000";
	}
	
	/**
	 * 
	 * 厦航网站
	 * 
	 */
	private void ABEUserInfo_XHSite(){
		this.abeUser ="XMB2C";
		this.abePassword ="<password>";
		this.officeCode ="xmn021b";
		// The iata value here differs from the value shared by the other four profiles.
		this.iata ="08673101";
		this.checkTo ="A";
		this.protocolId ="05003";
		this.protocolName ="厦航网站航意险";
		this.productId ="2c9184e31be3f624011be3f854500002";
		this.productCode="1000000";
		this.productName ="航意险";
		this.companyCode ="PAXM";
		this.companyName ="平安养老保险股份有限公司(厦门分)";
		this.premium = "20";
		this.repay = "600000";
	}
	
}
