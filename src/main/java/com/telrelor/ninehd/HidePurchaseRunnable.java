/*
 * Hides the purchase button in the prefs dialog and gives the about button full width with a 15 dp
 * bottom margin, the same layout DialogSetupTask applies for a licensed copy.
 */
package com.telrelor.ninehd;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class HidePurchaseRunnable implements Runnable {
    final DialogManager dialogManager;

    HidePurchaseRunnable( DialogManager dialogManager ){
        this.dialogManager = dialogManager;
    }

    @Override
    public void run() {
        // GONE removes the button from layout, so it takes up no space.
        dialogManager.prefsDialog.findViewById(R.id.prefs_purchase).setVisibility(View.GONE);

        int marginDp = 15;
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                dialogManager.activity.getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = margin;
        params.width = -1;

        // This relies on DialogSetupTask having already created prefsDialog.
        dialogManager.prefsDialog.findViewById(R.id.prefs_about).setLayoutParams(params);
    }
}
