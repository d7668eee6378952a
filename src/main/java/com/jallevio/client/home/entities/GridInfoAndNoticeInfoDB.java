package com.jallevio.client.home.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "homeData")
public class GridInfoAndNoticeInfoDB{
	/**
	 * isId together with autoGen lets the database assign the key on insert, so id need not be set
	 * before saving.
	 */
	@Column(name = "id",isId = true,autoGen = true)
	private int id;
	@Column(name = "json")
	private String json;
	public int getId() {
		return id;
	}

	public String getJson() {
		return json;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
