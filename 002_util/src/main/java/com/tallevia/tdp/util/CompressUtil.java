package com.tallevia.tdp.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.exception.ExceptionUtils;

// 压缩及解压缩工具类

public class CompressUtil {

	/**
	 * 功能:对字符串进行ZIP压缩算法
	 * 
	 * @param source
	 *            需要进行压缩的字符串
	 * @return dest 压缩后的字符串
	 */
	public String compressAsZIP(String source) {
		String dest = null;
		if (source == null) {
			source = "输入信息不能为空";
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ZipOutputStream zos = new ZipOutputStream(baos);
			zos.putNextEntry(new ZipEntry("source"));
			zos.write(source.getBytes(StandardCharsets.UTF_8));
			// Closing writes the entry's trailer and the central directory.
			zos.close();
			dest = new String(baos.toByteArray(), StandardCharsets.ISO_8859_1);
		} catch (IOException ex) {
			dest = "ZIP压缩出现异常:" + ExceptionUtils.getStackTrace(ex);
		}
		return dest;
	}

	/**
	 * 功能:对字节数组进行GZIP压缩算法
	 * 
	 * @param source
	 *            需要进行压缩的字节数组
	 * @return dest 压缩后的字节数组
	 */
	public static byte[] compressAsGZIP(byte[] source) {
		// A null source makes write throw NullPointerException, which is not caught here.
		byte[] dest = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(
					new GZIPOutputStream(baos));

			bos.write(source);

			// Closing the GZIP stream writes its trailer and flushes the buffer, so this must come
			// before toByteArray or the result is cut short.
			bos.close();
			baos.close();

			dest = baos.toByteArray();

			// ------打印dest值
			System.out.println("-----after gzip get bytes:-----");
			for (int i = 0; i < dest.length; i++) {
				System.out.print("," + dest[i]);
			}
			System.out.println("\n");

		} catch (IOException ex) {
			String errDisc = "GZIP压缩出现异常:" + ExceptionUtils.getStackTrace(ex);
			// On IOException the result is the message and stack trace as default-charset bytes,
			// not GZIP data.
			dest = errDisc.getBytes();

		}
		return dest;
	}

	/**
	 * 功能:对字符串进行GZIP压缩算法
	 * 
	 * @param source
	 *            需要进行压缩的字符串
	 * @return dest 压缩后的字符串
	 */
	public static String compressAsGZIP(String source) {
		String dest = null;
		if (source == null) {
			// Null input is swapped for a fixed message, so a non-null result is always produced.
			source = "输入信息不能为空";
		}
		byte[] bytes = compressAsGZIP(source.getBytes(StandardCharsets.UTF_8));

		// The compressed bytes are carried one byte to one char (iso8859-1).
		dest = new String(bytes, StandardCharsets.ISO_8859_1);

		return dest;
	}

	/**
	 * 功能:对字符串进行ZIP解压缩算法
	 * 
	 * @param source
	 *            需要进行解压缩的字符串
	 * @return dest 解压缩后的字符串
	 */
	public String uncompressZIP(String source) {
		String dest = null;
		try {
			ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(
					source.getBytes(StandardCharsets.ISO_8859_1)));
			if (zis.getNextEntry() == null) {
				throw new ZipException("Not in ZIP format");
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = zis.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			zis.close();
			dest = new String(baos.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			// Data that is not ZIP is refused, not returned as text.
			throw new IllegalArgumentException("ZIP解压缩出现异常:" + ex.getMessage(), ex);
		}
		return dest;
	}

	/**
	 * 功能:对字节数组进行GZIP解压缩算法
	 * 
	 * @param source
	 *            需要进行解压缩的字节数组
	 * @return dest 解压缩后的字节数组
	 */
	public static byte[] uncompressGZIP(byte[] source) {
		byte[] dest = null;
		// iso8859-1 将每个字节一一映射为字符，逐字符写回即得原字节
		try {
			BufferedReader unbr = new BufferedReader(
					new InputStreamReader(new GZIPInputStream(
							new ByteArrayInputStream(source)), "iso8859-1"));

			ByteArrayOutputStream unbaos = new ByteArrayOutputStream();

			BufferedOutputStream unbos = new BufferedOutputStream(unbaos);

			int bRead = 0;
			// read returns -1 only at end of stream; every other value is 0 to 255 and fits one
			// byte.
			while ((bRead = unbr.read()) != -1) {
				unbos.write(bRead);
			}
			unbr.close();

			// Closing flushes the buffered bytes into unbaos before they are read out.
			unbos.close();
			unbaos.close();

			dest = unbaos.toByteArray();

		} catch (IOException ex) {
			// Data that is not GZIP is refused, not returned as bytes.
			String errDisc = "GZIP解压缩出现异常:" + ex.getMessage();
			throw new IllegalArgumentException(errDisc, ex);
		}
		return dest;
	}

	/**
	 * 功能:对字符串进行GZIP解压缩算法
	 * 
	 * @param source
	 *            需要进行解压缩的字符串
	 * @return dest 解压缩后的字符串
	 */
	public static String uncompressGZIP(String source) {
		String dest = null;
		// Each char of the string is one compressed byte (iso8859-1).
		byte[] bytes = source.getBytes(StandardCharsets.ISO_8859_1);
		System.out.println("-----after gzip get bytes:-----");
		for (int i = 0; i < bytes.length; i++) {

			System.out.print("," + bytes[i]);

		}
		byte[] bytes2 = uncompressGZIP(bytes);

		dest = new String(bytes2, StandardCharsets.UTF_8);

		System.out.println("\n");

		return dest;
	}

	public static void main(String[] args) {
		String str1 = "abcdefg张三abc";
		byte[] b1 = str1.getBytes();
		try {
			// If GB2312 is unsupported, b1 keeps the default-charset bytes.
			b1 = str1.getBytes("GB2312");
		} catch (UnsupportedEncodingException ex) {
		}

		byte[] b2 = compressAsGZIP(b1);

		byte[] b3 = uncompressGZIP(b2);

		String str2 = null;
		// The bytes are decoded with GB2312, as b1 was encoded; with the default charset if it is unsupported.
		str2 = new String(b3);
		try {
			str2 = new String(b3, "GB2312");
		} catch (UnsupportedEncodingException ex) {
		}

		System.out.println("str2:" + str2);
	}
}
