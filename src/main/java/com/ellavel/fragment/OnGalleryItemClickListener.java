/*
 * Callback that receives a tapped non-ad gallery item, its image index and its child list.
 */
package com.ellavel.fragment;

import com.ellavel.entity.Listitem;

import java.util.List;

public interface OnGalleryItemClickListener{

	void itemClick(Listitem listitem,int imageIndex,List children);

}
