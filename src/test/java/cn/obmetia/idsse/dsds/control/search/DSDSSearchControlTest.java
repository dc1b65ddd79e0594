/*
 * Drives the search endpoints end to end through MockMvc against fixture rows inserted before each
 * test. Because the class is @Transactional, each test's inserts roll back afterwards, so every
 * test starts from the same data. Each test sends request parameters and checks the total and the
 * page rows in the JSON data field.
 */
package cn.obmetia.idsse.dsds.control.search;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

/**
 * 搜索接口测试，数据在回滚的事务中插入
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class DSDSSearchControlTest {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void insert() {
		// The doubled quote makes the stored name B's, which the quote test below searches for.
		jdbc.update("insert into voyage_reg values (9001,'测试航次甲','张','2026-01-01'),(9002,'测试航次B''s','李','2026-01-02')");
		// Datasets 9101 and 9102 belong to voyage 9001, and dataset 9103 belongs to voyage 9002;
		// platform 9201 is used twice and platform 9202 once.
		jdbc.update("insert into sample_dataset (tsy_id,voyage_id,voyage_name,dataset_name,platform_id,platform_type,create_time) values "
				+ "(9101,9001,'测试航次甲','测试集一',9201,'测试平台甲','2026-01-01'),(9102,9001,'测试航次甲','测试集二',9202,'测试平台乙','2026-01-02'),"
				+ "(9103,9002,'测试航次B''s','测试集三',9201,'测试平台甲','2026-01-03')");
		// Dataset 9101 gets two line rows; dataset 9102 gets one station row; dataset 9103 gets
		// none.
		jdbc.update("insert into sample_line values (9301,9101),(9302,9101)");
		jdbc.update("insert into sample_station values (9401,9102)");
		// The third entry's name lacks the substring 测试平台, so only two rows match a search for it.
		jdbc.update("insert into dict_platform values (9201,'测试平台甲',null),(9202,'测试平台乙',null),(9203,'其它',null)");
	}

	@Test
	void pageFindsVoyagesBySearchValue() throws Exception {
		// Only voyage 9001's name contains this value.
		mvc.perform(get("/search/page.htm").param("search_type", "航次名称").param("search_value", "测试航次甲"))
				.andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.rows[0].tsy_id").value(9001));
	}

	@Test
	void pageFindsDatasetsByIdsOnePageAtATime() throws Exception {
		// Platforms 9201 and 9202 cover all three datasets, so total is 3. Limit 2 with group 2
		// gives offset 2, which leaves one row. Only dataset 9101 has two rows under it.
		mvc.perform(get("/search/page.htm").param("search_type", "平台类型").param("return_type", "数据样品集").param("ids", "9201", "9202")
				.param("limit", "2").param("group", "2")).andExpect(jsonPath("$.data.total").value(3))
				.andExpect(jsonPath("$.data.rows.length()").value(1)).andExpect(jsonPath("$.data.rows[0].file_total").value(2));
	}

	@Test
	void resultNarrowsByFilterAndSearchValue() throws Exception {
		// Platform 9201 selects datasets 9101 and 9103, and both names contain 测试集. The test
		// expects 9103 to come first.
		mvc.perform(get("/search/result.htm").param("return_type", "数据样品集").param("platform_type", "测试平台甲")
				.param("search_type", "数据集名称").param("search_value", "测试集")).andExpect(jsonPath("$.data.total").value(2))
				.andExpect(jsonPath("$.data.rows[0].dataset_name").value("测试集三"));
	}

	@Test
	void searchValueWithQuoteFindsItsRow() throws Exception {
		mvc.perform(get("/search/result.htm").param("search_type", "航次名称").param("search_value", "B's"))
				.andExpect(jsonPath("$.data.total").value(1)).andExpect(jsonPath("$.data.rows[0].tsy_id").value(9002));
	}

	@Test
	void multListsMatchingDictionaryRowsOnePageAtATime() throws Exception {
		// Two dictionary rows match. With limit 1, start 1 skips the first match and returns only
		// the second.
		mvc.perform(get("/search/mult.htm").param("search_type", "平台类型").param("platform_type", "测试平台").param("limit", "1").param("start", "1"))
				.andExpect(jsonPath("$.data.total").value(2)).andExpect(jsonPath("$.data.rows[0].platform_type").value("测试平台乙"));
	}

	@Test
	void multAnswersNoDataForUnknownSearchType() throws Exception {
		// An unrecognised search type must produce an empty data field.
		mvc.perform(get("/search/mult.htm").param("search_type", "未知")).andExpect(jsonPath("$.data").isEmpty());
	}
}
