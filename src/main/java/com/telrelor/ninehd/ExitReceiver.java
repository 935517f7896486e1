package com.telrelor.ninehd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity on the com.telrelor.ninehd.EXIT_GAME broadcast it is registered for.
 */
class ExitReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ExitReceiver(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.finish();
	}
}
