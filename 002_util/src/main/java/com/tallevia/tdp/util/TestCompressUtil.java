/*
 * JUnit 3 tests that run CompressUtil's string GZIP and ZIP methods and log results at debug
 * level; no test asserts anything. setUp builds a fresh CompressUtil before each test and tearDown
 * drops it, so tests share no instance state.
 */
package com.tallevia.tdp.util;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestCompressUtil extends TestCase {
	private CompressUtil compressUtil = null;
	protected final Log logger = LogFactory.getLog(getClass());
	protected void setUp() throws Exception {
		super.setUp();
		compressUtil = new CompressUtil();
	}
	protected void tearDown() throws Exception {
		compressUtil = null;
		super.tearDown();
	}
	/*
	 * Test method for 'com.tallevia.tdp.util.CompressUtil.compressAsGZIP(String)'
	 */
	public void testCompressAsGZIP() {		
		//--------压缩GZIP
		String source = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
		String expectedReturn = null;
		// compressAsGZIP is static and is reached through the instance; its result holds one char
		// per compressed byte, so it must be passed back unchanged.
		String actualReturn = compressUtil.compressAsGZIP(source);
		logger.debug("source:"+source);
		logger.debug("after gzip:"+actualReturn);
		
		// Round trip: the result should equal source, but it is only logged.
		String source2 =compressUtil.uncompressGZIP(actualReturn);
		logger.debug("after uncompress:"+source2);
	}
	public void testCompressAsZIP() {		
		//--------压缩ZIP
		String source = "women我们大家abcde";
		String expectedReturn = null;
		// No assertion is made; the compressed string is only logged.
		String actualReturn = compressUtil.compressAsZIP(source);
		logger.debug("source:"+source);
		logger.debug("after gzip:"+actualReturn);
	}
	/**
	 * Calls no method; it only sets locals.
	 */
	public void testUncompressGZIP() {
		String source = "aaaaaaaaaaaa";
		String expectedReturn = null;
	}
	public void testUncompressZIP() {
		String source = "";
		String expectedReturn = null;
	}

}
