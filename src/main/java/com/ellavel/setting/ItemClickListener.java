/*
 * Row click handler from MenuAdapter.getView: it keeps the row position, looks up that row in
 * adapter.items at click time and passes it to handleItemClick.
 */
package com.ellavel.setting;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MenuAdapter adapter;
    private final int position;

    ItemClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.handleItemClick(view, adapter.items[position]);
    }
}
