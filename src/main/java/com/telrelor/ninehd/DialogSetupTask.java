/*
 * Builds the player-name, about, deck-select, prefs and game-settings dialogs on the UI thread and
 * stores each one in its DialogManager field. It attaches small listeners that hold this task, so
 * they can reach the manager, the activity and the other dialogs. The game-settings button labels
 * are set here from stored preferences, and after that the toggle and deck listeners keep them
 * current. The about text gets the installed version name appended.
 */
package com.telrelor.ninehd;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

class DialogSetupTask implements Runnable {
    final DialogManager manager;

    DialogSetupTask( DialogManager manager ){
        this.manager = manager;
    }

    @Override
    public void run() {
        // Every dialog here is titleless and cancelable, so the back button or a touch outside can
        // also close it.
        manager.playerSetDialog = new Dialog( manager.activity );
        manager.playerSetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.playerSetDialog.setCancelable( true );
        manager.playerSetDialog.setContentView(R.layout.playerset);

        final EditText name = (EditText) manager.playerSetDialog.findViewById(R.id.playername);

        // setFilters replaces any filters from the layout, so PlayerNameFilter alone keeps spaces
        // and newlines out and limits the name to ten characters.
        name.setFilters( new InputFilter[]{ new PlayerNameFilter( manager ) } );

        // The save listener holds the EditText itself, so it reads the text present at the moment
        // of the click.
        manager.playerSetDialog.findViewById(R.id.playerset_save).setOnClickListener(new PlayerNameSaveListener( this, name));

        manager.playerSetDialog.findViewById(R.id.playerset_cancel).setOnClickListener(new DismissPlayerSetListener( this));

        manager.aboutDialog = new Dialog( manager.activity );
        manager.aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.aboutDialog.setCancelable( true );
        manager.aboutDialog.setContentView(R.layout.about);

        manager.aboutDialog.findViewById(R.id.about_close).setOnClickListener(new DismissAboutListener( this));

        String version = "unknown";
        try {
            // Flags 0 asks for no extra package details, since only versionName is used.
            version = manager.activity.getPackageManager().getPackageInfo(manager.activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        ((TextView) manager.aboutDialog.findViewById(R.id.about_copyright)).setText( manager.activity.getString( R.string.about_copyright ) + " " + version );

        manager.deckSelectDialog = new Dialog( manager.activity );
        manager.deckSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.deckSelectDialog.setCancelable( true );
        manager.deckSelectDialog.setContentView(R.layout.deck_select);

        manager.deckSelectDialog.findViewById(R.id.deck_select_cancel).setOnClickListener(new DismissDeckSelectListener( this));

        // Each deck image gets its own listener, which stores its deck number, updates the deck
        // label and loads that deck.
        manager.deckSelectDialog.findViewById(R.id.imageDeck1).setOnClickListener(new DeckOneSelectListener( this));
        manager.deckSelectDialog.findViewById(R.id.imageDeck2).setOnClickListener(new DeckTwoSelectListener( this));
        manager.deckSelectDialog.findViewById(R.id.imageDeck3).setOnClickListener(new DeckThreeSelectListener( this));

        manager.prefsDialog = new Dialog( manager.activity );
        manager.prefsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.prefsDialog.setCancelable( true );
        manager.prefsDialog.setContentView(R.layout.prefs_dialog);

        // The close button only dismisses this dialog, and the same instance is reused by
        // showPrefs.
        manager.prefsDialog.findViewById(R.id.prefs_close).setOnClickListener(new DismissPrefsListener( this));

        // Licensed copy: widen the about button and give it a bottom margin
        if ( manager.activity.prefs.getString("license_nine2","").equals( AppUtils.getLicenseKey(manager.activity))){
            // 15 dp is converted to pixels with the device's display metrics, so a density of 2.0
            // gives 30 px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    manager.activity.getResources().getDisplayMetrics());

            // The WRAP_CONTENT width is replaced just below; only the height keeps it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = margin;
            // -1 is LayoutParams.MATCH_PARENT, so the about button spans the full row.
            params.width = -1;
            // setLayoutParams replaces the params from the layout file, so any margins set there
            // are lost.
            manager.prefsDialog.findViewById(R.id.prefs_about).setLayoutParams( params );
        }

        manager.prefsDialog.findViewById( R.id.prefs_about ).setOnClickListener(new ShowAboutListener( this));

        manager.prefsDialog.findViewById( R.id.prefs_gs ).setOnClickListener(new ShowGameSettingsListener( this));

        manager.prefsDialog.findViewById( R.id.prefs_playerset ).setOnClickListener(new ShowPlayerSetListener( this));

        // The game-settings dialog is built after prefsDialog, but before any click can reach
        // ShowGameSettingsListener, because this whole method runs on the UI thread.
        manager.prefsGsDialog = new Dialog( manager.activity );
        manager.prefsGsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager.prefsGsDialog.setCancelable( true );
        manager.prefsGsDialog.setContentView(R.layout.prefs_dialog_gs);

        // The defaults here (sound true, vibration false, animation true) must match those in the
        // toggle listeners, or a fresh install would show a label that disagrees with the first
        // toggle.
        if ( manager.activity.prefs.getBoolean("sound_enabled",true))
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound)).setText( manager.activity.getString(R.string.pref_sound)+" "+manager.activity.getString(R.string.pref_item_enabled));
        else
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_sound)).setText( manager.activity.getString(R.string.pref_sound)+" "+manager.activity.getString(R.string.pref_item_disabled));

        if ( manager.activity.prefs.getBoolean("vibration_enabled",false))
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration)).setText( manager.activity.getString(R.string.pref_vibration)+" "+manager.activity.getString(R.string.pref_item_enabled));
        else
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_vibration)).setText( manager.activity.getString(R.string.pref_vibration)+" "+manager.activity.getString(R.string.pref_item_disabled));

        if ( manager.activity.prefs.getBoolean("animation_enabled",true))
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation)).setText( manager.activity.getString(R.string.pref_animation)+" "+manager.activity.getString(R.string.pref_item_enabled));
        else
            ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_animation)).setText( manager.activity.getString(R.string.pref_animation)+" "+manager.activity.getString(R.string.pref_item_disabled));

        // For a stored value outside 1 to 3, none of the checks below matches and the label shows
        // no deck name.
        String deckName = "";
        // With no stored deck the default 1 picks the deck1 name.
        if ( manager.activity.prefs.getInt( "deck", 1 ) == 1 ) deckName = manager.activity.getString( R.string.deck1 );
        if ( manager.activity.prefs.getInt( "deck", 1 ) == 2 ) deckName = manager.activity.getString( R.string.deck2 );
        if ( manager.activity.prefs.getInt( "deck", 1 ) == 3 ) deckName = manager.activity.getString( R.string.deck3 );
        ((Button)manager.prefsGsDialog.findViewById(R.id.prefs_gs_deck)).setText( manager.activity.getString(R.string.pref_deck)+": "+deckName);

        // Return closes only the game-settings dialog and leaves the prefs dialog that opened it
        // as it is.
        manager.prefsGsDialog.findViewById(R.id.prefs_gs_return).setOnClickListener(new DismissGameSettingsListener( this));

        // Each toggle listener flips its stored flag and rewrites the label of the same button set
        // above.
        manager.prefsGsDialog.findViewById( R.id.prefs_gs_sound ).setOnClickListener(new SoundToggleListener( this));

        manager.prefsGsDialog.findViewById( R.id.prefs_gs_vibration ).setOnClickListener(new VibrationToggleListener( this));

        manager.prefsGsDialog.findViewById( R.id.prefs_gs_animation ).setOnClickListener(new AnimationToggleListener( this));

        // The deck button opens the picker, and the picker's choices rewrite this button's label.
        manager.prefsGsDialog.findViewById( R.id.prefs_gs_deck ).setOnClickListener(new ShowDeckSelectListener( this));
    }
}
