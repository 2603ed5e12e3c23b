package com.ellavel.push;

import com.ellavel.entity.Entity;

/**
 * 定义程序版本类
 */
public class Version extends Entity {

	/** 程序更新地址 */
	public String update_url;
	/** 程序版本号 */
	public String code;
	/** 程序版本名称 */
	public String available;
	/** 程序是否强制更新 */
	public String force;
	/** 程序更新内容 */
	public String alert;

}
