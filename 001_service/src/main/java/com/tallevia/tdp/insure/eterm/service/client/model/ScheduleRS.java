/*
 * Carries one call's outcome. A refused request comes back with result "fail", the check message,
 * and a null schedule, so callers test result before reading the schedule.
 */
package com.tallevia.tdp.insure.eterm.service.client.model;

import java.io.Serializable;

/**
 * 接口调用的结果
 */
public class ScheduleRS implements Serializable{
	private static final long serialVersionUID = 4121885037561824310L;
	//success, fail or duplicate
	private String result;
	//失败时的信息
	private String message;
	//接口返回的保单信息
	private PolicySchedule schedule;

	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Null when the answer held no policy, as with an empty reply.
	 */
	public PolicySchedule getSchedule() {
		return schedule;
	}
	public void setSchedule(PolicySchedule schedule) {
		this.schedule = schedule;
	}
}
