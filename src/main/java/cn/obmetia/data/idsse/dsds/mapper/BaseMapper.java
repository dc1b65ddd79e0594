/*
 * Shared base for single-table mappers. A subclass fixes the table, the name column and the
 * SearchParam getter that supplies the name. searchWithPage builds SQL from these, and
 * pageRecordBySql returns both a count and one page of rows.
 */
package cn.obmetia.data.idsse.dsds.mapper;

import cn.hme.framework.helper.lang.StringHelper;
import cn.obmetia.idsse.dsds.control.search.SearchParam;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 单表映射的基类：分页查询与按名称搜索
 */
public abstract class BaseMapper {

	@Autowired
	private JdbcTemplate jdbc;

	private final String table;

	private final String name_column;

	private final Function<SearchParam, String> name_getter;

	/**
	 * 给出表名、名称列和读取名称条件的SearchParam取值方法
	 */
	protected BaseMapper(String table, String name_column, Function<SearchParam, String> name_getter) {
		this.table = table;
		this.name_column = name_column;
		this.name_getter = name_getter;
	}

	/**
	 * 分页执行SQL，返回 {"total": 总数, "rows": 当页记录}；无limit时返回全部，无start时按group（从1起）计算起始行
	 */
	public Map<String, Object> pageRecordBySql(Integer group, Integer start, Integer limit, String sql, Object... args) {
		Map<String, Object> page = new LinkedHashMap<>();
		// The total counts the unpaged SQL with the caller's own arguments, so this must run
		// before limit and offset are appended.
		page.put("total", this.jdbc.queryForObject("select count(1) from (" + sql + ") c", Long.class, args));
		if (limit != null) {
			args = Arrays.copyOf(args, args.length + 2);
			args[args.length - 2] = limit;
			// An explicit start wins over group; for example, limit 10 with group 3 gives offset
			// 20, and with neither set the offset is 0.
			args[args.length - 1] = start != null ? start : group != null ? (group - 1) * limit : 0;
			sql += " limit ? offset ?";
		}
		page.put("rows", this.jdbc.queryForList(sql, args));
		return page;
	}

	/**
	 * 分页查询名称列包含SearchParam对应条件的记录，条件为空时查询全部，按tsy_id排序
	 */
	public Map<String, Object> searchWithPage(Integer group, Integer start, Integer limit, String search_type, String order, String type, SearchParam param) {
		String name = this.name_getter.apply(param);
		if (!StringHelper.hasValue(name))
			return pageRecordBySql(group, start, limit, "select * from " + this.table + " order by tsy_id");
		// The name is a bind parameter, so a quote in it is matched literally. The table and
		// column names are joined into the SQL text.
		return pageRecordBySql(group, start, limit, "select * from " + this.table + " where " + this.name_column + " like concat('%',?,'%') order by tsy_id", name);
	}
}
