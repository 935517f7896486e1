package com.telrelor.ninehd;

import android.widget.TextView;

import java.net.UnknownHostException;

import org.andengine.extension.multiplayer.protocol.util.WifiUtils;

class ShowServerWaitTask implements Runnable {
final NetworkDialogs owner;

ShowServerWaitTask(NetworkDialogs owner)
{
	this.owner = owner;
}

public void run()
{
	String ipAddress = "";
	try {
		ipAddress = WifiUtils.getWifiIPv4Address(owner.activity);
	} catch (UnknownHostException e) { }	
	
	if (ipAddress.equals("") || ipAddress.equals("0.0.0.0"))
		ipAddress = owner.activity.getString(R.string.unknown_ip);
	 
	TextView textView = (TextView) owner.serverWaitDialog.findViewById(R.id.srvwait_ip);
	// The label reads server_ip, a colon, then the address.
	textView.setText(owner.activity.getString(R.string.server_ip) + ": " + ipAddress);

	owner.serverWaitDialog.show();
}

}
