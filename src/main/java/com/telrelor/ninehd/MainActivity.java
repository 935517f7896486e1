/*
 * Runs the game as a landscape AndEngine activity at 1794x1080. It shows a logo scene while a
 * 1.5-second timer runs GameLoadCallback, and it owns the controllers, the GameState and the
 * preferences they share. Touches select and play the user's cards, gated by the busy flag. A
 * local move continues through a delayed message to GameMessageHandler. On pause, a resumable
 * single-player game is saved as Gson JSON in SharedPreferences. On resume the saved strings are
 * read back and the demo timestamp is moved past the paused time.
 */
package com.telrelor.ninehd;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.gson.Gson;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity
implements IOnSceneTouchListener
{
	public Engine.EngineLock engineLock;
	public Scene scene = null;
	public MainMenuOverlay menuLayer = null;
	public GameTableView cardView = null;
	public MultiplayerController multiplayer = null;
	public NetworkDialogs dialogs = null;
	public SoundEffects effects = null;
	public DialogManager settings = null;
	HelpPanel helpPanel = null;
	public GameState gameState = null;
	public SharedPreferences prefs;
	public Editor prefsEditor;
	private ExitReceiver exitReceiver = null;
	/**
	 * Set true when the engine options are built and when a card is played. While it is set,
	 * touches neither select nor play cards.
	 */
	public final AtomicBoolean busy = new AtomicBoolean();
	private ITextureRegion logoRegion;
	/**
	 * Index of the user card under the finger at the last down or move, cleared on release.
	 */
	private Integer selectedCard = null;
	Sprite loadingMessage;
	private final GameMessageHandler uiHandler = new GameMessageHandler(this);
	public String sessionId = ""; 
	public int pendingMove = 0;
		
	final void initControllers()
	{
		cardView = new GameTableView(this);
		gameState = new GameState();
		
		dialogs = new NetworkDialogs(this);
		effects = new SoundEffects(this, mEngine);
		multiplayer = new MultiplayerController(this);
		settings = new DialogManager(this);
		helpPanel = new HelpPanel(this);
	}
	
	final void initScene()
	{
		engineLock = mEngine.getEngineLock();
		scene = new Scene();
		menuLayer = new MainMenuOverlay(0, 0, 1794, 1080, this.getVertexBufferObjectManager(), this);
	}
	
	/**
	 * Posts to the UI handler after delay milliseconds. what is 1 only for make_move, and a null
	 * data1 or data2 leaves its key out of the bundle.
	 */
	public void sendGameMessage(String messageString, Integer data1, Integer data2, long delay)
	{
		Message msg = uiHandler.obtainMessage();
		Bundle msgBundle = new Bundle();
		msgBundle.putString("message", messageString);
		if (messageString.equals("make_move"))
			msg.what = 1;
		if (data1 != null)
			msgBundle.putInt("data1", data1);
		if (data2 != null)
			msgBundle.putInt("data2", data2);
		msg.setData(msgBundle);
		uiHandler.sendMessageDelayed(msg, delay);
	}
	
	boolean gameOver = false;
	String savedCardsData = "";
	String savedMoney = "";
	String savedMoneyStats = "";
	String savedUserCards = "";
	public Vibrator vibrator = null;
	
	/**
	 * Loads the three settings flags, with animation and sound on and vibration off by default. An
	 * intent carrying GAME_EXIT true finishes the activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		GameSettings.animationEnabled = prefs.getBoolean("animation_enabled", true);
		GameSettings.soundEnabled = prefs.getBoolean("sound_enabled", true);
		GameSettings.vibrationEnabled = prefs.getBoolean("vibration_enabled", false);
		
		Intent callingIntent = this.getIntent();
		boolean signalExit = callingIntent.getBooleanExtra("GAME_EXIT", false);
		if (signalExit)
		{
			finish();
		}
		
		prefsEditor.putString("license_nine2", AppUtils.licenseKey(this)).commit();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		sessionId = AppUtils.toSessionId(String.valueOf(new Date().getTime()));
		// Input starts blocked, so no card can be touched until busy is cleared.
		busy.set(true);
		final Camera camera = new Camera(0, 0, 1794, 1080);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(1794, 1080), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("graphics/");
		BitmapTextureAtlas logoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logoAtlas.addEmptyTextureAtlasSource(0, 0, 512, 128);
		this.logoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoAtlas, this, "logo.png", 0, 0);
		logoAtlas.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		Scene gameScene = new Scene();
		Rectangle bg = new Rectangle(0, 0, 1794, 1080, this.getVertexBufferObjectManager());
		bg.setColor(0.17254902f, 0.17254902f, 0.17254902f);
		gameScene.attachChild(bg);
		
		loadingMessage = new Sprite(0, 0, this.logoRegion, this.getVertexBufferObjectManager());
		// 897 and 540 are half the camera's width and height, so the logo is centred.
		loadingMessage.setPosition(897 - loadingMessage.getWidth() / 2, 540 - loadingMessage.getHeight() / 2);
		gameScene.attachChild(loadingMessage);
		pOnCreateSceneCallback.onCreateSceneFinished(gameScene);
	}

	@Override
	public void onDestroy()
	{
		if (multiplayer != null)
		{
			multiplayer.shutdown();
		}
		super.onDestroy();
		// Ends the whole process, so static settings such as GameSettings do not outlive the
		// activity.
		Process.killProcess(Process.myPid());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret;
		// Back is consumed whenever menuLayer exists. It hides the menu only while resume is shown
		// and shows a hidden menu. A menu without resume stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && menuLayer != null)
		{
			if (menuLayer.isVisible() && menuLayer.isResumeVisible())
				menuLayer.hide();
			else if (!menuLayer.isVisible())
				menuLayer.show();
			ret = true;
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_MENU)
			{
				if (event.getAction() == KeyEvent.ACTION_DOWN && menuLayer != null && !menuLayer.isVisible())
				{
					menuLayer.show();
				}
			}
			
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
		// A finished game clears its save, so there is nothing to resume.
		if (gameOver)
		{
			prefs.edit().putString("json_cards_data", "").commit();
			prefs.edit().putString("json_money", "").commit();
			prefs.edit().putLong("paused_on", 0).commit();
		}
		else
		{
			// Saves only when no save string is held, a resumable game exists, and no multiplayer
			// connection is alive, so network games are never stored.
			if ((savedCardsData.equals("") || savedCardsData == null) && gameState != null && menuLayer != null && menuLayer.isResumeVisible())
			{
				if (multiplayer.client == null || ! ((SocketConnection) multiplayer.client.getConnection()).isAlive())
				{
					// paused_on is in seconds, to match the arithmetic in onResumeGame.
					prefs.edit().putLong("paused_on", System.currentTimeMillis() / 1000).commit();
					Gson gson = new Gson();
					// Card fields go into Slot fields under other names: typeId holds rank, posX
					// state, posY seat, levelId suit, and state the AI level. Loading must use the
					// same mapping.
					for (int i = 0; i < 36; i++)
					{
						gameState.savedCards[i].typeId = gameState.cards[i].rank;
						gameState.savedCards[i].posY = gameState.cards[i].seat;
						gameState.savedCards[i].posX = gameState.cards[i].state;
						gameState.savedCards[i].levelId = gameState.cards[i].suit;
						gameState.savedCards[i].state = gameState.cards[i].level;
					}
					
					if (gameState.savedCards != null)
						prefs.edit().putString("json_cards_data", gson.toJson(gameState.savedCards)).commit();
					if (gameState.money != null)
						prefs.edit().putString("json_money", gson.toJson(gameState.money)).commit();
					if (gameState.moneyStats != null)
						prefs.edit().putString("json_money_stats", gson.toJson(gameState.moneyStats)).commit();
					if (gameState.userCards != null)
						prefs.edit().putString("json_user_cards", gson.toJson(gameState.userCards)).commit();
					prefs.edit().putString("json_npc_cards", gson.toJson(gameState.npcCards)).commit();
					prefs.edit().putString("json_resume", gson.toJson(menuLayer.isResumeVisible())).commit();
				}
			}
		}
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(1.5f, new GameLoadCallback(this)));
		vibrator = (Vibrator) this.getSystemService(MainActivity.VIBRATOR_SERVICE);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	

	@Override
	public void onResumeGame()
	{
		// If the base resume throws, the saves are still loaded and the demo time shifted before
		// the error is rethrown.
		try {
			super.onResumeGame();
		} catch (Throwable t)
		{
			SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
			if (savedCardsData == null || savedCardsData.equals(""))
			{
				savedCardsData = prefs.getString("json_cards_data", "");
				savedMoney = prefs.getString("json_money", "");
				savedMoneyStats = prefs.getString("json_money_stats", "");
				savedUserCards = prefs.getString("json_user_cards", "");
			}
			
			Long pausedOn = prefs.getLong("paused_on", 0);
			Long demoStamp = prefs.getLong("demo_stamp", 0);
			// Pushes demo_stamp forward by the seconds spent paused, then clears paused_on so the
			// shift happens once. Paused at 1000 and resumed at 1300 with a stamp of 500 gives
			// 800.
			if (demoStamp > 0 && pausedOn > 0)
			{
				prefs.edit().putLong("demo_stamp", (System.currentTimeMillis() / 1000) - pausedOn + demoStamp).commit();
				prefs.edit().putLong("paused_on", 0).commit();
			}
			
			throw t;
		}
		
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
		if (savedCardsData == null || savedCardsData.equals(""))
		{
			savedCardsData = prefs.getString("json_cards_data", "");
			savedMoney = prefs.getString("json_money", "");
			savedMoneyStats = prefs.getString("json_money_stats", "");
			savedUserCards = prefs.getString("json_user_cards", "");
		}
		
		Long pausedOn = prefs.getLong("paused_on", 0);
		Long demoStamp = prefs.getLong("demo_stamp", 0);
		if (demoStamp > 0 && pausedOn > 0)
		{
			prefs.edit().putLong("demo_stamp", (System.currentTimeMillis() / 1000) - pausedOn + demoStamp).commit();
			prefs.edit().putLong("paused_on", 0).commit();
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(org.andengine.entity.scene.Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// A card's hit box runs from 1 to 145 px right of the sprite's x and 400 px down from its
		// y.
		float playerCardWidth = 145.0f, cardInset = 1.0f;

		boolean b = false;
		float touchX = pSceneTouchEvent.getX(), touchY = pSceneTouchEvent.getY();
		
		// Down or move resets all bottom cards, lowers the user card under the finger, and
		// remembers it.
		if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown())
		{
			if (busy.get())
				return b;
			
			cardView.resetBottomCards();
			for (int i = 0; i < gameState.cards.length; i += 1)
			{
				if (gameState.cards[i].state != GameSettings.player3Index || gameState.cards[i].sprite == null) continue;
				selectedCard = null;
				float  x = gameState.cards[i].sprite.getX(), y = gameState.cards[i].sprite.getY();
				if (busy.get())
					return b;
				if (touchX >= x + cardInset && touchX <= x + playerCardWidth &&
						touchY >= y && touchY <= y + 400.0f && gameState.cards[i].state == GameSettings.player3Index)
				{
					cardView.lowerCard(i);
					selectedCard = i;
					return true;
				}
			}	
		}
		// The help button is tested with a 40 px margin before the busy check, so help opens even
		// during a move.
		if (pSceneTouchEvent.isActionUp())
		{
			//Show help
			if (touchX >= (cardView.helpButton.getX() - 40) && touchY >= (cardView.helpButton.getY() - 40) &&
				touchX <= (cardView.helpButton.getX() + cardView.helpButton.getWidth() + 40) && 
				touchY <= (cardView.helpButton.getY() + cardView.helpButton.getHeight() + 40))
			{
				helpPanel.show();
			}
	
			if (busy.get()) return false;
			for (int i = 0; i < gameState.cards.length; i += 1)
			{
				if (gameState.cards[i].state != GameSettings.player3Index || gameState.cards[i].sprite == null) continue;
				float x = gameState.cards[i].sprite.getX(), y = gameState.cards[i].sprite.getY();
				// Release must land on any user card with a card already selected. The card played
				// is selectedCard, not necessarily the one under the finger.
				if (touchX >= x + cardInset && touchX <= x + playerCardWidth && touchY >= y && touchY <= y + 400.0f
						&& gameState.cards[i].state == GameSettings.player3Index && selectedCard != null)
				{
					if (gameState.isPlayable(selectedCard) && gameState.cards[selectedCard].state == GameSettings.player3Index) //make move
					{
						if (busy.get())
							return b;
						busy.set(true);
						// Online, the move is only handed to sendMoved. Offline, the sprite moves,
						// the sound plays, and the card goes on the table.
						if (multiplayer.ready)
						{
							multiplayer.sendMoved(selectedCard);
						}
						else
						{
							cardView.moveCard(selectedCard);
							effects.playMove();
							gameState.cards[selectedCard].state = 4; //player enters card in game
						}
						
						if (!multiplayer.ready)
						{
							// Offline, the next step follows 650 ms later as make_move with data1
							// 1 and pendingMove.
							sendGameMessage("make_move", 1, pendingMove, 650);
						}
					}
				}
			}
			
			// Every release clears the highlight and the selection and reports the event as
			// handled.
			cardView.resetBottomCards();
			selectedCard = null;
			b = true;
		}
		else
		{
			cardView.resetBottomCards();
		}
		return b;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// The receiver is created once, registered for EXIT_GAME on each start, and unregistered
		// in onStop.
		if (exitReceiver == null)
			exitReceiver = new ExitReceiver(this);
		registerReceiver(exitReceiver, new IntentFilter("com.telrelor.ninehd.EXIT_GAME"));
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		unregisterReceiver(exitReceiver);
	}
}
