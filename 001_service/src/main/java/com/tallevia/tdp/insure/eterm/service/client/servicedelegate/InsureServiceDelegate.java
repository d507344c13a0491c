package com.tallevia.tdp.insure.eterm.service.client.servicedelegate;

import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRQ;
import com.tallevia.tdp.insure.eterm.service.client.model.ScheduleRS;

/**
 * Every operation takes one ScheduleRQ, returns a result carrying the outcome, and may throw any
 * Exception, so callers must handle checked failures.
 */
public interface InsureServiceDelegate {

	/**
	 * 出单前查询出单所需要的参数信息 
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS preparePolicySchedule(ScheduleRQ scheduleRQ) throws Exception;
	
	
	/**
	 * 出单 
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS planPolicySchedule(ScheduleRQ scheduleRQ) throws Exception;
	
	
	/**
	 * 查询保险信息 
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS searchOrders(ScheduleRQ scheduleRQ) throws Exception;
	/**
	 * 取消保险 
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS cancelOrder(ScheduleRQ scheduleRQ) throws Exception;
	/**
	 * 退改签 
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS orderMaintain(ScheduleRQ scheduleRQ) throws Exception;
	
	

	/**
	 * 退改签之前的信息查询
	 * 
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS orderMaintainInit(ScheduleRQ scheduleRQ) throws Exception;
	
	/**
	 * 退改签 合并订单信息查询
	 * @param scheduleRQ
	 * @return
	 * @throws Exception
	 */
	public ScheduleRS orderMaintainMergeInit(ScheduleRQ scheduleRQ) throws Exception;

    /**
     * Array-returning counterpart of preparePolicySchedule; the interface fixes no meaning for the
     * length or order of the returned array.
     */
    public ScheduleRS[] preparePolicySchedule_new(ScheduleRQ scheduleRQ) throws Exception;
}
