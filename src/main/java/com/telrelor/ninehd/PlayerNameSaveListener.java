/*
 * Saves the typed player name when the save button is pressed and refuses an empty field.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PlayerNameSaveListener implements View.OnClickListener {
    final EditText nameInput;
    final DialogSetupTask dialogBuilder;

    PlayerNameSaveListener( DialogSetupTask dialogBuilder, EditText nameInput ){
        this.dialogBuilder = dialogBuilder;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        // Only an empty field is caught here, because PlayerNameFilter already keeps out spaces,
        // newlines and names over ten characters.
        if (nameInput.getText().toString().length() < 1) {
            Toast.makeText(dialogBuilder.manager.activity.getBaseContext(), dialogBuilder.manager.activity.getString(R.string.missing_name), Toast.LENGTH_SHORT).show();
        } else {
            dialogBuilder.manager.activity.prefsEditor.putString("player_name", nameInput.getText().toString());
            dialogBuilder.manager.activity.prefsEditor.commit();
            // The dialog closes only after a successful save; with an empty name it stays open for
            // another try.
            dialogBuilder.manager.playerSetDialog.dismiss();
        }
    }
}
