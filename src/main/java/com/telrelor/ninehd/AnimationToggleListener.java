/*
 * Click listener for the animation button in the game-settings dialog. It flips the stored
 * animation preference, keeps GameSettings.animationEnabled in step with it, and relabels the
 * button to show the new state.
 */
package com.telrelor.ninehd;

import android.view.View;
import android.widget.Button;

class AnimationToggleListener implements View.OnClickListener {
    /**
     * Through manager it reaches the activity's prefs and editor and the game-settings dialog
     * whose button gets relabeled.
     */
    final DialogSetupTask dialogBuilder;

    AnimationToggleListener( DialogSetupTask dialogBuilder ){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        // The inverse of the stored "animation_enabled" goes to GameSettings.animationEnabled and is
        // also stored. The default of true matches setup.
        GameSettings.animationEnabled = !dialogBuilder.manager.activity.prefs.getBoolean("animation_enabled",true);
        dialogBuilder.manager.activity.prefsEditor.putBoolean("animation_enabled",!dialogBuilder.manager.activity.prefs.getBoolean("animation_enabled",true));
        // commit writes synchronously and updates the in-memory prefs, so the read below already
        // sees the new value.
        dialogBuilder.manager.activity.prefsEditor.commit();
        // Worked case: stored true becomes false, so this check fails and the button reads the
        // pref_animation text followed by pref_item_disabled.
        if ( dialogBuilder.manager.activity.prefs.getBoolean("animation_enabled",true)) {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation)).setText( dialogBuilder.manager.activity.getString(R.string.pref_animation) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_enabled));
        } else {
            ((Button) dialogBuilder.manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation)).setText( dialogBuilder.manager.activity.getString(R.string.pref_animation) + " " + dialogBuilder.manager.activity.getString(R.string.pref_item_disabled));
        }
    }
}
