/*
 * Return button handler that closes only the game-settings dialog; the prefs dialog that opened it
 * is not touched.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissGameSettingsListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DismissGameSettingsListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.prefsGsDialog.dismiss();
    }
}
