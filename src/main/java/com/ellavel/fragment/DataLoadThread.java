/*
 * Loads the owner ListFragment's next page off the UI thread. A full cached page is used as it is;
 * otherwise the remote page is fetched and any partial cached rows are appended to it. It writes
 * owner.data and owner.page directly and reports the outcome only through handler message codes.
 */
package com.ellavel.fragment;

import com.utils.Urls;

import java.util.List;

import org.json.JSONException;

class DataLoadThread extends Thread{
	final ListFragment owner;
	DataLoadThread(ListFragment fragment) {
		owner = fragment;
	}
	String lastKey;
	@Override
	public void run() {
		// If currentKey changes before the remote result arrives, that result is discarded with no
		// message and no page advance.
		lastKey = owner.currentKey;
		try {
			owner.data = owner.loadCachedData(owner.currentKey, owner.page, owner.pageSize);
			if(owner.data==null || owner.data.list.size()<owner.pageSize){
				List nowlist = null;
				if(owner.data!=null){
					 nowlist = owner.data.list;
				}
				owner.data = owner.loadRemoteData(Urls.list_url, owner.currentKey, owner.page, owner.pageSize,false,owner.partType);
				if(owner.data!=null && owner.data.list!=null && owner.data.list.size()>0){
					if(nowlist != null){
						owner.data.list.addAll(nowlist);
					}
					if(!owner.currentKey.equals(lastKey)){
						return;
					}
					owner.handler.sendEmptyMessage(1);
					owner.page++;
				}else{
					owner.handler.sendEmptyMessage(2);// 已经到达底了。
				}
				owner.onDataReceived(owner.data);
			}else{
				owner.handler.sendEmptyMessage(1);
				owner.page++;
			}

		} catch (Exception e) {
			owner.onLoadError(e);
			e.printStackTrace();
			if(e instanceof JSONException){
				owner.handler.sendEmptyMessage(2);// 已经到达底了。
			}else{
				owner.handler.sendEmptyMessage(4);//网络连接有问题
			}
		}

	}
}
