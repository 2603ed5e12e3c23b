/*
 * Carries one parsed response: a single item in obj, rows in list, extra text in date.
 */
package com.ellavel.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 网络数据接口返回时通过次实体类，封装
 */
public class Data extends Entity {
	// 绑定数据
	public Object obj;
	public Object obj1;
	public String date;
	// Listview绑定数据
	public List list = new ArrayList();
	public int type;


}
