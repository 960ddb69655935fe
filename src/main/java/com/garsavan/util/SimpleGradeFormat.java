/*
 * Turns a grade number string into its Chinese grade label.
 */
package com.garsavan.util;

public class SimpleGradeFormat {

	/**
	 * Codes 1–9 give single numerals and 11–13 the senior-high labels. Code 10 and any other value
	 * return an empty string, and null throws.
	 */
	public static String getGradeStr(String num) {
		if (num.equals("1"))
			return "一";
		else if (num.equals("2"))
			return "二";
		else if (num.equals("3"))
			return "三";
		else if (num.equals("4"))
			return "四";
		else if (num.equals("5"))
			return "五";
		else if (num.equals("6"))
			return "六";
		else if (num.equals("7"))
			return "七";
		else if (num.equals("8"))
			return "八";
		else if (num.equals("9"))
			return "九";
		else if (num.equals("11"))
			return "高一";
		else if (num.equals("12"))
			return "高二";
		else if (num.equals("13"))
			return "高三";
		else
			return "";

	}
}
