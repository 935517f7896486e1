package com.telrelor.ninehd;

/**
 * Process-wide static settings, read directly by the sound, vibration and turn code.
 */
class GameSettings {

	// indices of the three players
	public static int player1Index = 1;
	public static int player2Index = 2;
	public static int player3Index = 3;

	// settings data
	public static boolean animationEnabled = true;
	public static boolean soundEnabled = true;
	public static boolean vibrationEnabled = true;

}
