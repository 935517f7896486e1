/*
 * Update-thread runnable that loads deck 2 into the card view. It then schedules
 * DeckTwoDismissTask to close the progress dialog a second later.
 */
package com.telrelor.ninehd;

import java.util.Timer;

class DeckTwoApplyTask implements Runnable {
    final DeckTwoSelectListener listener;

    DeckTwoApplyTask( DeckTwoSelectListener listener ){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialogBuilder.manager.activity.cardView.loadDeck(2);
        new Timer().schedule(new DeckTwoDismissTask( this), 1000 );
    }
}
