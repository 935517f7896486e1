/*
 * Close button handler for the prefs dialog; the dialog is kept in DialogManager and reused by
 * showPrefs.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissPrefsListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DismissPrefsListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.prefsDialog.dismiss();
    }
}
