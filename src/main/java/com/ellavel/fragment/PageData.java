/*
 * One part's cached list state; selectPart restores items and page from it, and drops the footer
 * when totalCount is 0.
 */
package com.ellavel.fragment;

import java.util.List;

public class PageData {
	public List items;
	public int page;
	public boolean hasMore;
	public int totalCount;
	public PageData(List items,int page,boolean hasMore,int totalCount){
		this.items = items;
		this.page = page;
		this.totalCount = totalCount;
		this.hasMore = hasMore;
	}
}
