package com.garsavan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;

import org.junit.Test;

public class GlobalTest {

	@Test
	public void settingsComeFromGlobalConfig() {
		assertEquals(20, Global.DEFAULT_PAGE_SIZE);
		assertEquals("20", Global.getGlobalConfigValue("global.defaultPageSize"));
		assertNull(Global.getGlobalConfigValue("global.noSuchKey"));
	}

	@Test
	public void errorMapIsParsedOnceFromExceptionConfig() throws Exception {
		Hashtable<String, Object[]> map = Global.getErrorMap();
		assertEquals(3, map.size());
		assertArrayEquals(new Object[] { "first", "java.lang.IllegalStateException" }, map.get("E1"));
		assertArrayEquals(new Object[] { "new", null }, map.get("E2"));
		assertArrayEquals(new Object[] { null, null }, map.get("E3"));
		assertSame(map, Global.getErrorMap());
	}

	@Test
	public void feesRoundHalfUp() {
		assertEquals(3.0, Global.doFeeDoubleFormat(2.5), 0);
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
