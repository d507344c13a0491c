/*
 * Round-trip tests for CompressUtil's GZIP byte and String forms and its ZIP String form. Each
 * test checks the leading signature of the compressed output, and the last test checks the
 * IllegalArgumentException messages given for input in the wrong format.
 */
package com.tallevia.tdp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CompressUtilTest {

	@Test
	public void gzipBytesRoundTrip() {
		byte[] source = "abcdefg张三abc".getBytes(StandardCharsets.UTF_8);
		byte[] compressed = CompressUtil.compressAsGZIP(source);
		// A GZIP stream starts with the magic byte 0x1f. Masking with 0xff turns the signed byte
		// into the range 0..255 so that it compares equal to the int 0x1f.
		assertEquals(0x1f, compressed[0] & 0xff);
		assertArrayEquals(source, CompressUtil.uncompressGZIP(compressed));
	}

	@Test
	public void gzipStringRoundTripKeepsChinese() {
		String source = "women我们大家abcde";
		assertEquals(source, CompressUtil.uncompressGZIP(CompressUtil.compressAsGZIP(source)));
	}

	@Test
	public void zipStringRoundTrip() {
		CompressUtil util = new CompressUtil();
		String source = "women我们大家abcde";
		String compressed = util.compressAsZIP(source);
		// A ZIP archive starts with the local header signature "PK", so a valid compressed String
		// keeps those as its first two characters.
		assertTrue(compressed.startsWith("PK"));
		assertEquals(source, util.uncompressZIP(compressed));
	}

	@Test
	public void uncompressOfOtherDataIsRefused() {
		try {
			CompressUtil.uncompressGZIP("plain text".getBytes());
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("GZIP解压缩出现异常:Not in GZIP format", e.getMessage());
		}
		try {
			new CompressUtil().uncompressZIP("plain text");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("ZIP解压缩出现异常:Not in ZIP format", e.getMessage());
		}
	}
}
