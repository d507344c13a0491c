/*
 * Runs the operations end to end through the InsureServiceDelegate from InsureClientContext,
 * against a local HTTP server that InsureInterfaceStub starts once before all tests and stops
 * after them. Each test uses a ticket number the server knows in a given state, so results and
 * messages are compared exactly. Planning stores an order and cancelling removes one, so server
 * state changes as tests run. The duplicate and second-cancel checks depend on that, and those
 * tests pass only once per server start.
 */
package com.tallevia.tdp.insure.eterm.service.client.servicedelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tallevia.tdp.insure.eterm.service.client.model.InsuranceItem;
import com.tallevia.tdp.insure.eterm.service.client.model.PolicyFlight;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;
import com.tallevia.tdp.insure.eterm.service.context.InsureClientContext;
import com.tallevia.tdp.insure.eterm.service.testcase.ABETestCase;
import com.tallevia.tdp.insure.eterm.service.testcase.ABEUserInfo;
import com.tallevia.tdp.insure.eterm.service.testcase.XiaHang;
import com.tallevia.tdp.insure.stub.InsureInterfaceStub;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The eight operations through InsureClientContext, against the stand-in of stubs/ on the port
 * that InsureClientContext.xml names.
 */
public class InsureServiceDelegateTest {
	/**
	 * Shared by every test. stop(0) at the end closes it without waiting for open exchanges.
	 */
	private static HttpServer server;
	private static InsureServiceDelegate delegate;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The delegate posts to the port set in its context. If DEFAULT_PORT differs from that
		// port, every call here fails to connect.
		server = InsureInterfaceStub.start(null, InsureInterfaceStub.DEFAULT_PORT);
		delegate = InsureClientContext.getInsureServiceDelegate();
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop(0);
	}

	/**
	 * Carries only credentials, office and passenger number. Office "pek099c" is lower case, as
	 * the office check requires; refusedRequestGivesCheckMessage shows the upper-case form being
	 * refused.
	 */
	private static ScheduleRQ request(String eTicketNo) {
		ScheduleRQ scheduleRQ = new ScheduleRQ();
		scheduleRQ.setETicketNo(eTicketNo);
		scheduleRQ.setUserName("agent01");
		scheduleRQ.setOfficeCode("pek099c");
		scheduleRQ.setPassword("secret");
		scheduleRQ.setPassengerNo("110101199001020022");
		return scheduleRQ;
	}

	@Test
	public void preparePolicyScheduleGivesTicketWithProductOffer() throws Exception {
		ScheduleRS rs = delegate.preparePolicySchedule(request("8261359937326"));
		assertEquals("success", rs.getResult());
		assertEquals("示例乘客三", rs.getSchedule().getPassengerName());
		assertEquals("示例乘客三", rs.getSchedule().getInsuredName());
		assertEquals("pek099c", rs.getSchedule().getOfficeCode());
		PolicyFlight flight = (PolicyFlight) rs.getSchedule().getPolicyFlights().iterator().next();
		assertEquals("CA1501", flight.getFlightNumber());
		InsuranceItem offer = (InsuranceItem) flight.getInsuranceItems().iterator().next();
		// Looks up the offered product by company code plus product code. "PAXM1000000" yields
		// protocol "05001" with a repay of 600000, exact in a float.
		InsuranceItem product = (InsuranceItem) offer.getFirstProductCompanyMap().get("PAXM1000000");
		assertEquals("05001", product.getProtocolId());
		assertEquals(600000f, product.getRepay(), 0);
	}

	@Test
	public void unknownTicketGivesHostMessage() throws Exception {
		// An unknown ticket does not throw: result is "fail" and message carries the host's text
		// saying the ticket number does not exist.
		ScheduleRS rs = delegate.preparePolicySchedule(request("9999999999999"));
		assertEquals("fail", rs.getResult());
		assertEquals("该电子客票号不存在", rs.getMessage());
	}

	@Test
	public void preparePolicyScheduleNewGivesTicketAndOrder() throws Exception {
		// Index 0 holds the ticket details and index 1 the stored order for the same ticket, here
		// with two segments.
		ScheduleRS[] rs = delegate.preparePolicySchedule_new(request("7312340123339"));
		assertEquals("success", rs[0].getResult());
		assertEquals("示例乘客一", rs[0].getSchedule().getPassengerName());
		assertEquals("success", rs[1].getResult());
		assertEquals("7312340123339", rs[1].getSchedule().getTicketNo());
		assertEquals(2, rs[1].getSchedule().getPolicyFlights().size());
	}

	@Test
	public void planStoresOrderAndSecondPlanIsDuplicate() throws Exception {
		ABETestCase abe = new ABETestCase();
		ABEUserInfo user = new ABEUserInfo(ABEUserInfo.ABE_USER_TYPE_xiahangsite);
		// The prepared schedule is planned through ABETestCase with a preset user. It comes back
		// with one item on each of two segments, so the count is 2, and each item has a
		// 32-character ID.
		ScheduleRS prepared = delegate.preparePolicySchedule(request("7312334139261"));
		ScheduleRS rs = abe.testPlanPolicySchedule(user, prepared.getSchedule());
		// The host's message is the assertion's failure text, so a refused plan shows why it was
		// refused.
		assertEquals(rs.getMessage(), "success", rs.getResult());
		assertEquals(2, rs.getSchedule().getInsuranceCount());
		for (Object flight : rs.getSchedule().getPolicyFlights()) {
			InsuranceItem item = (InsuranceItem) ((PolicyFlight) flight).getInsuranceItems().iterator().next();
			assertEquals(32, item.getItemID().length());
			assertEquals("05003", item.getProtocolId());
			assertEquals("平安养老保险股份有限公司(厦门分)", item.getCompanyName());
		}

		// Preparing and planning the same ticket again is answered "duplicate", because the server
		// kept the first order.
		prepared = delegate.preparePolicySchedule(request("7312334139261"));
		assertEquals("duplicate", abe.testPlanPolicySchedule(user, prepared.getSchedule()).getResult());
	}

	@Test
	public void searchOrdersGivesOrder() throws Exception {
		ScheduleRS rs = delegate.searchOrders(request("7312340123339"));
		assertEquals("success", rs.getResult());
		assertEquals("7312340123339", rs.getSchedule().getTicketNo());
		assertEquals("10042000", rs.getSchedule().getIataNo());
	}

	@Test
	public void cancelOrderRemovesOrder() throws Exception {
		ScheduleRS rs = delegate.cancelOrder(request("7812363440049"));
		assertEquals("success", rs.getResult());
		assertEquals("7812363440049", rs.getSchedule().getTicketNo());
		// The first cancel succeeds and repeats the ticket number. This second one finds no policy
		// and fails with the host's no-policy message, so the two calls must run in this order.
		rs = delegate.cancelOrder(request("7812363440049"));
		assertEquals("fail", rs.getResult());
		assertEquals("该电子票没有保单信息", rs.getMessage());
	}

	@Test
	public void orderMaintainInitGivesOrder() throws Exception {
		ScheduleRS rs = delegate.orderMaintainInit(request("7312340123339"));
		assertEquals("success", rs.getResult());
		assertEquals("示例乘客一", rs.getSchedule().getApplicantName());
	}

	@Test
	public void orderMaintainMergeInitGivesOrder() throws Exception {
		ScheduleRS rs = delegate.orderMaintainMergeInit(request("7312340123339"));
		assertEquals("success", rs.getResult());
		assertEquals("7312340123339", rs.getSchedule().getTicketNo());
	}

	@Test
	public void orderMaintainDropsItemsOfOneFlightAndKeepsTheOther() throws Exception {
		XiaHang xiaHang = new XiaHang();
		// XiaHang builds an init answer for the hyphenated ticket number with flight MF8329 passed
		// in. Maintaining that answer leaves MF8329 with no items, while the other segment keeps
		// its stored item ID and policy number, so the total falls to 1.
		ScheduleRS init = xiaHang.getScheduleRS(Arrays.asList("MF8329"), "731-2340123339");
		ScheduleRS rs = xiaHang.orderMaintainPolicySchedule(init.getSchedule());
		assertEquals(rs.getMessage(), "success", rs.getResult());
		assertEquals(1, rs.getSchedule().getInsuranceCount());
		for (Object each : rs.getSchedule().getPolicyFlights()) {
			PolicyFlight flight = (PolicyFlight) each;
			if (flight.getFlightNumber().equals("MF8329")) {
				assertTrue(flight.getInsuranceItems().isEmpty());
			} else {
				InsuranceItem item = (InsuranceItem) flight.getInsuranceItems().iterator().next();
				assertEquals("7a1c0e52d9f84b0c9e3d000000000002", item.getItemID());
				assertEquals("PA73123401233397002", item.getInsureNo());
			}
		}
	}

	@Test
	public void refusedRequestGivesCheckMessage() throws Exception {
		ScheduleRQ scheduleRQ = request("7312340123339");
		// Upper case breaks the office pattern quoted in the message: three lower-case letters,
		// three digits, one lower-case letter. The refusal returns no schedule.
		scheduleRQ.setOfficeCode("PEK099C");
		ScheduleRS rs = delegate.searchOrders(scheduleRQ);
		assertEquals("fail", rs.getResult());
		assertEquals("office号格式不正确，正确格式/^[a-z]{3}\\d{3}[a-z]$/", rs.getMessage());
		assertNull(rs.getSchedule());
	}
}
