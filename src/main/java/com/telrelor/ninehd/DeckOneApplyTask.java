package com.telrelor.ninehd;

import java.util.Timer;

class DeckOneApplyTask implements Runnable {
    final DeckOneSelectListener listener;

    DeckOneApplyTask( DeckOneSelectListener listener ){
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs on the engine update thread and switches the card graphics to deck 1.
        listener.dialogBuilder.manager.activity.cardView.loadDeck(1);
        // Close the loading dialog a second after the deck was switched
        new Timer().schedule(new DeckOneDismissTask( this), 1000 );
    }
}
