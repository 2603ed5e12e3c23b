/*
 * Serializable row type with three string fields: info, nid and pushdate.
 */
package com.ellavel.entity;

/**
 * 推送消息，存入 push 表
 */
public class PushInfo extends Entity {
	public String info;
	public String nid;
	public String pushdate;
}
