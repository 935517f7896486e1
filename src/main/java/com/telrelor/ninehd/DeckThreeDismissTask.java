/*
 * Timer task that closes the progress dialog one second after deck 3 has been loaded.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

class DeckThreeDismissTask extends TimerTask {
    final DeckThreeApplyTask task;

    DeckThreeDismissTask( DeckThreeApplyTask task ){
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.dialogBuilder.manager.activity.dialogs.progressDialog.dismiss();
    }
}
