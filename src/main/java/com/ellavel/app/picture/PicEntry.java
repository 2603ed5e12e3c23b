/*
 * Serializable holder for one picture entry; nMark and cid are boxed, so they may be null.
 */
package com.ellavel.app.picture;

import java.io.Serializable;

public class PicEntry implements Serializable{	
	public Integer nMark;
	public String nid;
	public String icon;
	public String des;
	public String title;
	public Integer cid;
	public String other;
	public String author;
}
