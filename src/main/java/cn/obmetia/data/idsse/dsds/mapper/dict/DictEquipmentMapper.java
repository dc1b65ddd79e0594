/*
 * Binds the dict_equipment table so that searches match its equipment_type column against
 * SearchParam's equipment_type value.
 */
package cn.obmetia.data.idsse.dsds.mapper.dict;

import cn.obmetia.data.idsse.dsds.mapper.BaseMapper;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import org.springframework.stereotype.Repository;

/**
 * 设备类型字典表 dict_equipment 的映射
 */
@Repository
public class DictEquipmentMapper extends BaseMapper {

	public DictEquipmentMapper() {
		super("dict_equipment", "equipment_type", SearchParam::getEquipment_type);
	}
}
