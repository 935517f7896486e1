/*
 * Close button handler for the about dialog; dismissing keeps the instance, so ShowAboutListener
 * can reopen it later.
 */
package com.telrelor.ninehd;

import android.view.View;

class DismissAboutListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DismissAboutListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.aboutDialog.dismiss();
    }
}
