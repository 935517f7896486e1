/*
 * Click listener for the sound button. It inverts the stored sound flag, copies the new value to
 * GameSettings.soundEnabled, and relabels the button as enabled or disabled.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.Button;

class SoundToggleListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    SoundToggleListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        // The default of true matches the one DialogSetupTask uses for the initial label.
        GameSettings.soundEnabled = !dialogBuilder.manager.activity.prefs.getBoolean("sound_enabled", true);
        dialogBuilder.manager.activity.prefsEditor.putBoolean("sound_enabled", !dialogBuilder.manager.activity.prefs.getBoolean("sound_enabled", true));
        // The commit must happen before the read below, which otherwise would still see the old
        // flag and pick the wrong label.
        dialogBuilder.manager.activity.prefsEditor.commit();
        // Worked case: stored true turns to false, so the button reads the pref_sound text with
        // pref_item_disabled.
        if (dialogBuilder.manager.activity.prefs.getBoolean("sound_enabled", true)) {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound)).setText(dialogBuilder.manager.activity.getString(R.string.pref_sound) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_enabled));
        } else {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound)).setText(dialogBuilder.manager.activity.getString(R.string.pref_sound) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_disabled));
        }
    }
}
