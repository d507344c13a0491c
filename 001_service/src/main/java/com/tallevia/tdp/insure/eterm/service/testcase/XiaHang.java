/*
 * Reads a ticket's insurance schedule through a delegate bean loaded from a Spring context. It
 * then edits that schedule: segments on a given flight list lose all their insurance items, and
 * the other segments keep only items that have a 32-character id. Finally it submits the edited
 * schedule as a maintenance request. getScheduleRS must run first, and its returned schedule is
 * what orderMaintainPolicySchedule sends; main chains the two for one flight and one ticket. Both
 * requests use the same per-instance login fields and delegate.
 */
package com.tallevia.tdp.insure.eterm.service.testcase;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;
import com.tallevia.tdp.insure.eterm.service.client.servicedelegate.InsureServiceDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 
 * 
 *功能说明 
 *从一个客票中取策略，并退废未购买的航段
 * 
 */
public class XiaHang {

	/**
	 * userName, officeCode and password are copied into both the init request and the submit
	 * request.
	 */
	private String userName = "MFB2C";
	private String password = "<password>";
	private String officeCode = "xmn004b";
	private String iataNo = "10042000";
	private String currencyType = "CNY";
	/**
	 * checkTo is written onto the edited schedule just before it is returned for submission.
	 */
	private String checkTo = "A";
	private String carrier = "MF";
	private String flightStatus = "OPEN";
	private String companyCode = "PAXM";
	private String companyName = "平安养老保险股份有限公司(厦门分)";
	private float  premium = 20;
	private float  repay = 600000;
	private int    insuranceCount = 1;
	private String benefitorType = "4";
	private String insuranceProductId = "2c9184e31be3f624011be3f854500002";
	private String productCode = "1000000";
	private String insuranceProductName = "航意险";
	private String protocolId = "05001";
	private String protocolProductName = "厦航航意险";
	
	/**
	 * Field initializers run for each new instance, so every XiaHang reads InsureClientContext.xml
	 * and builds its own context. If the bean name is missing from that file, getBean throws, and
	 * construction fails.
	 */
	ApplicationContext context = new ClassPathXmlApplicationContext("InsureClientContext.xml");
	InsureServiceDelegate delegate = (InsureServiceDelegate)context.getBean("insureServiceDelegateTarget");

	
	public ScheduleRS getScheduleRS(List flightNoList, String ticketNo) throws Exception {
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		//设置客票号
		String ETicketNo = ticketNo.replaceAll("-", "");
		scheduleRQ.setETicketNo(ETicketNo);
		//设置登陆工号
		scheduleRQ.setUserName(userName);
		//设置登陆的PID
		scheduleRQ.setOfficeCode(officeCode);
		//设置登陆的密码
		scheduleRQ.setPassword(password);
		//初始化退保维护
		ScheduleRS scheduleRS = delegate.orderMaintainInit(scheduleRQ);
		
		//得到初始化投保信息
		PolicySchedule policySchedule = scheduleRS.getSchedule();
		//得到航段的投保信息
		Set<PolicyFlight> policyFlight = policySchedule.getPolicyFlights();
		Iterator<PolicyFlight> policyFlightItr = policyFlight.iterator();
		while(policyFlightItr.hasNext()){
			PolicyFlight flightTemp = policyFlightItr.next();
			//列表中的航段：扣减已有保单的份数、保费和保额，并清空其投保项
			if(flightNoList.contains(flightTemp.getFlightNumber())){
				Iterator<InsuranceItem> insuranceItemItr = flightTemp.getInsuranceItems().iterator();
				while (insuranceItemItr.hasNext()) {
					InsuranceItem insuranceItem = insuranceItemItr.next();
					// Only items with a 32-character id reduce the totals. For example, a count of
					// 2 with a total premium of 40, less one such item with premium 20, leaves a
					// count of 1 and a premium of 20. Other items in the segment are dropped
					// without changing any total.
					if(insuranceItem.getItemID()!=null && insuranceItem.getItemID().length()==32){
						//修改总的投保份数
						policySchedule.setInsuranceCount(policySchedule.getInsuranceCount()-1);
						//修改PolicySchedule中对应的总保费和总保额
						policySchedule.setTotalPremium(policySchedule.getTotalPremium()-insuranceItem.getPremium());
						policySchedule.setTotalRepay(policySchedule.getTotalRepay()-insuranceItem.getRepay());
					}
				}
				//清空该航段的投保项
				flightTemp.setInsuranceItems(null);
			}else{
				
				Iterator<InsuranceItem> insuranceItemItr = flightTemp.getInsuranceItems().iterator();
				// Kept items go into a separate set instead of being removed from the set being
				// iterated. In this branch the schedule totals are left unchanged.
				Set<InsuranceItem> newInsuranceItemSet = new HashSet<InsuranceItem>();
				while (insuranceItemItr.hasNext()) {
					InsuranceItem insuranceItem = insuranceItemItr.next();
					if(insuranceItem.getItemID()!=null && insuranceItem.getItemID().length()==32){
						// 在新集合中收集要保留的投保项
						newInsuranceItemSet.add(insuranceItem);
					}
				}
				//其它航段只保留已有保单号（32位ID）的投保项
				flightTemp.setInsuranceItems(newInsuranceItemSet);
			}
		}
		policySchedule.setCheckTo(checkTo);
		
		// The response is returned with its schedule modified in place, so getSchedule() on it
		// yields the edited segments.
		return scheduleRS;
	}
	
	/**
	 * The ticket number is taken from the schedule itself, not passed in separately.
	 */
	public ScheduleRS orderMaintainPolicySchedule( PolicySchedule maitainInitSchedue) throws Exception {
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		//设置客票号
		scheduleRQ.setETicketNo(maitainInitSchedue.getTicketNo());
		//设置登陆工号
		scheduleRQ.setUserName(userName);
		//设置登陆的PID
		scheduleRQ.setOfficeCode(officeCode);
		//设置登陆的密码
		scheduleRQ.setPassword(password);
		//提交退保维护
		scheduleRQ.setPolicySchedule(maitainInitSchedue);
		ScheduleRS scheduleRS = delegate.orderMaintain(scheduleRQ);
		// The result is only printed, not tested; the caller receives the response to check.
		System.out.println("退保是否成功:"+scheduleRS.getResult()+"   "+scheduleRS.getMessage());
		return scheduleRS;
	}
 
	public static void main(String[] args) {
		
		//需要处理的航段
		List flightNoList = new ArrayList();
		flightNoList.add("MF8329");
		
		XiaHang ta = new XiaHang();
		try {
			// The submit step runs only if loading the schedule did not throw. Any exception from
			// either step ends up in the catch below.
			ScheduleRS rs = ta.getScheduleRS(flightNoList, "731-2340123339");
			ta.orderMaintainPolicySchedule(rs.getSchedule());
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
