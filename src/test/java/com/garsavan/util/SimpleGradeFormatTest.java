/*
 * Checks that getGradeStr maps grade codes to labels, returns an empty string for unmapped input
 * such as "10" or "x", and throws on null.
 */
package com.garsavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SimpleGradeFormatTest {

	@Test
	public void gradeCodesMapToLabels() {
		assertEquals("一", SimpleGradeFormat.getGradeStr("1"));
		assertEquals("高一", SimpleGradeFormat.getGradeStr("11"));
		assertEquals("", SimpleGradeFormat.getGradeStr("10"));
		assertEquals("", SimpleGradeFormat.getGradeStr("x"));
		assertThrows(NullPointerException.class, () -> SimpleGradeFormat.getGradeStr(null));
	}
}
