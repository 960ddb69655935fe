/*
 * Tests Global's settings lookup, the parsing and caching of its error map, fee rounding and how
 * its code constants are built, using the config resources on the test classpath. The
 * parse-failure test loads a second copy of Global through its own class loader, which serves a
 * temporary exception config. That copy has its own static state, so a broken map never reaches
 * the copy the other tests share.
 */
package com.garsavan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void settingsComeFromGlobalConfig() {
		assertEquals(20, Global.DEFAULT_PAGE_SIZE);
		assertEquals("20", Global.getGlobalConfigValue("global.defaultPageSize"));
		assertNull(Global.getGlobalConfigValue("global.noSuchKey"));
	}

	@Test
	public void errorMapIsParsedOnceFromExceptionConfig() throws Exception {
		Hashtable<String, Object[]> map = Global.getErrorMap();
		// An entry that lacks an element still appears, with null in that slot of its two-element
		// array.
		assertEquals(3, map.size());
		assertArrayEquals(new Object[] { "first", "java.lang.IllegalStateException" }, map.get("E1"));
		assertArrayEquals(new Object[] { "new", null }, map.get("E2"));
		assertArrayEquals(new Object[] { null, null }, map.get("E3"));
		// The same instance comes back on a second call, so the map is built once and then reused.
		assertSame(map, Global.getErrorMap());
	}

	@Test
	public void errorMapParseFailureIsNotKept() throws Exception {
		// A fresh Global whose class loader serves an exception config with a code-less second entry.
		Files.write(new File(tmp.newFolder("config"), "exception-config.xml").toPath(),
				"<errors><error><code>A</code></error><error><msg>m</msg></error></errors>".getBytes("UTF-8"));
		// The temp root is listed first so its config/exception-config.xml is found, and Global's
		// code source lets findClass define a fresh Global class.
		URL[] urls = { tmp.getRoot().toURI().toURL(), Global.class.getProtectionDomain().getCodeSource().getLocation() };
		try (URLClassLoader loader = new URLClassLoader(urls, Global.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only Global is defined child-first, giving it fresh static state; every other
				// class goes to the parent.
				return name.equals(Global.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
			}

			@Override
			public URL getResource(String name) {
				// Skipping the parent lookup keeps the shipped exception config from hiding the
				// temporary one.
				return findResource(name);
			}
		}) {
			Method getErrorMap = loader.loadClass(Global.class.getName()).getMethod("getErrorMap");
			// A second call must fail the same way, which shows a failed parse is not kept as a
			// partial map.
			for (int i = 0; i < 2; i++) {
				try {
					getErrorMap.invoke(null);
					fail("partial error map returned");
				} catch (InvocationTargetException e) {
					// Reflection wraps the thrown exception, so the code-less entry is checked
					// through getCause.
					assertTrue(e.getCause() instanceof NullPointerException);
				}
			}
		}
	}

	@Test
	public void feesRoundHalfUp() {
		assertEquals(3.0, Global.doFeeDoubleFormat(2.5), 0);
		// -2.5 gives -2.0, so ties round toward positive infinity, not away from zero.
		assertEquals(-2.0, Global.doFeeDoubleFormat(-2.5), 0);
		assertEquals(2.0, Global.doFeeDoubleFormat(2.4), 0);
	}

	@Test
	public void rollbackAndRefundCodesExtendTheirBaseCode() {
		String[][] codes = { { Global.WPXS, Global.WPXS_ROLLBACK, Global.WPXS_REFUND },
				{ Global.QI_TA_SHOU_FEI, Global.QI_TA_SHOU_FEI_ROLLBACK, Global.QI_TA_SHOU_FEI_REFUND },
				{ Global.YU_JIAO_FEI, Global.YU_JIAO_FEI_ROLLBACK, Global.YU_JIAO_FEI_REFUND },
				{ Global.ST_PEDROLL, Global.ST_PEDROLL_ROLLBACK, Global.ST_PEDROLL_REFUND },
				{ Global.ST_EDROLL, Global.ST_EDROLL_ROLLBACK, Global.ST_EDROLL_REFUND } };
		for (String[] c : codes) {
			assertEquals(c[0] + "ZF", c[1]);
			assertEquals(c[0] + "TF", c[2]);
		}
	}
}
