package com.tallevia.tdp.insure.eterm.service.testcase;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtil {
	
private final static Log log = LogFactory.getLog(FileUtil.class);
	
	/**
	 * The path is looked up on the classpath. A leading "/" starts at the classpath root; without
	 * it the path is relative to this class's package. Returns null when no resource is found or
	 * it cannot be read.
	 */
	public static Properties loadPropertiesFile(String filePathAndName) {
		java.util.Properties pro = null;
		InputStream is = null;
		try {
			is = FileUtil.class.getResourceAsStream(filePathAndName);
			if (is == null) {
				log.error("加载文件出错，请检查文件路径和文件名：" + filePathAndName);
			} else {
				pro = new java.util.Properties();
				pro.load(is);
			}
		} catch (Exception e) {
			log.error("加载文件出错：" + filePathAndName, e);
			pro = null;
		} finally {
			// Once opened, the stream is closed here whether loading succeeded or not.
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}
		return pro;
	}

	public static void main(String[] args) {
		System.out.println(new File("." ).getAbsolutePath());
		Properties p = FileUtil.loadPropertiesFile("/dhub_config_email.properties");
		String a =p.getProperty("gzdds_email_to_orderalert");
		System.out.println(a);
	} 
}
