/*
 * Declares the insurance operations that callers run against the interface. Each one takes a
 * single ScheduleRQ and reports its outcome in the result and message of a ScheduleRS, and any of
 * them may throw.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;

/**
 * 保险接口的八个操作, 由InsureDelegateImpl实现
 */
public interface InsureDelegate {

	public ScheduleRS preparePolicySchedule(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS planPolicySchedule(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS searchOrders(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS cancelOrder(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS orderMaintain(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS orderMaintainInit(ScheduleRQ scheduleRQ) throws Exception;

	public ScheduleRS orderMaintainMergeInit(ScheduleRQ scheduleRQ) throws Exception;

	/**
	 * Answers with several results in one array. The tests expect a failed transport call here to
	 * reach the caller as the thrown exception.
	 */
	public ScheduleRS[] preparePolicySchedule_new(ScheduleRQ scheduleRQ) throws Exception;
}
