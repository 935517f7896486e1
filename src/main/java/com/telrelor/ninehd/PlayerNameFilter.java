package com.telrelor.ninehd;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

class PlayerNameFilter implements InputFilter {
    final DialogManager dialogManager;

    PlayerNameFilter( DialogManager dialogManager )
    {
        this.dialogManager = dialogManager;
    }

    // Rejects input that would put a space or newline in the name or make it longer than 10 characters
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate is dest with dstart..dend replaced by source's start..end. For example,
        // "abcdefghij" plus "k" makes 11 characters and is refused.
        String eventFilteredText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning "" drops the whole edit, and returning null keeps it unchanged.
        if ( !Pattern.matches("^[^ \n]*$", eventFilteredText) || eventFilteredText.length() > 10 ) return "";
        return null;
    }
}
