/*
 * Four public string fields, all null until a caller assigns them.
 */
package com.ellavel.weibo;

import com.ellavel.entity.Entity;

/**
 * Holder of user fields; all public, with no checks.
 */
public class WeiboUserInfo extends Entity {
	
	public String username;
	
	public String userid;
	
	public String mark;
	
	public String sname;
}
