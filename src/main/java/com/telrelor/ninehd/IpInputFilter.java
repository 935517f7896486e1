package com.telrelor.ninehd;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

class IpInputFilter implements InputFilter {
    final MainMenuOverlay overlay;

    IpInputFilter( MainMenuOverlay overlay )
    {
        this.overlay = overlay;
    }

    // Rejects an edit that would leave anything but digits and dots, or more than 15 characters
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String eventFilteredText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if ( !Pattern.matches("^[0-9.]*$", eventFilteredText) || eventFilteredText.length() > 15 ) return "";
        return null;
    }
}
