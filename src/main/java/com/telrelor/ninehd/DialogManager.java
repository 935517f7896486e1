/*
 * Holds the five dialogs and the activity, and posts the work of building and showing them to the
 * UI thread.
 */
package com.telrelor.ninehd;

import android.app.Dialog;
import android.content.Context;

public class DialogManager {
    Dialog prefsDialog, prefsGsDialog;
    Dialog playerSetDialog, deckSelectDialog, aboutDialog;
    final MainActivity activity;

    public DialogManager( Context context ){
        // The context must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) context;
        // The dialog fields stay null until this setup task has run.
        activity.runOnUiThread( new DialogSetupTask( this ));
    }

    public void showPrefs(){
        activity.runOnUiThread( new ShowPrefsRunnable( this ));
    }

    public void setupPrefs(){
        activity.runOnUiThread( new HidePurchaseRunnable(this));
    }
}
