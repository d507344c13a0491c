/*
 * Exercises the insurance service by hand: it loads a Spring context, looks up the service
 * delegate, and sends cancel and reschedule requests carrying a fixed user's credentials. Field
 * initialisers run in order, with the static context first, then the delegate lookup, then the
 * user. Building an instance therefore already needs InsureClientContext.xml and the
 * insureServiceDelegateTarget bean. testOrderMaintain is a two-step exchange: orderMaintainInit
 * returns the current schedule, which is edited in place and sent back through orderMaintain.
 */
package com.tallevia.tdp.insure.eterm.service.testcase;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;
import com.tallevia.tdp.insure.eterm.service.client.servicedelegate.InsureServiceDelegate;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ABEModel {
	/**
	 * Shared by all instances and created once when the class loads, so a missing or broken XML
	 * file makes the class's initialisation fail.
	 */
	private static ApplicationContext context 
	 = new ClassPathXmlApplicationContext("InsureClientContext.xml"); 
	private InsureServiceDelegate  delegate
			= (InsureServiceDelegate)context.getBean("insureServiceDelegateTarget");
	private AbeUser abeUser = getAbeUser();
	/**
	 * 
	 * @param eTicketNo
	 * @throws Exception
	 */
	public void testCancelOrder(String eTicketNo) throws Exception
	{
		// The request carries only the ticket number and the user's credentials; the credentials
		// are read straight from the nested class's private fields, which are visible to the
		// enclosing class.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName(abeUser.getUserName());
		scheduleRQ.setOfficeCode(abeUser.officeCode);
		scheduleRQ.setPassword(abeUser.posswrod);
		
		// The returned ScheduleRS is discarded.
		delegate.cancelOrder(scheduleRQ);
	}
	
	public void testOrderMaintain(String eTicketNo) throws Exception
	{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName(abeUser.getUserName());
		scheduleRQ.setOfficeCode(abeUser.officeCode);
		scheduleRQ.setPassword(abeUser.posswrod);
		
		ScheduleRS scheduleRS = delegate.orderMaintainInit(scheduleRQ);
		// Continues only when the result is exactly "success"; an answer without a result stops here.
		if("success".equals(scheduleRS.getResult()))
		{
			/*
	         * 改签第一步 取得原始的保险信息，为每个航段添加一个保险项
	         */
			 PolicySchedule policySchedule = scheduleRS.getSchedule();
			 // 三个循环共用同一个迭代器，第一个循环结束后后两个循环不会执行
			 Iterator policyFlightItr = policySchedule.getPolicyFlights().iterator();
			 {
				 while (policyFlightItr.hasNext()) {
				 PolicyFlight policyFlight = (PolicyFlight) policyFlightItr.next();
							
				 InsuranceItem item = new InsuranceItem();
				 // Appends one empty item to each flight's own list in place, so the added items
				 // travel with policySchedule when it is sent back.
				 policyFlight.getInsuranceItems().add(item);
					
			}
			 }
			 
			 /*
		     * 清空航段中的保险信息
		     */
			
			 {
		       while (policyFlightItr.hasNext()) {
		    	   PolicyFlight policyFlight = (PolicyFlight) policyFlightItr.next();
		           policyFlight.setInsuranceItems(null);
			}
			  
			}
			/*
			     * 将航段中原始的保险剔除
			     */
			
			{
			      while (policyFlightItr.hasNext()) {
			    	  PolicyFlight policyFlight = (PolicyFlight) policyFlightItr.next();
			          Iterator items = policyFlight.getInsuranceItems().iterator();
			          // Items are first gathered into a set and removed after the inner loop, so
			          // the list is not changed while its own iterator is walking it.
			          Set removeItem = new HashSet();
			          while (items.hasNext()) {
			        	  InsuranceItem ii = (InsuranceItem) items.next();
			        	  removeItem.add(ii);
				}
			        	  policyFlight.getInsuranceItems().removeAll(removeItem);
				}
					}
				// The edited schedule is attached to the same request that already carries the
				// ticket and credentials and is sent as the second step; the new answer replaces
				// scheduleRS but is not read further.
				scheduleRQ.setPolicySchedule(policySchedule);
				scheduleRS = delegate.orderMaintain(scheduleRQ);
		}
		
			}

	public AbeUser getAbeUser()
	{
		// Builds a fresh user with a fixed user name, office code and password; it is called from
		// the field initialiser, so each instance gets its own copy.
		AbeUser au = new AbeUser();
		au.setUserName("demo_user");
		au.setOfficeCode("OFFICE_CODE_PLACEHOLDER");
		au.setPosswrod("PASSWORD_PLACEHOLDER");
		return au;
	}
	/**
	 * Inner, non-static class holding login details, so each of its instances is tied to an
	 * enclosing ABEModel.
	 */
	class AbeUser
	{
		private String userName;
		private String officeCode;
		private String posswrod;
			public String getUserName() {
				return userName;
			}
			public void setUserName(String userName) {
				this.userName = userName;
			}
			public String getOfficeCode() {
				return officeCode;
			}
			public void setOfficeCode(String officeCode) {
				this.officeCode = officeCode;
			}
			public String getPosswrod() {
				return posswrod;
			}
			public void setPosswrod(String posswrod) {
				this.posswrod = posswrod;
			}
			
		

	}
	
	
	

public static void main(String[] args)
	{
		// Only constructs the model, which loads the context and looks up the delegate; no test
		// method is called.
		new ABEModel();
	}
	

}
