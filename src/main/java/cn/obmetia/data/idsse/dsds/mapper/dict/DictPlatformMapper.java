/*
 * Binds the dict_platform table so that searches match its platform_type column against
 * SearchParam's platform_type value.
 */
package cn.obmetia.data.idsse.dsds.mapper.dict;

import cn.obmetia.data.idsse.dsds.mapper.BaseMapper;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import org.springframework.stereotype.Repository;

/**
 * 平台类型字典表 dict_platform 的映射
 */
@Repository
public class DictPlatformMapper extends BaseMapper {

	public DictPlatformMapper() {
		super("dict_platform", "platform_type", SearchParam::getPlatform_type);
	}
}
