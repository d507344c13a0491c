/*
 * Drives the insurance service delegate with hand-built ScheduleRQ requests that plan, prepare,
 * cancel, maintain and search policy orders. A Spring application context is built from
 * InsureClientContext.xml once, when the class loads, and each instance looks up its own delegate
 * bean from it. Each test method sets the agent credentials and ticket number, may build or edit a
 * PolicySchedule with its flights and insurance items, then calls the delegate and returns or
 * prints the response. The maintenance variants first call orderMaintainInit to fetch the current
 * schedule, then rewrite its flights, items and totals, and send it back through orderMaintain, so
 * they depend on that init call returning a schedule.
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

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestCase {
	/**
	 * Static, so the XML context is parsed and its beans created once per class load and shared by
	 * all instances; a missing or broken XML file makes class initialisation fail, not just a
	 * single test.
	 */
	private static ApplicationContext context = new ClassPathXmlApplicationContext("InsureClientContext.xml");  
	/**
	 * Looked up by bean name each time an instance is constructed; the cast throws
	 * ClassCastException if that bean is not an InsureServiceDelegate.
	 */
	private InsureServiceDelegate delegate = (InsureServiceDelegate)context.getBean("insureServiceDelegateTarget");
	/**
	 * 调用PLAN投保接口
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS testPlanPolicySchedule() throws Exception{
		
		// Builds a complete plan request from literals: one passenger, one flight and one
		// insurance item. The schedule-level count and totals are set directly here rather than
		// summed from the item.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo("9998534855296");
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("3");
		PolicySchedule policySchedule = new PolicySchedule();
		policySchedule.setTicketNo("9998534855296");
		policySchedule.setPassengerName("张三1");
		policySchedule.setInsuranceCount(1);
		policySchedule.setAirlineOrderNo("");
		policySchedule.setCurrencyType("CNY");
		policySchedule.setIataNo("88888888");
		policySchedule.setOfficeCode("BJS988");
		policySchedule.setPassengerIDtype("NI");
		policySchedule.setPassengerID("110101199001010011");
		policySchedule.setTicketFare("400.00");
		policySchedule.setTicketType("BSP-D");
		policySchedule.setOperateTime("201101010");
		policySchedule.setApplicantName("张三");
		policySchedule.setApplicantIDtype("NI");
		policySchedule.setApplicantID("110101199001010011");
		policySchedule.setApplicantMobile("13800000001");
		policySchedule.setInsuredName("张三");
		policySchedule.setInsuredIDtype("NI");
		policySchedule.setInsuredID("110101199001010011");
		policySchedule.setInsuredMobile("13800000001");
		policySchedule.setRemark("ZhaoYingIntLifeIns");
		policySchedule.setTotalPremium(40.00F);
		policySchedule.setTotalRepay(1200000.00F);
		policySchedule.setCheckTo("AI");
		//航段
		Set policyFlights = new HashSet();
		PolicyFlight policyFlight = new PolicyFlight();
		policyFlight.setPolicyFlightID("1");
		policyFlight.setOriginAirport("CAN");
		policyFlight.setCarrier("FM");
		policyFlight.setDestAirport("NKG");
		policyFlight.setFlightDate("20131005");
		policyFlight.setFlightNumber("MU5328");
		policyFlight.setFlightTime("1105");
		policyFlight.setFlightOrder("1");
		policyFlight.setFlightStatus("OPEN FOR USE");
		policyFlight.setReissueFlag("");
		
		//险种
		Set itemsSet = new HashSet();
		// The loop body runs exactly once (i only takes 0), so one item is added; a higher bound
		// adds more, but the HashSet keeps only items that InsuranceItem's equals and hashCode
		// treat as distinct.
		for(int i=0; i<1; i++){
			InsuranceItem item = new InsuranceItem();
			item.setBenefitorName("");
			item.setPremium(0.01F);
			item.setCompanyCode("MYSF");
			item.setRepay(300);
			item.setBenefitorType("4");
			item.setFormerOrderId("");
			item.setRemark("");
			item.setReissueFlag("");
			item.setItemOrder("4");
			item.setBenefitorID("");
			item.setInsuranceProductId("8a8637b8405d8089014095fc83380006");
			item.setInsuranceProductName("航班延误险(主)");
			item.setProtocolId("05037");
			item.setProductCode("5000001");
			item.setProtocolProductName("易思凯航延险");
			item.setInsuranceInsureNo("1234567dsdf654321");
			item.setRemark1("我");
			item.setRemark2("是");
			item.setRemark3("好");
			item.setRemark4("人");
			item.setRemark5("！");
			
			itemsSet.add(item);
		}
		// Items are attached per flight; the schedule reaches them only through its flight set.
		policyFlight.setInsuranceItems(itemsSet);		
		policyFlights.add(policyFlight);

		policySchedule.setPolicyFlights(policyFlights);
		scheduleRQ.setPolicySchedule(policySchedule);
		ScheduleRS rs = delegate.planPolicySchedule(scheduleRQ);		
		return rs;
	}
	
	/**
	 * Fills in applicant, insured and totals on the caller's schedule in place, gives every flight
	 * one fixed accident item, then plans it; the caller's object is changed, not copied. The
	 * flight set must be non-null, or size() throws NullPointerException.
	 */
	public ScheduleRS testPlanPolicySchedule(PolicySchedule prepareSchedue) throws Exception{
		
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(prepareSchedue.getTicketNo());
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("3");
		// The count is one per flight, and the totals scale from it at 20 premium and 600000 repay
		// each; two flights give count 2, premium 40 and repay 1200000.
		prepareSchedue.setInsuranceCount(prepareSchedue.getPolicyFlights().size());
		prepareSchedue.setTotalPremium(20*prepareSchedue.getInsuranceCount());
		prepareSchedue.setTotalRepay(600000*prepareSchedue.getInsuranceCount());
		prepareSchedue.setIataNo("08309243");
		prepareSchedue.setCheckTo("AI");
		prepareSchedue.setApplicantName("张三");
		prepareSchedue.setApplicantID("110101199001010011");
		prepareSchedue.setApplicantMobile("13800000001");
		prepareSchedue.setInsuredName("张三");
		prepareSchedue.setInsuredID("110101199001010011");
		prepareSchedue.setInsuredMobile("13800000001");
		prepareSchedue.setOperateTime("20160710100629");
		prepareSchedue.setRemark("ZhaoYingIntLifeIns");
		//航段
		Iterator policyFlights = prepareSchedue.getPolicyFlights().iterator();
		// Any items already on a flight are discarded, because each flight gets a fresh
		// one-element set. A new item object is built on each pass, so no two flights share an
		// instance.
		while(policyFlights.hasNext()){
		
		//险种
		InsuranceItem item = new InsuranceItem();
		item.setItemOrder("3");
		item.setCompanyCode("PARS");
		item.setCompanyName("中国平安人寿保险股份有限公司");
		item.setBenefitorType("4");
		item.setBenefitorName("--");
		item.setBenefitorID("--");
		item.setPremium(20.00F);
		item.setRepay(600000.00F);
		item.setInsuranceCount(1);
		item.setProtocolId("030010000");
		item.setProtocolProductName("艺龙七天短期交通意外险");
		item.setProductCode("4000000");
		item.setInsuranceProductName("七天短期交通意外险");
		item.setInsuranceProductId("2c9184e31be3f624011be3fb1e6d0006");
		item.setRemark("飞机保险50万，汽车轮船保险20万，汽车保险2万。");
		item.setValidDate("2014-12-24 11:15:00");
		item.setInvalidDate("2014-12-27 00:00:00");
		
		Set itemsSet = new HashSet();
		itemsSet.add(item);		
		// next() comes after the item is built, but it is still inside the hasNext-guarded loop,
		// so each pass consumes exactly one flight.
		PolicyFlight policyFlight = (PolicyFlight)policyFlights.next();
		policyFlight.setInsuranceItems(itemsSet);
		}
		

		scheduleRQ.setPolicySchedule(prepareSchedue);
		return delegate.planPolicySchedule(scheduleRQ);				
	}
	
	/**
	 * 	调用CANCEL退票接口
	 * @param eTicketNo
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS testCancelOrder(String eTicketNo) throws Exception{
		// Cancels by ticket number alone with no reissue flag set, under a different agent and
		// office than the plan calls use.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);		
		scheduleRQ.setUserName("agent02");
		scheduleRQ.setOfficeCode("sha777b");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.cancelOrder(scheduleRQ);
		return rs;
	}
	/**
	 * Same cancel call, but with the planning agent's credentials and a reissue flag chosen by the
	 * caller.
	 */
	public ScheduleRS testCancelOrder (String eTicketNo,String reissueFlag) throws Exception{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);	
		scheduleRQ.setReissueFlag(reissueFlag);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.cancelOrder(scheduleRQ);
		return rs;
	}
	
	public ScheduleRS testCancelOrder_xxx() throws Exception{
		// Cancels a fixed ticket under reissue flag "2"; the response is returned unchanged.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo("7743387842598");		
		scheduleRQ.setUserName("agent03");
		scheduleRQ.setOfficeCode("BJS988");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("2");
		
		ScheduleRS rs = delegate.cancelOrder(scheduleRQ);
		return rs;
	}
	
	/**
	 * 调用
	 * preparePolicySchedule接口
	 * @throws Exception
	 */
	public ScheduleRS testPreparePolicySchedule(String eTicketNo) throws Exception{
		// Prepare request for the ticket with a passenger number also set; the single ScheduleRS
		// from the delegate is returned as is.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setPassengerNo("110101199001020022");
		ScheduleRS rs = delegate.preparePolicySchedule(scheduleRQ);			
		return rs;
	}
	public ScheduleRS[] testPreparePolicySchedule_new(String eTicketNo) throws Exception{
		// Same credentials but no passenger number, sent to the variant that returns an array of
		// responses.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");

		ScheduleRS[] rs = delegate.preparePolicySchedule_new(scheduleRQ);			
		return rs;
	}
	
	public ScheduleRS testOrderMaintainInit(String eTicketNo) throws Exception{
		// Fetches the current order for maintenance; the cancel-style maintenance methods below
		// start from the getSchedule() of this same call.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent04");
		scheduleRQ.setOfficeCode("sha777b");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.orderMaintainInit(scheduleRQ);		
		
		return rs;
	}
	public ScheduleRS testOrderMaintainMergeInit(String eTicketNo) throws Exception{
		// Same request as the init call above, routed to the merge variant of the init.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent04");
		scheduleRQ.setOfficeCode("sha777b");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.orderMaintainMergeInit(scheduleRQ);		
		
		return rs;
	}
	/**
	 * Adds one fixed reissue item to each flight of the caller's schedule, keeps any prior items
	 * that carry a company code, and sends the result to orderMaintain; the schedule is edited in
	 * place.
	 */
	public ScheduleRS testOrderMaintain(PolicySchedule prepareSchedue) throws Exception{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(prepareSchedue.getTicketNo());
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		// The count is fixed at 4 no matter how many items end up on the flights, so the totals
		// become 80 premium and 2400000 repay.
		prepareSchedue.setInsuranceCount(4);
		
		prepareSchedue.setTotalPremium(20*prepareSchedue.getInsuranceCount());
		prepareSchedue.setTotalRepay(600000*prepareSchedue.getInsuranceCount());
		
		//航段
		Set set = prepareSchedue.getPolicyFlights();
		Iterator policyFlights = set.iterator();
		while(policyFlights.hasNext()){
			PolicyFlight policyFlight = (PolicyFlight)policyFlights.next();
			//险种
			InsuranceItem item = new InsuranceItem();

			item.setItemOrder("3");
			item.setCompanyCode("PAXF");
			item.setCompanyName("平安养老保险股份有限公司(厦门分)");
			item.setBenefitorType("4");
			item.setBenefitorName("--");
			item.setBenefitorID("--");
			item.setPremium(20.00F);
			item.setRepay(600000.00F);
			item.setInsuranceCount(1);
			item.setProtocolId("11101");
			item.setProtocolProductName("平安厦分航意险");
			item.setProductCode("1000000");
			item.setInsuranceProductName("航意险");
			item.setInsuranceProductId("2c9184e31be3f624011be3f854500002");
			item.setRemark("--");
			
			
			item.setReissueFlag("2");
			item.setFormerOrderId("ff8080811eafb0e301208b523c007700");
			item.setValidDate("");
			item.setInvalidDate("");
			Set itemsSet = new HashSet();
			itemsSet.add(item);
			// The existing items are read here, so every flight must already hold a non-null item
			// set.
			Iterator itemItr = policyFlight.getInsuranceItems().iterator();
			while(itemItr.hasNext()){
				InsuranceItem ti = (InsuranceItem)itemItr.next();
				// Existing items with a null or empty company code are dropped. Whether an
				// existing item equal to the new one survives as a second entry depends on
				// InsuranceItem's equals and hashCode.
				if(null != ti.getCompanyCode() && ti.getCompanyCode().compareTo("")!=0)
					itemsSet.add(ti);
			}
			
			// The flight's set is swapped only after its old items have been iterated, so the
			// collection being read is never modified mid-loop.
			policyFlight.setInsuranceItems(itemsSet);
		}
		
		scheduleRQ.setPolicySchedule(prepareSchedue);	
		return delegate.orderMaintain(scheduleRQ);	
	}
	
	public ScheduleRS testOrderMaintainForMU() throws Exception{
		// Builds a two-flight schedule from literals under reissue flag "MU". The first flight
		// carries one item whose premium of 30 and repay of 2000000 equal the schedule totals with
		// count 1.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo("7818772942415");
		scheduleRQ.setUserName("agent04");
		scheduleRQ.setOfficeCode("sha777b");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("MU");
		PolicySchedule schedule=new PolicySchedule();
		schedule.setTicketNo("7818772942415");
		schedule.setAirlineOrderNo("2016080658445856");
		schedule.setApplicantID("110101199001030033");
		schedule.setApplicantMobile("13800000002");
		schedule.setApplicantName("李四");
		schedule.setTicketFare("2340.00");
		schedule.setCurrencyType("CNY");
		schedule.setTicketType("ARL-D");
		schedule.setPassengerName("李四");
		schedule.setPassengerID("110101199001030033");
		schedule.setTotalPremium(30.00F);
		schedule.setTotalRepay(2000000F);
		schedule.setInsuranceCount(1);
		schedule.setOperator("agent04");
		schedule.setOfficeCode("sha777b");
		schedule.setIataNo("08677349");
		schedule.setOperateTime("20160806124905");
		schedule.setAirlineOrderNo("2016080658445856");
		
		schedule.setInsuredName("李四");
		schedule.setInsuredID("110101199001030033");
		schedule.setInsuredMobile("13800000002");
		
		
		
		//航段
		
		PolicyFlight flight=new PolicyFlight();
		// The two flights differ in ID, order, date and status; whether the flight set keeps both
		// depends on PolicyFlight's equals and hashCode.
		flight.setPolicyFlightID("0");
		
		flight.setFlightOrder("2");
		flight.setCarrier("MU");
		flight.setFlightNumber("MU5717");
		flight.setOriginAirport("KMG");
		flight.setDestAirport("TCZ");
		flight.setFlightDate("20160813");
		flight.setFlightTime("1330");
		flight.setFlightStatus("OPEN FOR USE");
		
		InsuranceItem item = new InsuranceItem();
		item.setItemOrder("0");
		item.setCompanyCode("PADH");
		item.setCompanyName("中国平安财产保险股份有限公司");
		item.setPremium(30.00F);
		item.setRepay(2000000F);
		item.setInsuranceCount(1);
		
		item.setBenefitorType("1");
		
		item.setBenefitorName("李四");
		item.setBenefitorID("110101199001030033");
		
		item.setInsuranceProductId("8a8637b8405d808901409a7359cf0008");
		
		item.setProductCode("7000001");
		item.setInsuranceProductName("航空综合险(主)");
		item.setProtocolId("111100399");
		item.setProtocolProductName("东航APP高额综合险");
		item.setInsureNo("781877294241520");
		Set<InsuranceItem> items=new HashSet<InsuranceItem>();
		items.add(item);
		flight.setInsuranceItems(items);
		
		Set<PolicyFlight> policyFlights=new HashSet<PolicyFlight>();
		policyFlights.add(flight);
		
		// This second flight is given no insurance items here, so only the first flight's item is
		// reflected in the schedule totals.
		PolicyFlight flight2=new PolicyFlight();
		flight2.setPolicyFlightID("8a86e048563271f901565e2ede63633b");
		flight2.setFlightOrder("1");
		flight2.setCarrier("MU");
		flight2.setFlightNumber("MU5717");
		flight2.setOriginAirport("KMG");
		flight2.setDestAirport("TCZ");
		flight2.setFlightDate("20160814");
		flight2.setFlightTime("1330");
		flight2.setFlightStatus("OPEN");
		flight2.setOperateTime("20160806124905");
		policyFlights.add(flight2);
		schedule.setPolicyFlights(policyFlights);
		
		scheduleRQ.setPolicySchedule(schedule);	
		return delegate.orderMaintain(scheduleRQ);	
	}
	
	public ScheduleRS testOrderMaintainCancle(String eTicketNo) throws Exception{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent05");
		scheduleRQ.setOfficeCode("aui092c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		// Starts from the server's current schedule; rs.getSchedule() must be non-null, or the
		// next line throws.
		ScheduleRS rs = delegate.orderMaintainInit(scheduleRQ);
		PolicySchedule prepareSchedue = rs.getSchedule();
		
		// A count of zero makes premium and repay both 0, which matches flights whose item sets
		// are cleared below.
		prepareSchedue.setInsuranceCount(0);
		
		prepareSchedue.setTotalPremium(20*prepareSchedue.getInsuranceCount());
		prepareSchedue.setTotalRepay(600000*prepareSchedue.getInsuranceCount());
		//航段
		Set set = prepareSchedue.getPolicyFlights();
		Iterator policyFlights = set.iterator();
		while(policyFlights.hasNext()){
			PolicyFlight policyFlight = (PolicyFlight)policyFlights.next();
			//险种
			InsuranceItem item = new InsuranceItem();
			


			
			Set itemsSet = new HashSet();
			itemsSet.add(item);
			// iterator() is called on the flight's current items, so each flight must arrive with
			// a non-null set even though that set is then replaced.
			Iterator itemItr = policyFlight.getInsuranceItems().iterator();
			itemsSet = null;
			// Each flight is sent with a null item set, so the request carries the flights but no
			// insurance items.
			policyFlight.setInsuranceItems(itemsSet);
		}
		
		scheduleRQ.setPolicySchedule(prepareSchedue);	
		return delegate.orderMaintain(scheduleRQ);	
	}
	
	/**
	 * Keeps the first flight's coded items and sends the second flight with none, taking 2 items,
	 * 40 premium and 1200000 repay off the init totals. Those totals only stay consistent if the
	 * cancelled items come to exactly those figures.
	 */
	public void testYiLongMainCancel(String ticketNo) throws Exception{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(ticketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.orderMaintainInit(scheduleRQ);
		PolicySchedule s1 = rs.getSchedule();
		PolicySchedule s2 = new PolicySchedule();
		// copyProperties takes the destination first and the source second. Collection properties
		// are carried over as values, so s2 holds s1's flight set until setPolicyFlights below
		// replaces it.
		BeanUtils.copyProperties(s2, s1);
		s2.setInsuranceCount(s2.getInsuranceCount()-2);
		s2.setTotalPremium(s2.getTotalPremium()-40);
		s2.setTotalRepay(s2.getTotalRepay()-1200000);
		// "First" and "second" flight mean the order the set's iterator yields, not flight order;
		// with fewer than two flights the second next() throws NoSuchElementException.
		Iterator fs1 = s1.getPolicyFlights().iterator();
		Set fs2 = new HashSet();
		PolicyFlight f1 = (PolicyFlight)fs1.next();
		PolicyFlight f2 = new PolicyFlight();
		// Copies every flight property, item set included, from the init flight; that item set is
		// replaced by items2 before the flight is sent.
		BeanUtils.copyProperties(f2, f1);
		Iterator items1 = f1.getInsuranceItems().iterator();
		Set items2 = new HashSet();
		while(items1.hasNext()){
			InsuranceItem item = (InsuranceItem)items1.next();
			// Items with a null or empty company code are left out; each kept item is copied into
			// a new object, so the init response's items are not modified.
			if(item.getCompanyCode() != null && !item.getCompanyCode().equals("")){
				System.out.println(item.getItemID());
				System.out.println(item.getCompanyCode());
				System.out.println(item.getCompanyName());
				InsuranceItem item2 = new InsuranceItem();
				BeanUtils.copyProperties(item2, item);
				items2.add(item2);
			}
		}
		f2.setInsuranceItems(items2);
		fs2.add(f2);
		System.out.println("--------------");
		f1 = (PolicyFlight)fs1.next();
		f2 = new PolicyFlight();
		BeanUtils.copyProperties(f2, f1);
		items1 = f1.getInsuranceItems().iterator();
		items2 = new HashSet();
		// 第二个航段的险种只打印不提交，即全部取消
		while(items1.hasNext()){
			InsuranceItem item = (InsuranceItem)items1.next();
			if(item.getCompanyCode() != null && !item.getCompanyCode().equals("")){
				System.out.println(item.getItemID());
				System.out.println(item.getCompanyCode());
				System.out.println(item.getCompanyName());
				InsuranceItem item2 = new InsuranceItem();
				BeanUtils.copyProperties(item2, item);
			}
		}
		f2.setInsuranceItems(items2);
		fs2.add(f2);
		s2.setPolicyFlights(fs2);
		scheduleRQ.setPolicySchedule(s2);
		// The response is not kept; only an exception thrown by the call reaches the caller.
		delegate.orderMaintain(scheduleRQ);
	}
	
	/**
	 * 取得订单后，去掉每个航段遍历到的最后一个险种，再提交维护
	 * @param eticketNo
	 * @throws Exception
	 */
	private void testCancelLastItemOfEachFlight2(String eticketNo) throws Exception {
		// Reissue flag "1" travels on the same request object used for both the init call and the
		// maintain call.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eticketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("1");
		
		ScheduleRS initRs = delegate.orderMaintainInit(scheduleRQ);
		PolicySchedule initSchedule = initRs.getSchedule();
		
		Set initFlightSet = initSchedule.getPolicyFlights();
		
		PolicySchedule maintainSchedule = new PolicySchedule();
		// Count, premium and repay are copied from the init result; each item dropped below is
		// taken off them.
		BeanUtils.copyProperties(maintainSchedule, initSchedule);		
		// The maintained schedule gets new flight and item objects, so the init response stays
		// unchanged while the copy is edited.
		Set maintainFlightSet = new HashSet();
		if(initFlightSet!=null){
			Iterator initFlightSetItr=initFlightSet.iterator();
			while(initFlightSetItr.hasNext()){
				PolicyFlight initFlight = (PolicyFlight)initFlightSetItr.next();
				Set initItemSet = initFlight.getInsuranceItems();
				PolicyFlight mainFlight = new PolicyFlight();
				BeanUtils.copyProperties(mainFlight, initFlight);			
				Set mainItemSet = new HashSet();
				// A flight whose item set is null is sent with an empty set and leaves the totals
				// untouched.
				if(initItemSet!=null){
					Iterator initItemSetItr=initItemSet.iterator();
					while(initItemSetItr.hasNext()){
						InsuranceItem initItem = (InsuranceItem)initItemSetItr.next();
						// An item is kept only if another follows it, so the last item the
						// iterator yields is dropped. A flight with 3 items sends 2, a flight with
						// 1 item sends none, and set iteration order decides which item counts as
						// last.
						if(initItemSetItr.hasNext()){
							InsuranceItem mainItem = new InsuranceItem();
							BeanUtils.copyProperties(mainItem, initItem);
							mainItemSet.add(mainItem);
						}else{
							// Totals drop by the removed item's own values: removing an item of 20
							// premium and 600000 repay from totals of 60 and 1800000 leaves 40 and
							// 1200000, and the count falls by one.
							maintainSchedule.setInsuranceCount(maintainSchedule.getInsuranceCount()-1);
							maintainSchedule.setTotalPremium(maintainSchedule.getTotalPremium()-initItem.getPremium());
							maintainSchedule.setTotalRepay(maintainSchedule.getTotalRepay()-initItem.getRepay());
						}
					}
				}
				
				mainFlight.setInsuranceItems(mainItemSet);
				maintainFlightSet.add(mainFlight);
			}			
		}
		
		maintainSchedule.setPolicyFlights(maintainFlightSet);
		scheduleRQ.setPolicySchedule(maintainSchedule);
		ScheduleRS rs = delegate.orderMaintain(scheduleRQ);
		
		// Only the response message is printed; any other result fields go unchecked.
		System.out.println(rs.getMessage());
	}

	private void testCancelLastItemOfEachFlight(String eticketNo) throws Exception{
		// Reissue flag "7" is used for both the init call and the maintain call made with this
		// request.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eticketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		scheduleRQ.setReissueFlag("7");
		ScheduleRS initRs = delegate.orderMaintainInit(scheduleRQ);
		PolicySchedule initSchedule = initRs.getSchedule();
		
		Set initFlightSet = initSchedule.getPolicyFlights();
		
		// These accumulate across all flights, not per flight, and replace the init totals
		// outright instead of adjusting them.
		int count = 0;
		float totalpremium = 0;
		float totalrepay = 0;
		if(initFlightSet!=null){			
			Iterator initFlightSetItr=initFlightSet.iterator();
			while(initFlightSetItr.hasNext()){
				PolicyFlight initFlight = (PolicyFlight)initFlightSetItr.next();
				Set initItemSet = initFlight.getInsuranceItems();
				Set mainItemSet = new HashSet();
				// n never changes, so on every flight the item order is compared against the text
				// "1".
				int n = 1;
				if(initItemSet!=null){
					Iterator initItemSetItr=initItemSet.iterator();
					while(initItemSetItr.hasNext()){
						InsuranceItem initItem = (InsuranceItem)initItemSetItr.next();
						// 保留序号不为1的有效险种
						if(initItem.getCompanyCode() != null && 
								!initItem.getCompanyCode().equals("") && 
								initItem.getItemOrder() != null && 
								!initItem.getItemOrder().equals(n+""))
						{
							mainItemSet.add(initItem);
							// Summed as floats, so premiums of 20.5 and 30.5 give 51.
							totalpremium += initItem.getPremium();
							totalrepay += initItem.getRepay();
							++count;
						}
					}
				}
				
				// The filtered set is written back onto the init flight itself, so initSchedule is
				// sent edited rather than copied. A flight with items of order 1 and 3, both with
				// company codes and 20 premium, ends with count 1 and premium 20.
				initFlight.setInsuranceItems(mainItemSet);
			}			
		}
		
		// Count and totals are recomputed from scratch, so they always agree with the items that
		// remain, whatever the server first reported.
		initSchedule.setInsuranceCount(count);
		initSchedule.setTotalPremium(totalpremium);
		initSchedule.setTotalRepay(totalrepay);
		scheduleRQ.setPolicySchedule(initSchedule);
		ScheduleRS rs = delegate.orderMaintain(scheduleRQ);
		
		System.out.println(rs.getMessage());
	}

	private void testSearchOrders(String eticketNo) throws Exception {
		// Searches orders for the ticket under its own agent and office and prints only the
		// response message.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eticketNo);
		scheduleRQ.setUserName("agent06");
		scheduleRQ.setOfficeCode("bjs187c");
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		ScheduleRS rs = delegate.searchOrders(scheduleRQ);
		System.out.println(rs.getMessage());
	}
	
	public static void main(String[] args) throws Exception{
		// Only the prepare call runs from here; its response is discarded, so only an exception
		// would show a failure.
		TestCase test = new TestCase();
		test.testPreparePolicySchedule("8261359937326");
	}
}
