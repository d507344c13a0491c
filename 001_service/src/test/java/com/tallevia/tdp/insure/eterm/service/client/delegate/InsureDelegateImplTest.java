/*
 * Tests InsureDelegateImpl without a network by giving it a lambda that records or fails each
 * request. Also checks the static getInsureDate rule against the real clock. Expected dates are
 * computed with Calendar at run time, so the assertions hold on any day. The today case allows
 * about a second of drift on each side of two minutes.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class InsureDelegateImplTest {

	@Test
	public void insureDateStartsAtMidnightOfAFlightAhead() throws Exception {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 3);
		String flightDate = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		String firstDay = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		day.add(Calendar.DATE, 7);
		String lastDay = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());

		// A flight three days ahead at 16:23 is expected to be covered from midnight of the flight
		// day to midnight seven days later, so the departure time is ignored. For example, a
		// flight on the 10th gives the 10th 00:00:00 to the 17th 00:00:00.
		String[] dates = InsureDelegateImpl.getInsureDate(flightDate + "1623", 7);
		assertEquals(firstDay + " 00:00:00", dates[0]);
		assertEquals(lastDay + " 00:00:00", dates[1]);
	}

	@Test
	public void insureDateOfAFlightTodayStartsTwoMinutesFromNow() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long before = System.currentTimeMillis();
		// A flight today at 00:00 lies in the past, yet cover is expected to start about two
		// minutes after the call and end exactly one day after that start.
		String[] dates = InsureDelegateImpl.getInsureDate(
				new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0000", 1);
		long valid = format.parse(dates[0]).getTime();
		assertTrue(valid >= before + 119000 && valid <= System.currentTimeMillis() + 121000);

		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(valid);
		next.add(Calendar.DATE, 1);
		assertEquals(format.format(next.getTime()), dates[1]);
	}

	@Test
	public void answersWithoutScheduleDoNotCrashAndPlanGoesOn() throws Exception {
		final List<String> methods = new ArrayList<String>();
		InsureDelegateImpl impl = new InsureDelegateImpl();
		impl.setPolicyScheduleDelegate(requestXML -> {
			// (?s) lets the pattern span line breaks; the capture keeps the value after the method
			// key, recording each operation sent, in order.
			methods.add(requestXML.replaceAll("(?s).*<key>method</key><value>(\\w+)</value>.*", "$1"));
			return "<Response/>";
		});
		impl.planPolicySchedule(ValidateScheduleRQTest.request());
		// Planning sends searchOrders first and then planPolicySchedule. An empty answer to the
		// first call does not stop the second.
		assertEquals(Arrays.asList("searchOrders", "planPolicySchedule"), methods);

		ScheduleRS[] rs = impl.preparePolicySchedule_new(ValidateScheduleRQTest.request());
		assertNotNull(rs[0]);
		assertNull(rs[0].getSchedule());
	}

	@Test
	public void failedCallOfPrepareNewIsThrown() throws Exception {
		InsureDelegateImpl impl = new InsureDelegateImpl();
		impl.setPolicyScheduleDelegate(requestXML -> {
			throw new IOException("Connection refused");
		});
		try {
			impl.preparePolicySchedule_new(ValidateScheduleRQTest.request());
			fail();
		} catch (IOException e) {
			// The same IOException, with its message, reaches the caller unwrapped.
			assertEquals("Connection refused", e.getMessage());
		}
	}
}
