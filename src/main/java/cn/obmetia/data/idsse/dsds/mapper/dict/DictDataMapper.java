/*
 * Binds the dict_data table so that searches match its data_type column against SearchParam's
 * data_type value.
 */
package cn.obmetia.data.idsse.dsds.mapper.dict;

import cn.obmetia.data.idsse.dsds.mapper.BaseMapper;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import org.springframework.stereotype.Repository;

/**
 * 数据样品类型字典表 dict_data 的映射
 */
@Repository
public class DictDataMapper extends BaseMapper {

	public DictDataMapper() {
		super("dict_data", "data_type", SearchParam::getData_type);
	}
}
