/*
 * Serializable holder for one reply, with code kept as a string rather than a number.
 */
package com.ellavel.entity;

/**
 * 接口返回的结果：code 与 msg
 */
public class Info extends Entity {
	public String code;
	public String msg;
}
