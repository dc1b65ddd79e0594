package cn.hme.framework.helper.lang;

import org.springframework.util.StringUtils;

/**
 * 框架 cn.hme.framework 的替身：字符串工具
 */
public class StringHelper {

	/**
	 * 非空且非空白时为真
	 */
	public static boolean hasValue(String value) {
		return StringUtils.hasText(value);
	}
}
