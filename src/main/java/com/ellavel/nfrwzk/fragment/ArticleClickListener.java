/*
 * Opens ArticleActivity for a tapped list row. The row's view tag holds its index into the
 * fragment's items. That index, the item at that index, and the fragment's type and name are put
 * into the intent. The whole item list is also placed in ShareApplication.tempList.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.view.View;

import com.ellavel.app.ShareApplication;
import com.ellavel.nfrwzk.ui.ArticleActivity;

import java.io.Serializable;

class ArticleClickListener implements View.OnClickListener
{

    final ListFragment_tpgs fragment;

    ArticleClickListener(ListFragment_tpgs listFragment_tpgs)
    {
        fragment = listFragment_tpgs;
    }

    @Override
    public void onClick(View v)
    {
        ShareApplication.tempList = fragment.items;
        Intent intent = new Intent();
        intent.putExtra("parttype", fragment.type);
        intent.putExtra("part_name", fragment.name);
        // The tag must be an Integer that is a valid index into items, or the cast or get throws.
        intent.putExtra("current_index", ((Integer) v.getTag()).intValue());
        intent.putExtra("item", (Serializable) fragment.items.get(((Integer) v
                .getTag()).intValue()));
        intent.setClass(fragment.context, ArticleActivity.class);
        fragment.context.startActivity(intent);
    }
}
