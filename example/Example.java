import java.util.Map;

import com.garsavan.util.Global;
import com.garsavan.util.SimpleGradeFormat;

/** Calls each job of the library once on the shipped config and prints what it gets. */
public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("code: " + Global.WPXS_REFUND);
		System.out.println("page size: " + Global.DEFAULT_PAGE_SIZE);
		System.out.println("setting global.defaultPageSize: " + Global.getGlobalConfigValue("global.defaultPageSize"));
		for (Map.Entry<String, Object[]> e : Global.getErrorMap().entrySet()) {
			System.out.println("error " + e.getKey() + ": msg=" + e.getValue()[0] + ", className=" + e.getValue()[1]);
		}
		System.out.println("fee 2.5 rounded: " + Global.doFeeDoubleFormat(2.5));
		System.out.println("grade 11: " + SimpleGradeFormat.getGradeStr("11"));
	}
}
