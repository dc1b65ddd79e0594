/*
 * Binds the voyage_reg table so that searches match its voyage_name column against SearchParam's
 * voyage_name value.
 */
package cn.obmetia.data.idsse.dsds.mapper.voyage;

import cn.obmetia.data.idsse.dsds.mapper.BaseMapper;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import org.springframework.stereotype.Repository;

/**
 * 航次登记表 voyage_reg 的映射
 */
@Repository
public class VoyageRegMapper extends BaseMapper {

	public VoyageRegMapper() {
		super("voyage_reg", "voyage_name", SearchParam::getVoyage_name);
	}
}
