/*
 * Groups a flat list of pictures into Pictorial pages of a fixed size, and flattens such pages
 * back into one list in order.
 */
package com.utils.cache;

import com.ellavel.entity.Pictorial;

import java.util.ArrayList;
import java.util.List;

public class PictorialOperate {

	/**
	 * 将接口每页返回的图片数据进行封装
	 * @param oldlist
	 * @param num 
	 */
	public static List packing(List oldlist, int num) {
		List<Pictorial> newlist=new ArrayList<Pictorial>();
		
		int size = oldlist.size();
		// num must be nonzero; for example, 7 items with num 3 give count 2, so pages [0,3) and
		// [3,6), then the remainder page [6,7).
		int count=size/num;
		for (int i = 0; i < count; i++) {
			Pictorial pictorial=new Pictorial();
			// subList returns a view backed by oldlist, not a copy.
			pictorial.piclist=oldlist.subList(num*i, num*(i+1));
			newlist.add(pictorial);
		}
		boolean isDivisible= size%num==0;
		if (!isDivisible) {
			Pictorial pictorial=new Pictorial();
			pictorial.piclist=oldlist.subList(num*count, size);
			newlist.add(pictorial);
		}
		return newlist;
	}

	/**
	 * 将保存结构的图片结构拆分
	 */
	public static List unboxing(List oldlist){
		int size=oldlist.size();
		List newlist=new ArrayList();
		for (int i = 0; i < size; i++) {
			Pictorial ptc=(Pictorial) oldlist.get(i);
			newlist.addAll(ptc.piclist);
		}
		return newlist;
	}
}
