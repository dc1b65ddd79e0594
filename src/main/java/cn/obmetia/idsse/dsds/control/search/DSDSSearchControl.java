/*
 * Builds SQL filters from request parameters for a Spring REST controller mapped under "search",
 * and returns paged voyage or sample-dataset rows. page and result each build a where string from
 * " and ..." fragments. They then put it into one of two fixed queries, chosen by return_type, and
 * run it through mVoyage.pageRecordBySql. mult does no SQL of its own: it hands the request to
 * whichever of four mappers matches search_type.
 */
package cn.obmetia.idsse.dsds.control.search;

import cn.hme.framework.helper.lang.CollectionHelper;
import cn.hme.framework.helper.lang.StringHelper;
import cn.hme.framework.web.control.Ajax;
import cn.hme.framework.web.control.AjaxControl;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictDataMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictEquipmentMapper;
import cn.obmetia.data.idsse.dsds.mapper.dict.DictPlatformMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageRegMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "search")
@CrossOrigin
public class DSDSSearchControl extends AjaxControl {

	/**
	 * Runs the SQL strings built by page and result, and serves the "航次名称" branch of mult.
	 */
	@Autowired
	private VoyageRegMapper mVoyage;

	/**
	 * Used only by mult, for "平台类型".
	 */
	@Autowired
	private DictPlatformMapper mPlatform;

	/**
	 * Used only by mult, for "设备类型".
	 */
	@Autowired
	private DictEquipmentMapper mEquipment;

	/**
	 * Used only by mult, for "数据样品类型".
	 */
	@Autowired
	private DictDataMapper mData;

	/**
	 * 转义SQL字符串字面量中的反斜杠和单引号
	 */
	private static String escapeSql(String value) {
		// Null comes back as null, so result can still test an escaped value for presence.
		if (value == null)
			return null;
		// Doubles backslashes, then single quotes, so a\b'c becomes a\\b''c. Neither replacement
		// adds the other character, so the order does not change the output.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 按搜索类型分页查询航次或数据样品集
	 */
	@RequestMapping(value = { "page.htm" })
	public Ajax page(Integer group, Integer limit, Integer start, String search_type, String order, String type,
			String return_type, String search_value, Integer[] ids) {
		// Null becomes an empty string here, so the like patterns reduce to concat('%','','%').
		// These match any non-null value instead of failing.
		search_value = escapeSql(search_value == null ? "" : search_value);
		// Every fragment starts with " and " because the where string is appended after the join
		// condition y.tsy_id=t.voyage_id.
		String where = "";
		if ("航次名称".equals(search_type)) {
			// A non-empty ids array takes precedence over search_value, giving an in(...) list of
			// the ids joined with commas.
			if (ids != null && ids.length >= 1) {
				where += " and voyage_id in(" + CollectionHelper.join(ids, ",") + ") ";
			} else
				where += " and t.voyage_name like concat('%','" + search_value + "','%') ";
		} else if ("平台类型".equals(search_type)) {
			// Platform ids take precedence; otherwise the text is matched against both the type
			// and the alias.
			if (ids != null && ids.length >= 1) {
				where += " and platform_id in(" + CollectionHelper.join(ids, ",") + ") ";
			} else
				where += " and (platform_type like concat('%','" + search_value + "','%')" + " or platform_alias like concat('%','" + search_value + "','%')) ";
		} else if ("平台名称".equals(search_type)) {
			where += " and platform_name like concat('%','" + search_value + "','%') ";
		} else if ("设备类型".equals(search_type)) {
			// Same ids-first rule as the platform branch, on equipment columns.
			if (ids != null && ids.length >= 1) {
				where += " and equipment_id in(" + CollectionHelper.join(ids, ",") + ") ";
			} else
				where += " and (equipment_type like concat('%','" + search_value + "','%')" + " or equipment_alias like concat('%','" + search_value + "','%')) ";
		} else if ("数据集名称".equals(search_type)) {
			where += " and (dataset_name like concat('%','" + search_value + "','%')) ";
		} else if ("数据样品类型".equals(search_type)) {
			// Same ids-first rule, on data type and data alias.
			if (ids != null && ids.length >= 1) {
				where += " and data_id in(" + CollectionHelper.join(ids, ",") + ") ";
			} else
				where += " and (data_type like concat('%','" + search_value + "','%')" + " or data_alias like concat('%','" + search_value + "','%')) ";
		} else if ("航次首席".equals(search_type)) {
			where += " and voyage_officer like concat('%','" + search_value + "','%') ";
		}
		// "数据样品集" returns dataset rows; any other return_type, including null, returns voyage
		// rows.
		if ("数据样品集".equals(return_type)) {
			// The left join keeps datasets that have no line or station rows, leaving file_total
			// null for them.
			String sql = "select t.* from (select file_total,d.* from sample_dataset d " + "	left join (" + "	select dataset_id,count(1) file_total from sample_line group by dataset_id " + "	union select dataset_id,count(1) file_total from sample_station group by dataset_id " + "	) l"
					+ "	on d.tsy_id=l.dataset_id) t,voyage_reg y where y.tsy_id=t.voyage_id " + where + " order by t.create_time desc";
			return new Ajax(this.mVoyage.pageRecordBySql(group, start, limit, sql));
		} else {
			// Inside the subquery, t is sample_dataset, so t-qualified fragments in where refer to
			// its columns. Voyages come back only if at least one dataset matches.
			String sql = "select t.* from voyage_reg t where tsy_id in (select distinct t.voyage_id from sample_dataset t,voyage_reg y where y.tsy_id=t.voyage_id  " + where + ") order by t.create_time desc";
			return new Ajax(this.mVoyage.pageRecordBySql(group, start, limit, sql));
		}
	}

	/**
	 * 按搜索类型分页查询航次或对应字典
	 */
	@RequestMapping(value = { "mult.htm" })
	public Ajax mult(String search_type, Integer group, Integer limit, Integer start, String order, String type, SearchParam param) {
		// Checks run in order and the first match returns; the same param, order and type go to
		// every mapper.
		if ("航次名称".equals(search_type)) {
			return new Ajax(this.mVoyage.searchWithPage(group, start, limit, search_type, order, type, param));
		}
		if ("平台类型".equals(search_type)) {
			return new Ajax(this.mPlatform.searchWithPage(group, start, limit, search_type, order, type, param));
		}
		if ("设备类型".equals(search_type)) {
			return new Ajax(this.mEquipment.searchWithPage(group, start, limit, search_type, order, type, param));
		}
		if ("数据样品类型".equals(search_type)) {
			return new Ajax(this.mData.searchWithPage(group, start, limit, search_type, order, type, param));
		}
		// Types such as "平台名称", "数据集名称" or "航次首席", and null, get an empty Ajax.
		return new Ajax();
	}

	/**
	 * 按筛选条件和搜索值分页返回搜索结果
	 */
	@RequestMapping(value = { "result.htm" })
	public Ajax result(Integer group, Integer limit, Integer start, String order, String type, String return_type, String search_type, String search_value, SearchParam param) {
		// Unlike page, null is kept here, so the hasValue check below skips the free-text filters
		// entirely.
		search_value = escapeSql(search_value);
		String where = "";
		// Each non-empty SearchParam field adds an exact-equality filter, and the filters are
		// combined with and. Each value is escaped on its own.
		if (StringHelper.hasValue(param.getVoyage_name()))
			where += " and t.voyage_name ='" + escapeSql(param.getVoyage_name()) + "' ";
		if (StringHelper.hasValue(param.getPlatform_type()))
			where += " and platform_type ='" + escapeSql(param.getPlatform_type()) + "' ";
		if (StringHelper.hasValue(param.getEquipment_type()))
			where += " and equipment_type ='" + escapeSql(param.getEquipment_type()) + "' ";
		if (StringHelper.hasValue(param.getData_type()))
			where += " and data_type ='" + escapeSql(param.getData_type()) + "' ";
		// Free-text matching here has no ids branch: platform, equipment and data types always
		// match on name or alias.
		if (StringHelper.hasValue(search_value)) {
			if ("航次名称".equals(search_type)) {
				where += " and t.voyage_name like concat('%','" + search_value + "','%') ";
			} else if ("平台类型".equals(search_type)) {
				where += " and (platform_type like concat('%','" + search_value + "','%')" + " or platform_alias like concat('%','" + search_value + "','%')) ";
			} else if ("平台名称".equals(search_type)) {
				where += " and platform_name like concat('%','" + search_value + "','%') ";
			} else if ("设备类型".equals(search_type)) {
				where += " and (equipment_type like concat('%','" + search_value + "','%')" + " or equipment_alias like concat('%','" + search_value + "','%')) ";
			} else if ("数据集名称".equals(search_type)) {
				where += " and (dataset_name like concat('%','" + search_value + "','%')) ";
			} else if ("数据样品类型".equals(search_type)) {
				where += " and (data_type like concat('%','" + search_value + "','%')" + " or data_alias like concat('%','" + search_value + "','%')) ";
			} else if ("航次首席".equals(search_type)) {
				where += " and voyage_officer like concat('%','" + search_value + "','%') ";
			}
		}
		// Uses the same dataset query as page, so both endpoints return rows of the same shape.
		if ("数据样品集".equals(return_type)) {
			String sql = "select t.* from (select file_total,d.* from sample_dataset d " + "left join (" + "	select dataset_id,count(1) file_total from sample_line group by dataset_id " + "union select dataset_id,count(1) file_total from sample_station group by dataset_id " + ") l"
					+ " on d.tsy_id=l.dataset_id) t,voyage_reg y where y.tsy_id=t.voyage_id " + where + " order by t.create_time desc";
			return new Ajax(this.mVoyage.pageRecordBySql(group, start, limit, sql));
		} else {
			// Uses the same voyage query as page, ordered newest first by create_time.
			String sql = "select t.* from voyage_reg t where tsy_id in (select distinct t.voyage_id from sample_dataset t,voyage_reg y where y.tsy_id=t.voyage_id  " + where + ") order by t.create_time desc";
			return new Ajax(this.mVoyage.pageRecordBySql(group, start, limit, sql));
		}
	}

}
