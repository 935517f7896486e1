// Multiplayer extension replacement: a small working version over java.net sockets, only the members this project calls.
package org.andengine.extension.multiplayer.protocol.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class WifiUtils {
	private WifiUtils() {
	}

	// The Wi-Fi address as a dotted IPv4 string (WifiInfo gives it as a little-endian int).
	@SuppressWarnings("deprecation")
	public static String getWifiIPv4Address(Context context) throws UnknownHostException {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		if (info == null) throw new UnknownHostException("No Wi-Fi connection info");
		int ip = info.getIpAddress();
		return InetAddress.getByAddress(new byte[] {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)}).getHostAddress();
	}
}
