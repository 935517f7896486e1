/*
 * Click listener for the vibration button. It inverts the stored vibration flag, copies it to
 * GameSettings.vibrationEnabled, and relabels the button.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.Button;

class VibrationToggleListener implements View.OnClickListener {
    final DialogSetupTask dialogBuilder;

    VibrationToggleListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        // The default here is false, unlike sound and animation, matching DialogSetupTask's
        // initial label.
        GameSettings.vibrationEnabled = !dialogBuilder.manager.activity.prefs.getBoolean("vibration_enabled",false);
        dialogBuilder.manager.activity.prefsEditor.putBoolean("vibration_enabled",!dialogBuilder.manager.activity.prefs.getBoolean("vibration_enabled",false));
        // The commit must come before the read below, so the label reflects the value just saved.
        dialogBuilder.manager.activity.prefsEditor.commit();
        // Worked case: nothing stored reads as false, so GameSettings gets true, true is saved,
        // and the button shows enabled.
        if ( dialogBuilder.manager.activity.prefs.getBoolean("vibration_enabled",false)) {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration)).setText( dialogBuilder.manager.activity.getString(R.string.pref_vibration) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_enabled));
        } else {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration)).setText( dialogBuilder.manager.activity.getString(R.string.pref_vibration) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_disabled));
        }
    }
}
