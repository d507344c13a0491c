/*
 * Checks FileUtil.loadPropertiesFile on resource paths. A present file loads with its keys, here
 * an address value containing "@". A missing file gives null rather than throwing.
 */
package com.tallevia.tdp.insure.eterm.service.testcase;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class FileUtilTest {

	@Test
	public void loadsShippedPropertiesAndGivesNullForMissingFile() {
		Properties properties = FileUtil.loadPropertiesFile("/dhub_config_email.properties");
		assertTrue(properties.getProperty("gzdds_email_to_orderalert").contains("@"));
		assertNull(FileUtil.loadPropertiesFile("/missing.properties"));
	}
}
