/*
 * Loads the move and shuffle sounds from the sounds/ asset folder and plays them when sound is
 * enabled. If loading throws, the trace is printed and the sound field stays null. playMove
 * catches any exception from play, while playShuffle calls play directly.
 */
package com.telrelor.ninehd;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class SoundEffects {

	private Sound moveSound = null;
	private Sound shuffleSound = null;

	public SoundEffects(MainActivity activity, Engine engine) {
		SoundFactory.setAssetBasePath("sounds/");
		try
		{
			moveSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "move.ogg");
			shuffleSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "shuffle.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	public void playMove() 
	{
		if (GameSettings.soundEnabled)
			try {
				moveSound.play();
			} catch (Exception e) { }			
	}

	public void playShuffle()
	{
		if (GameSettings.soundEnabled)
			shuffleSound.play();			
	}

}
