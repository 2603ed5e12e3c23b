/*
 * Base list row with shared text fields; getMark builds n_mark as nid, "_", cid.
 */
package com.ellavel.entity;

/**
 * listview每一项节点实体类
 * 
 */
public class Items extends Entity {

	public Integer c_id;// id
	public String icon = "";//插图
	public String nid = "";//n_id
	public String des = "";//描述
	public String title = "";//标题
	public String cid = "";
	public String other = "";
	public String n_mark = "";

	public void getMark() {
		this.n_mark = nid + "_" + cid;
	}
}
