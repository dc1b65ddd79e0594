/*
 * Holds the name filters for a search, one per searchable table. Each BaseMapper subclass reads
 * exactly one of them through its getter and matches it as a substring of its name column. A null
 * or blank value means that mapper applies no name filter and returns every row ordered by tsy_id.
 */
package cn.obmetia.idsse.dsds.control.search;

/**
 * 搜索筛选条件
 */
public class SearchParam {

	private String voyage_name;

	private String platform_type;

	private String equipment_type;

	private String data_type;

	public String getVoyage_name() {
		return voyage_name;
	}

	public void setVoyage_name(String voyage_name) {
		this.voyage_name = voyage_name;
	}

	public String getPlatform_type() {
		return platform_type;
	}

	public void setPlatform_type(String platform_type) {
		this.platform_type = platform_type;
	}

	public String getEquipment_type() {
		return equipment_type;
	}

	public void setEquipment_type(String equipment_type) {
		this.equipment_type = equipment_type;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}
}
