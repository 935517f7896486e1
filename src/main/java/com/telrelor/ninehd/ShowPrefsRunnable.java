/*
 * Runs on the UI thread through DialogManager.showPrefs and shows the prefs dialog built by
 * DialogSetupTask.
 */
package com.telrelor.ninehd;

class ShowPrefsRunnable implements Runnable {
    final DialogManager dialogManager;

    ShowPrefsRunnable( DialogManager dialogManager ){
        this.dialogManager = dialogManager;
    }

    @Override
    public void run() {
        dialogManager.prefsDialog.show();
    }
}
