/*
 * Click handler for the second deck image. It closes the picker, shows progress, stores deck 2,
 * relabels the deck button and queues DeckTwoApplyTask.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.Button;

class DeckTwoSelectListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    DeckTwoSelectListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.manager.deckSelectDialog.dismiss();
        dialogBuilder.manager.activity.dialogs.showProgress( dialogBuilder.manager.activity.getString(R.string.please_wait), dialogBuilder.manager.activity.getString(R.string.loading_graphics) );
        // Value 2 under "deck" is what DialogSetupTask reads to choose the deck2 name for the
        // label.
        dialogBuilder.manager.activity.prefsEditor.putInt( "deck", 2 );
        // The choice is committed before the load starts, so it is stored even while graphics are
        // still loading.
        dialogBuilder.manager.activity.prefsEditor.commit();
        ((Button)dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck)).setText( dialogBuilder.manager.activity.getString(R.string.pref_deck)+": "+dialogBuilder.manager.activity.getString( R.string.deck2 ));
        // The deck loads on the update thread, so the progress dialog stays visible meanwhile.
        dialogBuilder.manager.activity.runOnUpdateThread(new DeckTwoApplyTask(this));
    }
}
