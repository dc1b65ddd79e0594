package cn.hme.framework.helper.lang;

import org.springframework.util.StringUtils;

/**
 * 框架 cn.hme.framework 的替身：集合工具
 */
public class CollectionHelper {

	/**
	 * 以分隔符连接各值，如 1,2,3
	 */
	public static String join(Object[] values, String separator) {
		return StringUtils.arrayToDelimitedString(values, separator);
	}
}
