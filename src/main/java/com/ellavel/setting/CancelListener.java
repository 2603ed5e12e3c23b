/*
 * Negative button of the clear-cache dialog; it does nothing, and the dialog closes on its own.
 */
package com.ellavel.setting;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final MenuAdapter adapter;

    CancelListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
