/*
 * Each call opens a new connection to the configured url, writes the whole request, then reads the
 * full reply into memory before decoding it.
 */
package com.tallevia.tdp.insure.eterm.service.client.delegate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以HTTP POST方式把请求XML(UTF-8)发送到保险接口, 返回应答XML
 */
public class PolicyScheduleDelegateImpl implements PolicyScheduleDelegate {
	/**
	 * 保险接口地址
	 */
	private String url;

	/**
	 * Must be set before the first call; with url still null, building the URL throws.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String invokeXMLInterface(String requestXML) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// getOutputStream connects and sends the headers, so the method and Content-Type must be
		// set before this line.
		OutputStream out = conn.getOutputStream();
		out.write(requestXML.getBytes("UTF-8"));
		out.close();

		// For an HTTP error status this throws an IOException, so an error reply body is never
		// read or returned.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			body.write(buf, 0, len);
		}
		in.close();
		// Decodes only after every chunk is collected, so a multi-byte character split across two
		// reads stays whole.
		return new String(body.toByteArray(), "UTF-8");
	}
}
