/*
 * Runnable for the update thread that loads deck 3 into the card view. It then asks a timer to
 * close the progress dialog.
 */
package com.telrelor.ninehd;

import java.util.Timer;

class DeckThreeApplyTask implements Runnable {
    final DeckThreeSelectListener listener;

    DeckThreeApplyTask( DeckThreeSelectListener listener ){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialogBuilder.manager.activity.cardView.loadDeck(3);
        // The 1000 ms delay leaves the progress dialog up for a second after loadDeck returns.
        new Timer().schedule(new DeckThreeDismissTask( this), 1000 );
    }
}
