/*
 * Picture-list row built by parsePicList, which sets n_mark to icon followed by nid.
 */
package com.ellavel.entity;

/**
 * 
 * listview每一项节点实体类
 * 
 * 
 */
public class PicListItem extends Entity {

	
	public Integer c_id;// id
	public String icon;
	public String nid; // n_id
	public String des; // 描述
	public String title; // 标题

	public String n_mark;
	public String author;
}
