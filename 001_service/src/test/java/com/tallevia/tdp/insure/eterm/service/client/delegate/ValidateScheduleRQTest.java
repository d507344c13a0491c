/*
 * Checks the ValidateScheduleRQ rules. Each validate method returns null when a request passes,
 * and otherwise a message naming the broken rule. One shared builder produces a valid plan
 * request, and each test changes a field or two so that a failure points at a specific rule. The
 * builder has package access, so InsureDelegateImplTest reuses it.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicySchedule;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ValidateScheduleRQTest {

	/**
	 * Gives each segment an empty, mutable item set so callers can add items. Only ID, order and
	 * number vary between calls.
	 */
	private static PolicyFlight flight(String id, String order, String number) {
		PolicyFlight flight = new PolicyFlight();
		flight.setPolicyFlightID(id);
		flight.setFlightOrder(order);
		flight.setFlightNumber(number);
		flight.setFlightStatus("OPEN FOR USE");
		flight.setCarrier("MF");
		flight.setOriginAirport("XMN");
		flight.setDestAirport("PEK");
		flight.setFlightDate("20270305");
		flight.setFlightTime("0705");
		flight.setInsuranceItems(new HashSet());
		return flight;
	}

	/**
	 * Builds an item that passes the plan checks: protocol "05003" is a 5-digit integer, and
	 * benefitor type "4" needs no benefitor name.
	 */
	private static InsuranceItem item() {
		InsuranceItem item = new InsuranceItem();
		item.setItemOrder("0");
		item.setBenefitorType("4");
		item.setProtocolId("05003");
		item.setInsuranceProductId("2c9184e31be3f624011be3f854500002");
		item.setProductCode("1000000");
		item.setCompanyCode("PAXM");
		item.setInsuranceProductName("航意险");
		item.setProtocolProductName("厦航网站航意险");
		return item;
	}

	/** A plan request for one flight that carries one item. */
	static ScheduleRQ request() {
		PolicySchedule schedule = new PolicySchedule();
		schedule.setTicketFare("700");
		schedule.setCurrencyType("CNY");
		schedule.setPassengerName("测试乘客");
		schedule.setIataNo("08673101");
		schedule.setTicketType("ARL-D");
		schedule.setApplicantName("测试乘客");
		schedule.setApplicantMobile("13800000000");
		schedule.setInsuredName("测试乘客");
		schedule.setInsuredMobile("13800000000");
		PolicyFlight flight = flight("1", "1", "MF8129");
		flight.getInsuranceItems().add(item());
		Set flights = new HashSet();
		flights.add(flight);
		schedule.setPolicyFlights(flights);
		// Matches the single item added above, since the maintain check compares this count with
		// the items present.
		schedule.setInsuranceCount(1);

		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo("7312334139261");
		scheduleRQ.setUserName("XMB2C");
		scheduleRQ.setPassword("secret");
		scheduleRQ.setOfficeCode("xmn021b");
		scheduleRQ.setPolicySchedule(schedule);
		return scheduleRQ;
	}

	/**
	 * Assumes exactly one segment. With more, which one comes back depends on HashSet order.
	 */
	private static PolicyFlight onlyFlight(ScheduleRQ scheduleRQ) {
		return (PolicyFlight) scheduleRQ.getPolicySchedule().getPolicyFlights().iterator().next();
	}

	/**
	 * With the items removed and the count at 0, the plan check refuses the empty item list while
	 * the maintain check accepts it. Raising the count back to 1 makes the maintain check refuse
	 * the mismatched total.
	 */
	@Test
	public void planNeedsItemsWhereMaintainMayDropThem() {
		ScheduleRQ scheduleRQ = request();
		assertNull(ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ));

		onlyFlight(scheduleRQ).setInsuranceItems(null);
		scheduleRQ.getPolicySchedule().setInsuranceCount(0);
		assertEquals("保险条目列表为空", ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ));
		assertNull(ValidateScheduleRQ.validateOrderMaintain(scheduleRQ));

		scheduleRQ.getPolicySchedule().setInsuranceCount(1);
		assertEquals("总保险条目数错误", ValidateScheduleRQ.validateOrderMaintain(scheduleRQ));
	}

	/**
	 * A second segment reusing ID "1" with order "2" is refused by both checks. Reusing order "1"
	 * under ID "2" makes the maintain check report the repeated order.
	 */
	@Test
	public void planAndMaintainRefuseRepeatedFlightIDsAndOrders() {
		ScheduleRQ scheduleRQ = request();
		scheduleRQ.getPolicySchedule().getPolicyFlights().add(flight("1", "2", "MF8170"));
		assertTrue(ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ).contains("航班ID重复"));
		assertTrue(ValidateScheduleRQ.validateOrderMaintain(scheduleRQ).contains("航班ID重复"));

		scheduleRQ = request();
		scheduleRQ.getPolicySchedule().getPolicyFlights().add(flight("2", "1", "MF8170"));
		assertTrue(ValidateScheduleRQ.validateOrderMaintain(scheduleRQ).contains("顺序号重复"));
	}

	/**
	 * Each step restores the field it changed, so only one rule fails at a time. A 32-character
	 * product ID used as the protocol breaks the 5-to-15-digit rule. Benefitor type "1" then needs
	 * a name, and an itemID of "short" fails its format.
	 */
	@Test
	public void itemRules() {
		ScheduleRQ scheduleRQ = request();
		InsuranceItem item = (InsuranceItem) onlyFlight(scheduleRQ).getInsuranceItems().iterator().next();
		item.setProtocolId("2c9184e31be3f624011be3f854500002");
		assertEquals("协议号不正确，正确格式为5位到15位整数", ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ));

		item.setProtocolId("05003");
		item.setBenefitorType("1");
		assertEquals("受益人类型不为“4”时，受益人姓名不能为空", ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ));

		item.setBenefitorType("4");
		item.setItemID("short");
		assertTrue(ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ).startsWith("保单ID格式不正确"));
	}

	/**
	 * Common rules come before operation-specific ones. A hyphenated ticket number fails the
	 * search check. The unchanged request fails the prepare check on the passenger ID number,
	 * because the builder sets none.
	 */
	@Test
	public void commonRulesComeFirst() {
		ScheduleRQ scheduleRQ = request();
		scheduleRQ.setETicketNo("731-2340123339");
		assertTrue(ValidateScheduleRQ.validateSearchOrders(scheduleRQ).startsWith("电子客票号格式不正确"));
		// The ticket number is still hyphenated here, yet the plan message starts with the
		// password error, so the password is checked ahead of the ticket number.
		scheduleRQ.setPassword("PASSWORD_PLACEHOLDER");
		assertTrue(ValidateScheduleRQ.validatePlanPolicySchedule(scheduleRQ).startsWith("ABE密码格式不正确"));

		scheduleRQ = request();
		assertTrue(ValidateScheduleRQ.validateToPreparePolicySchedule(scheduleRQ).startsWith("乘客证件号格式不正确"));
	}
}
