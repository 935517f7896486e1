/*
 * Timer task that closes the progress dialog one second after deck 2 has been loaded.
 */
package com.telrelor.ninehd;

import java.util.TimerTask;

class DeckTwoDismissTask extends TimerTask {
    final DeckTwoApplyTask task;

    DeckTwoDismissTask( DeckTwoApplyTask task ){
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.dialogBuilder.manager.activity.dialogs.progressDialog.dismiss();
    }
}
