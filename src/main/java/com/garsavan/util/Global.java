/*
 * Holds the business-type code strings and lazily loads two XML resources: the global settings,
 * read once into a static composite configuration, and the error table, parsed into a code-keyed
 * map on first request. Class initialization already reads the settings to compute the default
 * page size, so a missing or unreadable settings file makes the class fail to load.
 */
package com.garsavan.util;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Global {
	
	private static final Logger logger = LoggerFactory.getLogger(Global.class);

	public static final String WPRK = "WPRK";// 物品入库
	public static final String WPCK = "WPCK";// 物品出库
	public static final String XSBMCK = "";// 物品学生报名领取
	public static final String WPXSCK = "";// 物品学生领取

	public static final String WPDB = "WPDB";// 物品调拨
	public static final String WPBS = "WPBS";// 物品报损
	public static final String WPBY = "WPBY";// 物品报溢

	public static final String CWSR = "CWSR";// 财务收入
	public static final String CWZC = "CWZC";// 财务支出
	public static final String CWYS = "CWYS";// 预收款
	public static final String CWYF = "CWYF";// 预付款

	public static final String YHCK = "YHCK";// 银行存款
	public static final String YHQK = "YHQK";// 银行取款

	public static final String WPXS = "WPXS";// 物品销售
	public static final String WPXS_ROLLBACK = "WPXSZF";// 作废
	public static final String WPXS_REFUND = "WPXSTF";// 退费

	// 其他收费类型
	public static final String QI_TA_SHOU_FEI = "QTSF";
	public static final String QI_TA_SHOU_FEI_ROLLBACK = "QTSFZF";
	public static final String QI_TA_SHOU_FEI_REFUND = "QTSFTF";

	// 预缴费务类型
	public static final String YU_JIAO_FEI = "YJF";
	public static final String YU_JIAO_FEI_ROLLBACK = "YJFZF";
	public static final String YU_JIAO_FEI_REFUND = "YJFTF";

	// 学生报名类型
	public static final String ST_PEDROLL = "XSYBM";// 预报名
	public static final String ST_PEDROLL_ROLLBACK = "XSYBMZF";
	public static final String ST_PEDROLL_REFUND = "XSYBMTF";
	public static final String ST_EDROLL = "XSBM";// 学生报名
	public static final String ST_EDROLL_ROLLBACK = "XSBMZF";
	public static final String ST_EDROLL_REFUND = "XSBMTF";
	
	public static final String ST_EDROLL_BUJIAOXUEFEE = "XSBMBF";// 学生报名补缴费

	/**
	 * This runs during static initialization, before the later fields are assigned. It works
	 * because config has no initializer and GLOBAL_CONFIG_URL is a compile-time constant. A
	 * missing key yields null, which parseInt rejects.
	 */
	public static int DEFAULT_PAGE_SIZE = Integer.parseInt(getGlobalConfigValue("global.defaultPageSize"));

	public static final String GLOBAL_CONFIG_URL = "config/global-config.xml";
	public static final String EXCEPTION_CONFIG_URL = "config/exception-config.xml";

	/**
	 * Keep this field without an initializer: an explicit "= null" would run after the page-size
	 * line and discard the configuration already loaded.
	 */
	private static CompositeConfiguration config;

	/**
	 * Keys are trimmed error codes, and each value holds the message followed by the class name;
	 * either is null when its child element is absent.
	 */
	public static Hashtable<String, Object[]> errorMap = null;

	/**
	 * 初始化异常配置文件
	 * 
	 * @throws DocumentException
	 * @throws IOException
	 */
	private static void initErrorMap() throws IOException, DocumentException {
		Hashtable<String, Object[]> map = new Hashtable<String, Object[]>();
		SAXReader reader = new SAXReader();
		Document doc = reader.read(Global.class.getClassLoader().getResourceAsStream(EXCEPTION_CONFIG_URL));
		Element rootElmt = doc.getRootElement();
		// Only direct "error" children of the root are read, and a repeated code overwrites the
		// earlier entry.
		List<Element> errorList = rootElmt.elements("error");
		for (Element errorElmt : errorList) {
			String errorCode = errorElmt.element("code").getTextTrim();
			String errorMsg = errorElmt.elementText("msg");
			String className = errorElmt.elementText("className");
			map.put(errorCode, new Object[] { errorMsg, className });
		}
		// Published only when filled, so a failed parse leaves it null and the next call retries.
		errorMap = map;
	}

	/**
	 * Synchronized so that concurrent first calls parse the file once; later calls all return the
	 * same shared map.
	 */
	public static synchronized Hashtable<String, Object[]> getErrorMap() throws IOException, DocumentException {
		if (errorMap == null) {
			initErrorMap();
		}
		return errorMap;
	}

	public static String getGlobalConfigValue(String configName) {
		if (config == null) {
			initGlobalConfig();
		}
		return config.getString(configName);
	}

	private static void initGlobalConfig() {
		config = new CompositeConfiguration();
		try {
			config.addConfiguration(new XMLConfiguration(GLOBAL_CONFIG_URL));
		} catch (ConfigurationException e) {
			// Reset on failure so that the next lookup retries instead of reading an empty
			// composite.
			config = null;
			logger.error("初始化configXML文件失败：", e);
			throw new IllegalStateException("初始化configXML文件失败：" + GLOBAL_CONFIG_URL, e);
		}
	}

	/**
	 * 对于费用的格式化（四舍五入取整）
	 */
	public static double doFeeDoubleFormat(double fee) {
		// Math.round rounds halves toward positive infinity and its long result is widened back to
		// double: 12.5 gives 13.0, -12.5 gives -12.0, and NaN gives 0.0.
		return Math.round(fee);
	}

}
