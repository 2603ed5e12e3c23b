/*
 * Serializable picture row, unread ("0") and with a placeholder date label by default.
 */
package com.ellavel.entity;

import java.io.Serializable;

public class PicItem extends Items implements Serializable {

	public  String isread = "0";
	public String update_date = "未标注";
}
