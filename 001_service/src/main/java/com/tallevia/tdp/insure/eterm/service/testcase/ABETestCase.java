/*
 * Drives the insurance service delegate through its client calls for electronic tickets: prepare
 * and plan a policy schedule, initialise and submit order maintenance, search orders, and cancel
 * orders. The Spring context is static and loaded once; each instance looks up its own delegate
 * from it, and every method uses that delegate. Each method fills a ScheduleRQ with a ticket
 * number and a user name, office code and password, which come from an ABEUserInfo or are fixed,
 * and then makes one delegate call, or two in maintain7312334139261. testPlanPolicySchedule fills
 * in a schedule of the kind that preparePolicySchedule returns. testOrderMaintainPolicySchedule
 * submits a schedule such as the one testOrderMaintainInitPolicySchedule has edited. The
 * schedule-building methods change the PolicySchedule objects they are given in place.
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

/**
 * ABE的客户端API测试用例
 * */
public class ABETestCase {
	
	/**
	 * Being static, the XML context is built once, when the class is first initialised. A missing
	 * file or a bad bean definition therefore fails class initialisation before any instance
	 * exists.
	 */
	private static ApplicationContext  context = new ClassPathXmlApplicationContext("InsureClientContext.xml");
	
	/**
	 * The bean is looked up by name each time an instance is constructed. The cast throws
	 * ClassCastException if that bean is not an InsureServiceDelegate.
	 */
	private InsureServiceDelegate delegate = (InsureServiceDelegate)context.getBean("insureServiceDelegateTarget");
	
	
	/**示例报文*/
	public static String INVOKE = "<Invoke><args><Arg><key>ws</key><value>Insure</value></Arg><Arg><key>method</key><value>planPolicySchedule</value></Arg><Arg><key>stamp</key><value>2795_1181029706165</value></Arg><Arg><key>eTicketNo</key><value>8762039600348</value></Arg><Arg><key>operator</key><value>SCHB2C</value></Arg><Arg><key>token</key><value>00000000000000000000000000000000</value></Arg><Arg><key>officeCode</key><value>sch115b</value></Arg><Arg><key>sesssionFlag</key><value>needn't</value></Arg><Arg><key>userName</key><value>SCHB2C</value></Arg><Arg><key>ofcd</key><value>sch115b</value></Arg><Arg><key>password</key><value>PASSWORD</value></Arg><Arg><key>iataNo</key><value>08664750</value></Arg><Arg><key>passengerName</key><value>示例测试一</value></Arg><Arg><key>passengerID</key><value>653454</value></Arg><Arg><key>ticketFare</key><value>0</value></Arg><Arg><key>flightSize</key><value>2</value></Arg><Arg><key>totalItemSize</key><value>1</value></Arg><Arg><key>currencyType</key><value></value></Arg><Arg><key>brokerCorpCode</key><value>0000</value></Arg><Arg><key>airlineOrderNo</key><value></value></Arg><Arg><key>ticketType</key><value>CNY</value></Arg><Arg><key>itemSource</key><value>ABE</value></Arg><Arg><key>checkTo</key><value>A</value></Arg><Arg><key>applicantName</key><value>示例测试一</value></Arg><Arg><key>applicantID</key><value>653454</value></Arg><Arg><key>applicantMobile</key><value>12121212121</value></Arg><Arg><key>applicantEmail</key><value>12121212121</value></Arg><Arg><key>insuredName</key><value>示例测试一</value></Arg><Arg><key>insuredID</key><value>653454</value></Arg><Arg><key>insuredMobile</key><value>12121212121</value></Arg><Arg><key>insuredEmail</key><value>12121212121</value></Arg><Arg><key>flightNo_0</key><value>3U8555</value></Arg><Arg><key>flightNumber_3U8555</key><value>3U8555</value></Arg><Arg><key>flightOrder_3U8555</key><value>1</value></Arg><Arg><key>carrier_3U8555</key><value>3U</value></Arg><Arg><key>originAirport_3U8555</key><value>CTU</value></Arg><Arg><key>destAirport_3U8555</key><value>XIY</value></Arg><Arg><key>flightDate_3U8555</key><value>20121005</value></Arg><Arg><key>flightTime_3U8555</key><value>0700</value></Arg><Arg><key>itemSize_3U8555</key><value>1</value></Arg><Arg><key>flightStatus_3U8555</key><value>OPEN</value></Arg><Arg><key>flightID_3U8555</key><value>1</value></Arg><Arg><key>itemNo_3U85550</key><value>3U85550</value></Arg><Arg><key>companyCode_3U85550</key><value>PACH</value></Arg><Arg><key>benefitorType_3U85550</key><value>4</value></Arg><Arg><key>benefitorName_3U85550</key><value></value></Arg><Arg><key>benefitorID_3U85550</key><value></value></Arg><Arg><key>protocolId_3U85550</key><value>08001</value></Arg><Arg><key>protocolName_3U85550</key><value>川航航意险（B2C）</value></Arg><Arg><key>insuranceProductId_3U85550</key><value>2c9184e31be3f624011be3f854500002</value></Arg><Arg><key>insuranceProductCode_3U85550</key><value>1000000</value></Arg><Arg><key>insuranceProductName_3U85550</key><value>航意险</value></Arg><Arg><key>premium_3U85550</key><value>20</value></Arg><Arg><key>repay_3U85550</key><value>600000</value></Arg><Arg><key>remark_3U85550</key><value></value></Arg><Arg><key>reissueFlag_3U85550</key><value></value></Arg><Arg><key>formerOrderId_3U85550</key><value></value></Arg><Arg><key>ticketType_3U85550</key><value></value></Arg><Arg><key>itemSource_3U85550</key><value></value></Arg><Arg><key>itemID_3U85550</key><value></value></Arg><Arg><key>itemOrder_3U85550</key><value>0</value></Arg><Arg><key>insureNo_3U85550</key><value>876203960034810</value></Arg><Arg><key>itemNos_3U8555</key><value>3U85550</value></Arg><Arg><key>flightNo_1</key><value>3U8556</value></Arg><Arg><key>flightNumber_3U8556</key><value>3U8556</value></Arg><Arg><key>flightOrder_3U8556</key><value>2</value></Arg><Arg><key>carrier_3U8556</key><value>3U</value></Arg><Arg><key>originAirport_3U8556</key><value>XIY</value></Arg><Arg><key>destAirport_3U8556</key><value>CTU</value></Arg><Arg><key>flightDate_3U8556</key><value>20121006</value></Arg><Arg><key>flightTime_3U8556</key><value>0145</value></Arg><Arg><key>itemSize_3U8556</key><value>1</value></Arg><Arg><key>flightStatus_3U8556</key><value>OPEN</value></Arg><Arg><key>flightID_3U8556</key><value>2</value></Arg><Arg><key>itemNo_3U85560</key><value>3U85560</value></Arg><Arg><key>companyCode_3U85560</key><value>PACH</value></Arg><Arg><key>benefitorType_3U85560</key><value>4</value></Arg><Arg><key>benefitorName_3U85560</key><value></value></Arg><Arg><key>benefitorID_3U85560</key><value></value></Arg><Arg><key>protocolId_3U85560</key><value>08001</value></Arg><Arg><key>protocolName_3U85560</key><value>川航航意险（B2C）</value></Arg><Arg><key>insuranceProductId_3U85560</key><value>2c9184e31be3f624011be3f854500002</value></Arg><Arg><key>insuranceProductCode_3U85560</key><value>1000000</value></Arg><Arg><key>insuranceProductName_3U85560</key><value>航意险</value></Arg><Arg><key>premium_3U85560</key><value>20</value></Arg><Arg><key>repay_3U85560</key><value>600000</value></Arg><Arg><key>remark_3U85560</key><value></value></Arg><Arg><key>reissueFlag_3U85560</key><value></value></Arg><Arg><key>formerOrderId_3U85560</key><value></value></Arg><Arg><key>ticketType_3U85560</key><value></value></Arg><Arg><key>itemSource_3U85560</key><value></value></Arg><Arg><key>itemID_3U85560</key><value></value></Arg><Arg><key>itemOrder_3U85560</key><value>0</value></Arg><Arg><key>insureNo_3U85560</key><value>876203960034810</value></Arg><Arg><key>itemNos_3U8556</key><value>3U85560</value></Arg></args></Invoke>";
	
	/**
	 * 测试预处理报文烧录表单
	 * */
	public ScheduleRS testPreparePolicySchedule(ABEUserInfo userInfo,String eTicketNo)throws Exception{
		// Only the ticket number and the three credential fields are set, and no schedule is
		// attached. The schedule comes back in the response for the caller to complete.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName(userInfo.getAbeUser());
		scheduleRQ.setOfficeCode(userInfo.getOfficeCode());
		scheduleRQ.setPassword(userInfo.getAbePassword());
		ScheduleRS rs = delegate.preparePolicySchedule(scheduleRQ);
		return rs;
	}
	
	/**
	 * 测试发送/确认生成报文
	 * */
	public ScheduleRS testPlanPolicySchedule(ABEUserInfo userInfo,
			PolicySchedule prepareSchedue) throws Exception {
		// 预处理返回后，发送并生成报文
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		// The ticket number is read from the schedule being submitted, so the request and its
		// schedule name the same ticket.
		scheduleRQ.setETicketNo(prepareSchedue.getTicketNo());
		scheduleRQ.setUserName(userInfo.getAbeUser());
		scheduleRQ.setOfficeCode(userInfo.getOfficeCode());
		scheduleRQ.setPassword(userInfo.getAbePassword());
		// 这里采用传入烧录表单的方式
		prepareSchedue.setInsuranceCount(prepareSchedue.getPolicyFlights().size());
		// The insurance count is the number of flights, because the loop below gives each flight
		// exactly one item. The premium string is parsed as an int, so "20" with two flights gives
		// a total of 40. A decimal value such as "20.5" throws NumberFormatException here, even
		// though Float.parseFloat below would accept it.
		prepareSchedue.setTotalPremium(Integer.parseInt(userInfo.getPremium())
				* prepareSchedue.getInsuranceCount());
		// The total repay is computed the same way: "600000" with two flights gives 1200000. Each
		// item below carries the same userInfo amounts, so the totals match the items.
		prepareSchedue.setTotalRepay(Integer.parseInt(userInfo.getRepay())
				* prepareSchedue.getInsuranceCount());
		// 传递IATA号
		prepareSchedue.setIataNo(userInfo.getIata());
		// 传递checkTo
		prepareSchedue.setCheckTo(userInfo.getCheckTo());

		// Every flight in the schedule is visited, and the items it already had are replaced. If
		// the flight set is empty, nothing is assigned and the totals above are 0.
		Iterator policyFlights = prepareSchedue.getPolicyFlights().iterator();
		while (policyFlights.hasNext()) {
			// The item is built before the flight is fetched with next(). Its benefitor type and
			// placeholder name and ID are fixed values; the company, product, protocol, amounts
			// and remark come from userInfo.
			InsuranceItem item = new InsuranceItem();
			item.setItemOrder("0");
			item.setCompanyCode(userInfo.getCompanyCode());
			item.setCompanyName(userInfo.getCompanyName());
			item.setBenefitorType("4");
			item.setBenefitorName("--");
			item.setBenefitorID("--");
			item.setPremium(Float.parseFloat(userInfo.getPremium()));
			item.setRepay(Float.parseFloat(userInfo.getRepay()));
			// Each item counts as one copy, which keeps the per-flight items consistent with the
			// schedule-level count set above.
			item.setInsuranceCount(1);
			item.setProtocolId(userInfo.getProtocolId());
			item.setProtocolProductName(userInfo.getProtocolName());
			item.setProductCode(userInfo.getProductCode());
			item.setInsuranceProductName(userInfo.getProductName());
			item.setInsuranceProductId(userInfo.getProductId());
			item.setRemark(userInfo.getRemark());
			// A new set is created on every pass so that no two flights share one set object.
			Set itemsSet = new HashSet();
			itemsSet.add(item);
			PolicyFlight policyFlight = (PolicyFlight) policyFlights.next();
			policyFlight.setInsuranceItems(itemsSet);
		}

		// The schedule that was passed in, now mutated, is sent as is. The caller's object keeps
		// the new totals and items after the call.
		scheduleRQ.setPolicySchedule(prepareSchedue);
		return delegate.planPolicySchedule(scheduleRQ);
	}
	
	/**
	 * Fetches the existing order and reshapes it locally for a later maintenance submission;
	 * nothing is sent back to the service here.
	 */
	public ScheduleRS testOrderMaintainInitPolicySchedule(
			ABEUserInfo userInfo, String eticketNo) throws Exception {
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eticketNo);
		scheduleRQ.setUserName(userInfo.getAbeUser());
		scheduleRQ.setOfficeCode(userInfo.getOfficeCode());
		scheduleRQ.setPassword(userInfo.getAbePassword());
		ScheduleRS scheduleRS = delegate
				.orderMaintainInit(scheduleRQ);
		PolicySchedule policySchedule = scheduleRS.getSchedule();
		Iterator policyFlightItr = policySchedule.getPolicyFlights()
				.iterator();
		
		
		while (policyFlightItr.hasNext()) {
			PolicyFlight policyFlight = (PolicyFlight) policyFlightItr
					.next();
			// Flight order is compared as a string, so only a flight whose order is exactly "1"
			// takes this branch. A null flight order throws NullPointerException.
			if (policyFlight.getFlightOrder().equals("1")) {

				Iterator insuranceItemItr = policyFlight.getInsuranceItems()
						.iterator();
				while (insuranceItemItr.hasNext()) {
					InsuranceItem insuranceItem = (InsuranceItem) insuranceItemItr
							.next();
					// Only items whose ID is non-null and exactly 32 characters long are treated
					// as existing. Each one lowers the count by one and removes its premium and
					// repay from the totals. For example, a count of 2 with a total premium of 40
					// and one such item of 20 becomes a count of 1 and a total of 20. The flight's
					// items are then set to null, whatever they were.
					if (insuranceItem.getItemID() != null
							&& insuranceItem.getItemID().length() == 32) {
						// 扣减已有保险项的份数、保费和保额
						policySchedule.setInsuranceCount(policySchedule
								.getInsuranceCount() - 1);
						policySchedule.setTotalPremium(policySchedule
								.getTotalPremium()
								- insuranceItem.getPremium());
						policySchedule.setTotalRepay(policySchedule
								.getTotalRepay() - insuranceItem.getRepay());

					}
				}
				// 初始化置空
				policyFlight.setInsuranceItems(null);
			} else {
				// 保留带有原itemID的保险项
				Iterator insuranceItemItr = policyFlight.getInsuranceItems()
						.iterator();
				// Flights other than order "1" keep only their existing 32-character-ID items. The
				// other items are dropped without any change to the totals.
				Set newInsuranceItemSet = new HashSet();
				while (insuranceItemItr.hasNext()) {
					InsuranceItem insuranceItem = (InsuranceItem) insuranceItemItr
							.next();
					if (insuranceItem.getItemID() != null
							&& insuranceItem.getItemID().length() == 32) {
						newInsuranceItemSet.add(insuranceItem);
					}
				}
				policyFlight.setInsuranceItems(newInsuranceItemSet);
			}
		}
		// The same response object is returned, with its schedule edited in place, ready to pass
		// to testOrderMaintainPolicySchedule.
		return scheduleRS;
	}
	
	
	/**
	 * Submits the schedule unchanged. Counts and totals are not recomputed here, so they must
	 * already match the items.
	 */
	public ScheduleRS testOrderMaintainPolicySchedule(ABEUserInfo userInfo,PolicySchedule maitainInitSchedue)throws Exception{
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(maitainInitSchedue.getTicketNo());
		scheduleRQ.setUserName(userInfo.getAbeUser());
		scheduleRQ.setOfficeCode(userInfo.getOfficeCode());
		scheduleRQ.setPassword(userInfo.getAbePassword());
		scheduleRQ.setPolicySchedule(maitainInitSchedue);
		// 执行维护
		ScheduleRS scheduleRS = delegate
				.orderMaintain(scheduleRQ);
		return scheduleRS;
	}
	
	
	/**
	 * Uses fixed credentials instead of an ABEUserInfo, and prints only the card type from the
	 * returned schedule. A response without a schedule throws NullPointerException at the print.
	 */
	public void searchOrders(String eTicketNo)throws Exception{
		// 获取数据
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("XMB2C");
		scheduleRQ.setOfficeCode("xmn021b");
		scheduleRQ.setPassword("PASSWORD");
		// 获取报文
		ScheduleRS scheduleRS = delegate.searchOrders(scheduleRQ);
		System.out.println("========="+scheduleRS.getSchedule().getCardType()+"=============");
	}

	/**
	 * Only the cancel-order case runs. Any exception is printed, and main then returns normally.
	 */
	public static void main(String[] args) {
		new ABEUserInfo("HANGXIN");
		ABETestCase test = new ABETestCase();
		String eTicketNo = "7812363440049";
		try {
			test.testCancelOrder(eTicketNo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses fixed credentials and only prints the result of the maintenance initialisation; nothing
	 * is changed or submitted.
	 */
	public void maitainInitSchedue(String eTicketNo)throws Exception{
		// 获取数据
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("user01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD");
		// 获取报文
		ScheduleRS scheduleRS = delegate
				.orderMaintainInit(scheduleRQ);
		
		System.out.println(scheduleRS.getResult());
	}
	
	
	/**
	 * Builds a complete schedule by hand instead of preparing one. The totals describe one item: a
	 * count of 1, a premium of 20 and a repay of 600000, matching the single item attached to the
	 * first flight.
	 */
	public void plan7312334139261(String eTicketNo)throws Exception{
		// 获取数据
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("user01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("PASSWORD");
		
		PolicySchedule schedule = new PolicySchedule();
		schedule.setTicketNo(eTicketNo);
		schedule.setTicketFare("700");
		schedule.setCurrencyType("CNY");
		schedule.setPassengerName("测试乘客");
		schedule.setPassengerID("1239871289371");
		schedule.setTotalPremium(20f);
		schedule.setTotalRepay(600000);
		schedule.setInsuranceCount(1);
		schedule.setIataNo("08673101");
		schedule.setRemark("pei");
		schedule.setAirlineOrderNo("1002000370006396");
		schedule.setTicketType("ARL-D");
		schedule.setCheckTo("A");
		schedule.setApplicantName("测试乘客");
		schedule.setApplicantID("1239871289371");
		schedule.setApplicantMobile("13800000000");
		schedule.setApplicantEmail("tester@mail.example");
		schedule.setInsuredName("测试乘客");
		schedule.setInsuredID("1239871289371");
		schedule.setInsuredMobile("13800000000");
		schedule.setInsuredEmail("tester@mail.example");
		schedule.setClientOperateTime("2012042400");
		
		// Flights are held in a HashSet, so their iteration order is not fixed; the flight order
		// field carries the sequence instead.
		Set policyFlightSet = new HashSet();
		PolicyFlight flight1 = new PolicyFlight();
		flight1.setPolicyFlightID("1");
		flight1.setFlightOrder("1");
		flight1.setCarrier("MF");
		flight1.setFlightNumber("MF8129");
		flight1.setOriginAirport("XMN");
		flight1.setDestAirport("PEK");
		flight1.setFlightDate("20100305");
		flight1.setFlightTime("0705");
		flight1.setFlightStatus("OPEN FOR USE");
		
		
		Set itemSet = new HashSet();
		InsuranceItem item = new InsuranceItem();
		item.setItemOrder("0");
		item.setCompanyCode("PAXM");
		item.setBenefitorType("4");
		item.setBenefitorName("--");
		item.setBenefitorID("--");
		item.setPremium(20f);
		item.setRepay(600000.00f);
		item.setInsuranceCount(1);
		item.setProtocolId("05003");
		item.setProtocolProductName("厦航网站航意险");
		item.setProductCode("1000000");
		item.setInsuranceProductName("航意险");
		item.setInsuranceProductId("2c9184e31be3f624011be3f854500002");
		// 补发标记和原订单号
		item.setReissueFlag("-");
		item.setFormerOrderId("-");
		item.setRemark("--");
		itemSet.add(item);
		flight1.setInsuranceItems(itemSet);
		policyFlightSet.add(flight1);
		
		// The second flight is added with no insurance items set on it.
		PolicyFlight flight2 = new PolicyFlight();
		flight2.setPolicyFlightID("2");
		flight2.setFlightOrder("2");
		flight2.setCarrier("MF");
		flight2.setFlightNumber("MF8170");
		flight2.setOriginAirport("PEK");
		flight2.setDestAirport("XMN");
		flight2.setFlightDate("20100318");
		flight2.setFlightTime("0740");
		flight2.setFlightStatus("OPEN FOR USE");
		policyFlightSet.add(flight2);
		
		schedule.setPolicyFlights(policyFlightSet);
		scheduleRQ.setPolicySchedule(schedule);
        // Only the response message is printed; the result of planning is not checked.
        ScheduleRS rs = delegate.planPolicySchedule(scheduleRQ);
        System.out.println(rs.getMessage());
	}
	
	/**
	 * 测试退票情况
	 * @param eTicketNo
	 * @throws Exception
	 */
	public void testCancelOrder(String eTicketNo)throws Exception{
		// Sends only the ticket number and fixed credentials, with no schedule, and ignores the
		// response.
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("MUB2C");
		scheduleRQ.setOfficeCode("sha777b");
		scheduleRQ.setPassword("PASSWORD");
		delegate.cancelOrder(scheduleRQ);
	}
	
	/**
	 * 7312334139261维护初始化后，为第二航段补充保险项，并提交取消订单
	 * @throws Exception
	 */
	public void maintain7312334139261()throws Exception{
		
		// 获取数据
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		// The ticket number and credentials are fixed, so this method always works on the same
		// order.
		scheduleRQ.setETicketNo("7312334139261");
		scheduleRQ.setUserName("XMB2C");
		scheduleRQ.setOfficeCode("xmn021b");
		scheduleRQ.setPassword("PASSWORD");
		
		// 初始化
		ScheduleRS initScheduleRS = delegate.orderMaintainInit(scheduleRQ);
		// 取出
		PolicySchedule policySchedule = initScheduleRS.getSchedule();
		// 赋值
		policySchedule.setInsuranceCount(2);
		// The totals are overwritten for two items of 20 and 600000 each, giving 40 and 1200000.
		// Whatever totals the initialisation returned are discarded.
		policySchedule.setTotalPremium(20f*2);
		policySchedule.setTotalRepay(600000f*2);
		
		Set policyFlights = policySchedule.getPolicyFlights();
		Iterator policyFlightItr = policyFlights.iterator();
		while (policyFlightItr.hasNext()) {
			PolicyFlight policyFlight = (PolicyFlight) policyFlightItr.next();
			// The flight with order "2" gets a new set holding one new item, which replaces any
			// items it had.
			if (policyFlight.getFlightOrder().equals("2")) {
				Set newInsuranceItemSet = new HashSet();
				InsuranceItem item = new InsuranceItem();
				item.setItemOrder("0");
				item.setCompanyCode("PAXM");
				item.setBenefitorType("4");
				item.setBenefitorName("--");
				item.setBenefitorID("--");
				item.setPremium(20f);
				item.setRepay(600000.00f);
				item.setInsuranceCount(1);
				item.setProtocolId("05003");
				item.setProtocolProductName("厦航网站航意险");
				item.setProductCode("1000000");
				item.setInsuranceProductName("航意险");
				item.setInsuranceProductId("2c9184e31be3f624011be3f854500002");
				// 补发标记和原订单号
				item.setReissueFlag("-");
				item.setFormerOrderId("-");
				item.setRemark("--");
				newInsuranceItemSet.add(item);
				policyFlight.setInsuranceItems(newInsuranceItemSet);

			} else {
				// 保留带有原itemID的保险项
				Iterator insuranceItemItr = policyFlight.getInsuranceItems()
						.iterator();
				// Every other flight keeps only items with a non-null, 32-character ID, as in
				// testOrderMaintainInitPolicySchedule.
				Set newInsuranceItemSet = new HashSet();
				while (insuranceItemItr.hasNext()) {
					InsuranceItem insuranceItem = (InsuranceItem) insuranceItemItr
							.next();
					if (insuranceItem.getItemID() != null
							&& insuranceItem.getItemID().length() == 32) {
						newInsuranceItemSet.add(insuranceItem);
					}
				}
				policyFlight.setInsuranceItems(newInsuranceItemSet);
			}
		}
        // 放入数据
        scheduleRQ.setPolicySchedule(initScheduleRS.getSchedule());
        // The edited schedule goes through cancelOrder, not orderMaintain, and the response is
        // ignored.
        delegate.cancelOrder(scheduleRQ);
	}
}
