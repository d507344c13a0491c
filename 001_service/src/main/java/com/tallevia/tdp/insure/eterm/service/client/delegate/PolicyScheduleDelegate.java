/*
 * Has one method, so tests can supply it as a lambda that records or fails each request.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

/**
 * 调用保险接口: 发送请求XML, 返回接口的应答XML
 */
public interface PolicyScheduleDelegate {

	public String invokeXMLInterface(String requestXML) throws Exception;
}
