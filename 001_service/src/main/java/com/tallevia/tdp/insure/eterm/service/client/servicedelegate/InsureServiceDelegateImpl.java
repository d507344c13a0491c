/*
 * Implements the insurance service operations by passing each request unchanged to an injected
 * InsureDelegate and returning its answer, with no logic of its own. The delegate must be set
 * through setInsureDelegate before any operation is called, because every method dereferences it.
 */
package com.tallevia.tdp.insure.eterm.service.client.servicedelegate;

import com.tallevia.tdp.insure.eterm.service.client.delegate.InsureDelegate;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;

public class InsureServiceDelegateImpl implements InsureServiceDelegate {
	/**
	 * Stays null until the container or a caller sets it through the setter.
	 */
	InsureDelegate insureDelegate;

	public void setInsureDelegate(InsureDelegate insureDelegate) {
		this.insureDelegate = insureDelegate;
	}

	public ScheduleRS cancelOrder(ScheduleRQ scheduleRQ) throws Exception {
		
		return insureDelegate.cancelOrder(scheduleRQ);
	}

	public ScheduleRS planPolicySchedule(ScheduleRQ scheduleRQ) throws Exception{
		return insureDelegate.planPolicySchedule(scheduleRQ);
	}

	public ScheduleRS preparePolicySchedule(ScheduleRQ scheduleRQ) throws Exception{
		return insureDelegate.preparePolicySchedule(scheduleRQ);
	}
	
	/**
	 * Unlike the other operations this returns an array of answers, passed back exactly as the
	 * delegate gives it.
	 */
	public ScheduleRS[] preparePolicySchedule_new(ScheduleRQ scheduleRQ) throws Exception{
		return insureDelegate.preparePolicySchedule_new(scheduleRQ);
	}

	public ScheduleRS searchOrders(ScheduleRQ scheduleRQ) throws Exception
	{		
		return insureDelegate.searchOrders(scheduleRQ);
	}
	
	public ScheduleRS orderMaintain(ScheduleRQ scheduleRQ) throws Exception
	{
		return insureDelegate.orderMaintain(scheduleRQ);
	}
	
	public ScheduleRS orderMaintainInit(ScheduleRQ scheduleRQ) throws Exception
	{
		return insureDelegate.orderMaintainInit(scheduleRQ);
	}

	@Override
	public ScheduleRS orderMaintainMergeInit(ScheduleRQ scheduleRQ)
			throws Exception {
		return insureDelegate.orderMaintainMergeInit(scheduleRQ);
	}
}
