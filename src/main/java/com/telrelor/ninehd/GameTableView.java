/*
 * Builds and updates the AndEngine scene for a nine-rank card table. It loads the card, icon and
 * font textures, lays out a 9×4 grid of card slots, shows two opponents' hands face down, fans the
 * bottom player's hand and keeps the coin counters and notice labels current. Card sprites and
 * their shadow markers are stored back into activity.gameState.cards and hang under one
 * transparent overlay rectangle, so they can be cleared in one pass. buildLayout must run after
 * the constructor, because every later method uses the overlay, texts and icons it creates.
 * Sprites are removed from the scene only while activity.engineLock is held.
 */
package com.telrelor.ninehd;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.modifier.ease.EaseExponentialInOut;

public class GameTableView {

	private Rectangle skipBackground;
	/**
	 * Translucent box placed behind one player label by highlightPile.
	 */
	private Rectangle highlight;
	public Sprite helpButton;
	/**
	 * Fully transparent full-screen rectangle that parents every card sprite and marker, so
	 * clearAndOpen can drop them all with one detachChildren call.
	 */
	private Rectangle overlay;
	private Sprite piggyBankIcon;
	private Sprite leftCoinIcon;
	private Sprite rightCoinIcon;
	private Sprite bottomCoinIcon;
	private Text piggyBankText;
	private Text leftCountText;
	private Text rightCountText;
	private Text bottomCountText;
	private Text leftLabel;
	private Text rightLabel;
	private Text bottomLabel;
    /**
     * Face regions of the large sheet in row-major order: suit row times 9 plus rank column, then
     * the card back at index 36 and the blank at 37. That makes 38 entries, which matches the
     * initial capacity.
     */
    private final List cardRegions = new ArrayList(38);
    /**
     * The 36 face regions cut from the small sheet, in the same order as cardRegions but with no
     * back or blank.
     */
    private final List smallCardRegions = new ArrayList(38);
	private MainActivity activity = null;
	private final BitmapTextureAtlas cardAtlas;
    private final BitmapTextureAtlas smallCardAtlas;
	private final ITextureRegion shadowRegion;
    private final ITextureRegion piggyBankRegion;
    private final ITextureRegion coinRegion;
    private final ITextureRegion closeRegion;
    private final ITextureRegion helpRegion;
    private final ITextureRegion coverRegion;
    public final Font largeFont;
    public final Font smallFont;
    
    /**
     * Creates all texture atlases and fonts and uploads them. The card sheets come from loadDeck,
     * using the deck number stored in the "deck" preference, which defaults to 1.
     */
    public GameTableView(MainActivity activityReference) {
    	
    	this.activity = activityReference;
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("graphics/");
        FontFactory.setAssetBasePath("fonts/");
    	// The large sheet holds a 9×4 grid of 196×300 faces, 1764×1200, plus the back and blank to
    	// its right, so it needs 2048×1280. The small sheet holds 9×4 faces of 75×115, 675×460,
    	// inside 768×512.
    	cardAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 2048,1280,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        smallCardAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 768,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlas coverAtlas =  new BitmapTextureAtlas(activity.getTextureManager(), 2048,1128,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlas miscAtlas =  new BitmapTextureAtlas(activity.getTextureManager(), 176,384,TextureOptions.BILINEAR);
        BitmapTextureAtlas largeFontAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 384, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlas smallFontAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        // An empty transparent source fills the area first, so pixels that the icon images do not
        // cover stay clear.
        miscAtlas.addEmptyTextureAtlasSource(0,0,128,384);
        coverAtlas.addEmptyTextureAtlasSource(0,0,2048,1128);
        
        // loadDeck runs before the other regions are created because it fills cardRegions, which
        // createCardSprite reads by index.
        loadDeck(activity.prefs.getInt("deck", 1));
        shadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas,activity, "card_shadow.png", 0,0);
        piggyBankRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas,activity, "piggybank.png", 32,0);
        coinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas,activity, "coin.png", 32, 90);
        closeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas,activity, "close.png", 32, 162);
        helpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(miscAtlas,activity, "help.png", 32, 214);
        coverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(coverAtlas,activity, "green-cover.jpg",0,0);
        largeFont = FontFactory.createFromAsset(activity.getFontManager(), largeFontAtlas, activity.getAssets(), "aeromatics.ttf", 60,true,android.graphics.Color.WHITE);
        smallFont = FontFactory.createFromAsset(activity.getFontManager(), smallFontAtlas, activity.getAssets(), "aeromatics.ttf", 50,true,android.graphics.Color.WHITE);
    	
        coverAtlas.load();
        miscAtlas.load();
        largeFont.load();
        smallFont.load();
    }
    
	/**
	 * Returns a sprite for a card face, the back (cardToUse 36) or the blank (37). cardType 1
	 * sizes it 75×115 and 2 sizes it 91×140. Any other type keeps the region's own size, which is
	 * 196×300 for large faces. Face cards with type 2 use the small sheet, scaled up; all others
	 * use the large sheet. The result can be null, so callers check it before attaching.
	 */
	private Sprite createCardSprite(final float pX, final float pY, int cardToUse, int cardValue, int cardType)
	{
	    Sprite sprite = null;
	    
	    // Back and blank are always taken from cardRegions, even at cardType 2, because the small
	    // sheet has no entries for them.
	    if (cardToUse == 36 || cardToUse == 37) {
	    	sprite = new Sprite(pX, pY, (ITextureRegion) cardRegions.get(cardToUse), activity.getVertexBufferObjectManager());
	    	if (cardType < 3)
	    	{
	    		if (cardType == 2) {
	    			sprite.setSize(91,140);
	    		}
	    		if (cardType == 1) {
	    			sprite.setSize(75,115);
	    		}
	    	}
	    } else {
	    	// index into the 9x4 card grid
	    	// cardToUse 6..14 picks the column and cardValue 1..4 picks the row of the grid built
	    	// in loadDeck. For example, cardToUse 10 with cardValue 3 gives 2 * 9 + 4 = 22.
	    	cardToUse = (cardValue - 1) * 9 + (cardToUse - 6);
	    	// If rank or suit falls outside 6..14 or 1..4, get throws, and null is returned
	    	// instead of a sprite.
	    	try {
		    	if (cardType == 2) {
		    		sprite = new Sprite(pX, pY, (ITextureRegion) smallCardRegions.get(cardToUse), activity.getVertexBufferObjectManager());
		    	} else {
		    		sprite = new Sprite(pX, pY, (ITextureRegion) cardRegions.get(cardToUse), activity.getVertexBufferObjectManager());
		    	}
	    	} catch (Exception e) {
	    		return sprite;
	    	}
	    	if (cardType < 3)
	    	{
	    		if (cardType == 2) {
	    			sprite.setSize(91,140);
	    		}
	    		if (cardType == 1) {
	    			sprite.setSize(75,115);
	    		}
	    	}
	    }
	   
	    return sprite;
	}
	
	/**
	 * Writes a coin count and centers it on a fixed x for the seat: 160 for left, 1640 for right
	 * and bottom, and 950 for seat 4, the piggy bank. It then puts the icon beside it. For
	 * example, a left text 100 wide goes to x 110 and its coin to x 30. Right-side icons sit 10 px
	 * past the text's right edge.
	 */
	private void updateCounter(final int seat, final int coins) {
		
		if (seat == GameSettings.player1Index) {
			leftCountText.setText(String.valueOf(coins));
			leftCountText.setX(160 - (leftCountText.getWidth() / 2));
			leftCoinIcon.setX(leftCountText.getX() - 80);
		}
		if (seat == GameSettings.player2Index) {
			rightCountText.setText(String.valueOf(coins));
			rightCountText.setX(1640 - (rightCountText.getWidth() / 2));
			rightCoinIcon.setX(rightCountText.getX() + rightCountText.getWidth() + 10);
		}
		if (seat == GameSettings.player3Index) {
			bottomCountText.setText(String.valueOf(coins));
			bottomCountText.setX(1640- (bottomCountText.getWidth() / 2));
			bottomCoinIcon.setX(bottomCountText.getX() + bottomCountText.getWidth()+ 10);
		}
		if (seat == 4) {
			piggyBankText.setText(String.valueOf(coins));
			piggyBankText.setX(940 - (piggyBankText.getWidth() / 2) + 10);
			piggyBankIcon.setX(piggyBankText.getX() - 110);
		}
	}
	
	private Sprite createShadowSprite(final float pX, final float pY)
	{
	    return new Sprite(pX, pY, shadowRegion, activity.getVertexBufferObjectManager());
	}
	
	/**
	 * Closes the gap left when ignoreCard leaves the bottom hand. userCards is in left-to-right
	 * order. Cards before the leaving one move 66 right, and cards after it move 66 left. The two
	 * halves together nearly fill the 133 px spacing, so the hand stays centered. The card's entry
	 * is then removed from userCards.
	 */
	private void shiftPileCards(final int ignoreCard) {
		
		int idx = 0;
		int position = -1;
		boolean move = true;
		for (Integer j : (List<Integer>) activity.gameState.userCards)
		{
			// idx counts only the cards before this one, so position equals its index in
			// userCards.
			if (j == ignoreCard)
			{
				position = idx;
				move = false;
				continue;
			}
			if (move) {
				activity.gameState.cards[j].sprite.setPosition(activity.gameState.cards[j].sprite.getX() + 66, activity.gameState.cards[j].sprite.getY());
				if (activity.gameState.cards[j].marker != null)
				{
					activity.gameState.cards[j].marker.setPosition(activity.gameState.cards[j].marker.getX() + 66, activity.gameState.cards[j].marker.getY());
				}
			} else {
				activity.gameState.cards[j].sprite.setPosition(activity.gameState.cards[j].sprite.getX() - 66, activity.gameState.cards[j].sprite.getY());
				if (activity.gameState.cards[j].marker != null)
				{
					activity.gameState.cards[j].marker.setPosition(activity.gameState.cards[j].marker.getX() - 66, activity.gameState.cards[j].marker.getY());
				}
			}
			idx++;
		}
		// The removal waits until after the loop, because removing during the for-each would break
		// the iterator. position is an int, so remove(int) removes by index, not by value.
		if (position >= 0)
		{
			activity.gameState.userCards.remove(position);
		}
	}
	
	/**
	 * Returns a close icon at the given point, or null when closeRegion is null. The sprite is not
	 * attached here.
	 */
	public Sprite createCloseSprite(final float pX, final float pY)
	{
	    Sprite sprite = null;
	    if (closeRegion != null) {
	    	sprite = new Sprite(pX, pY, closeRegion, activity.getVertexBufferObjectManager());
	    }
	    
	    return sprite;
	}
    
    /**
     * Attaches the table in back-to-front order: background, felt, blank slot placeholders, the
     * card overlay, the help button and highlight, then counters, skip button and labels. Cards
     * added to the overlay later therefore draw above the placeholders, but below the counters and
     * labels.
     */
    public void buildLayout() {
    	
    	// green background
    	final Rectangle rect =  new Rectangle(0f, 0f, 1794, 1080, activity.getVertexBufferObjectManager());
		rect.setColor(8f/255f, 134f/255f, 55f/255f);
		activity.scene.attachChild(rect);
		
		// felt
		final Sprite cardTable = new Sprite(0, 0, coverRegion, activity.getVertexBufferObjectManager());
		activity.scene.attachChild(cardTable);
		
    	// blank placeholders for the 36 card slots
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 9; j++)
			{
				// Slot (j, i) is at x 453 + 100j and y 120 + 150i, drawn as blank card 37 at
				// 91×140. moveCard and placeFixedCards use the same formula.
				activity.scene.attachChild(createCardSprite(453 + (j * 100), 120 + i * 150, 37, 0, 2));
			}
		}
	
		// transparent container for the card sprites
    	overlay = new Rectangle(0f, 0f, 1794, 1080, activity.getVertexBufferObjectManager());
    	overlay.setAlpha(0f);
		activity.scene.attachChild(overlay);
		
		// piggy bank
	    piggyBankText = new Text(-1000, 24, largeFont, "XXXXXXXX", activity.getVertexBufferObjectManager());
	    piggyBankIcon = new Sprite(-1000, 19, piggyBankRegion, activity.getVertexBufferObjectManager());
	    piggyBankIcon.setWidth(90);
	    piggyBankIcon.setHeight(90);
    	
    	// left player own coins
    	leftCountText = new Text(-1000, 24, largeFont, "XXXXXXXX", activity.getVertexBufferObjectManager());
    	leftCoinIcon = new Sprite(-1000, 19, coinRegion, activity.getVertexBufferObjectManager());
    	leftCoinIcon.setFlippedHorizontal(true);
    	leftCoinIcon.setWidth(70);
    	leftCoinIcon.setHeight(70);

    	// right player own coins
    	rightCountText = new Text(-1000, 24, largeFont, "XXXXXXXX", activity.getVertexBufferObjectManager());
    	rightCoinIcon = new Sprite(-1000, 19, coinRegion, activity.getVertexBufferObjectManager());
    	rightCoinIcon.setWidth(70);
    	rightCoinIcon.setHeight(70);

    	// ME (bottom player) own coins
    	bottomCountText = new Text(-1000, 623, largeFont, "XXXXXXXX", activity.getVertexBufferObjectManager());
    	bottomCoinIcon = new Sprite(-1000, 626, coinRegion, activity.getVertexBufferObjectManager());
    	bottomCoinIcon.setWidth(70);
    	bottomCoinIcon.setHeight(70);
	    
	    // help button
	    helpButton = new Sprite(163, 560, helpRegion, activity.getVertexBufferObjectManager());
	    activity.scene.attachChild(helpButton);
	    
	    // skip button
	    skipBackground = new Rectangle(0f, 0f, 180, 80, activity.getVertexBufferObjectManager());
	    skipBackground.setColor(0, 0, 0);
    	// The caption is centered inside the 180-wide box: x = (180 - text width) / 2.
    	final Text skipText = new Text(0, 3, largeFont, activity.getString(R.string.skip), activity.getVertexBufferObjectManager());
    	skipText.setPosition((skipBackground.getWidth() / 2) - (skipText.getWidth() / 2),3);
	    // The skip box starts parked off screen; moveSkipButton brings it in.
	    skipBackground.setPosition(-1000, -1000);
	    
	    // player labels
	    leftLabel = new Text(0, 0, largeFont, "          ", activity.getVertexBufferObjectManager());
	    leftLabel.setScale(.8f);
	    leftLabel.setPosition(120 - (leftLabel.getWidth() / 2),370);
	    rightLabel = new Text(0, 0, largeFont, "          ", activity.getVertexBufferObjectManager());
	    rightLabel.setScale(.8f);
	    rightLabel.setPosition(1080 - (rightLabel.getWidth() / 2),370);
	    bottomLabel = new Text(0, 0, largeFont, "          ", activity.getVertexBufferObjectManager());
	    bottomLabel.setScale(.8f);
	   	bottomLabel.setPosition(120 - (bottomLabel.getWidth() / 2),475);
	   	
	   	// label highlight
        highlight = new Rectangle(leftLabel.getX() - 10,leftLabel.getY() - 10,leftLabel.getWidth() + 10,60,activity.getVertexBufferObjectManager());
        highlight.setColor(0f,0f,0f,.5f);
        activity.scene.attachChild(highlight);
        highlight.setVisible(false);
	   	
	    // put all elements onto the scene
	    activity.scene.attachChild(piggyBankText);
	    activity.scene.attachChild(piggyBankIcon);
	    activity.scene.attachChild(leftCountText);
	    activity.scene.attachChild(leftCoinIcon);
	    activity.scene.attachChild(rightCountText);
	    activity.scene.attachChild(rightCoinIcon);
	    activity.scene.attachChild(bottomCountText);
	    activity.scene.attachChild(bottomCoinIcon);
	    activity.scene.attachChild(skipBackground);
	    skipBackground.attachChild(skipText);
	    activity.scene.attachChild(leftLabel);
	    activity.scene.attachChild(rightLabel);
	    activity.scene.attachChild(bottomLabel);
	}

    /**
     * Reloads both card sheets for the given deck number and appends their regions to the two
     * lists. The asset names are "deck" plus the number plus ".png" for the large faces, the same
     * with "_115.png" for the small faces, and "back" plus the number plus ".png" for the back.
     */
    public void loadDeck(int deckNumber) {
    	
    	// A sheet that is already on the GPU is unloaded first, so that load at the end uploads
    	// the new images.
    	if (cardAtlas.isLoadedToHardware()) {
    		cardAtlas.unload();
    	}
    	if (smallCardAtlas.isLoadedToHardware()) {
    		smallCardAtlas.unload();
    	}
    	
    	// Empty sources fill each sheet with transparency before the deck images are placed.
    	cardAtlas.addEmptyTextureAtlasSource(0,0,2048,1280);
    	smallCardAtlas.addEmptyTextureAtlasSource(0,0,768,512);

    	// large cards
    	BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardAtlas, activity, "deck" + deckNumber + ".png", 0,0);

	    // Each face is cut by suit row i and rank column j, so the region index is i*9 + j, the
	    // index that createCardSprite computes.
	    for (int i = 0; i < 4; i++)
	    {
	    	for (int j = 0; j < 9; j++) 
	    	{
	    		cardRegions.add(TextureRegionFactory.extractFromTexture(cardAtlas, j * 196, i * 300, 196, 300));
	    	}
	    }
    	
    	// small cards
    	BitmapTextureAtlasTextureRegionFactory.createFromAsset(smallCardAtlas, activity, "deck" + deckNumber + "_115.png",0,0);
    	
	    for (int i = 0; i < 4; i++)
	    {
	    	for (int j = 0; j < 9; j++) 
	    	{
	    		smallCardRegions.add(TextureRegionFactory.extractFromTexture(smallCardAtlas, j * 75, i * 115, 75, 115));
	    	}
	    }
	    
	    // card back
	    cardRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardAtlas, activity, "back" + deckNumber + ".png", 1764,0));
	    
	    // blank card
	    cardRegions.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(cardAtlas, activity, "blank.png", 1765,300));
	    
	    // Both sheets are uploaded only after every source and region has been added.
	    cardAtlas.load();
		smallCardAtlas.load();
	}
    
    /**
     * Moves a card to its grid slot. It replaces the card's sprite with a small 91×140 face at the
     * old position, then slides it to the slot or jumps there when animations are off. If the card
     * belonged to the bottom player, the rest of that hand closes the gap. Cards that have no
     * sprite are ignored.
     */
    public void moveCard(final Integer card) {
    	
		if (activity.gameState.cards[card].sprite != null) {
			// clear old card
			final float oldX = activity.gameState.cards[card].sprite.getX();
			final float oldY = activity.gameState.cards[card].sprite.getY();
			// The detach and dispose happen under engineLock, so the engine does not draw or
			// update the sprite while it is being removed.
			activity.engineLock.lock();
			activity.gameState.cards[card].sprite.detachSelf();
			activity.gameState.cards[card].sprite.dispose();
			activity.gameState.cards[card].sprite = null;
			if (activity.gameState.cards[card].marker != null)
			{
				activity.gameState.cards[card].marker.detachSelf();
				activity.gameState.cards[card].marker.dispose();
				activity.gameState.cards[card].marker = null;
			}
			activity.engineLock.unlock();
			
			// Removing the marker along with the sprite means a card that leaves the hand loses
			// its shadow.
			activity.gameState.cards[card].sprite = createCardSprite(oldX, oldY, activity.gameState.cards[card].rank, activity.gameState.cards[card].suit, 2);
			if (overlay != null && activity.gameState.cards[card].sprite != null) {
				overlay.attachChild(activity.gameState.cards[card].sprite);
			}
			
			// Same grid as the placeholders in buildLayout: column = rank - 6, row = suit - 1.
			// For example, rank 10 and suit 3 land at (853, 420).
			float newX = 453 + ((activity.gameState.cards[card].rank -6) * 100);
			float newY = 120 + ((activity.gameState.cards[card].suit - 1) * 150);
			
			// Without animation the card jumps straight to its slot.
			if (GameSettings.animationEnabled) {
			
				final PathModifier.Path path = new PathModifier.Path(2);
				path.to(oldX, oldY);
				path.to(newX,newY);
	
				if (activity.gameState.cards[card].sprite != null) {
					activity.gameState.cards[card].sprite.registerEntityModifier(
						new SequenceEntityModifier(
							new ParallelEntityModifier(new PathModifier(0.2f, path, EaseExponentialInOut.getInstance()),
							new ScaleAtModifier(0.2f, 1f, 1f, 0, 0)
							)
						)
					);
				}
			} else {
				activity.gameState.cards[card].sprite.setPosition(newX,newY);
			}
			
			// The state still names the owner here, and shiftPileCards reads that card's position
			// in userCards.
			if (activity.gameState.cards[card].state == GameSettings.player3Index) {
				shiftPileCards(card);
			}
		}
    }
    
    /**
     * Detaches and disposes every card sprite, and disposes every marker, all under engineLock. If
     * player is not empty, it then passes it to sendGameMessage.
     */
    public void clearAndOpen(String player) {
    	
		// clear all remaining cards
    	activity.engineLock.lock();
		for (int i =  0; i < activity.gameState.cards.length; i++) {
			if (activity.gameState.cards[i].sprite != null) {
				activity.gameState.cards[i].sprite.clearEntityModifiers();
				activity.gameState.cards[i].sprite.detachSelf();
				activity.gameState.cards[i].sprite.dispose();
				activity.gameState.cards[i].sprite = null;
			}
			// Markers are not detached one by one, because overlay.detachChildren below removes
			// them along with any remaining children.
			if (activity.gameState.cards[i].marker != null) {
				activity.gameState.cards[i].marker.dispose();
				activity.gameState.cards[i].marker = null;
			}
		}
		overlay.detachChildren();
		activity.engineLock.unlock();
		
		if (player.length() > 0) {
			activity.sendGameMessage(player,null,null,0);
		}
    }
    
    public void refreshCounters() {
    	
    	// An empty money array means there are no counts yet. The array needs at least index 4,
    	// the piggy bank.
    	if (activity.gameState.money.length > 0) {
	    	updateCounter(GameSettings.player1Index, activity.gameState.money[GameSettings.player1Index]);
			updateCounter(GameSettings.player2Index, activity.gameState.money[GameSettings.player2Index]);
			updateCounter(GameSettings.player3Index, activity.gameState.money[GameSettings.player3Index]);
			updateCounter(4, activity.gameState.money[4]);
    	}
    }
    
    /**
     * Shows the skip box next to the seat's counter and then moves it away. It holds in place
     * while an AlphaModifier keeps it at 0.5 alpha for 1.5 s, then slides off screen in 0.4 s, or
     * jumps to (-1000, -1000) when animations are off. Seat 0 parks it at (-200, -200).
     */
    public void moveSkipButton(final int seat) {
    	
		float x;
		int y;
		
		x = -200;
		y = -200;
		if (seat == 0) {
			skipBackground.setPosition(x,y);
		} else {
			// For any nonzero seat the exit target is reset. Each matching seat below sets where
			// the box appears and an exit point past the matching screen edge: x -190, x 1804
			// beyond the 1794 width, or y 1280 below the 1080 height.
			x = 0;
			y = 0;
		}
		if (seat == GameSettings.player1Index)
		{
			skipBackground.setPosition(250,22);
			x = -190;
			y = 22;
		}
		if (seat == GameSettings.player2Index)
		{
			skipBackground.setPosition(1400,22);
			x = 1804;
			y = 22;
		}
		if (seat == GameSettings.player3Index)
		{
			skipBackground.setPosition(piggyBankText.getX() - 120,680);
			x = piggyBankText.getX() - 120;
			y = 1280; 
		}
		
		// The path starts at the position just set, so the slide begins at the seat's spot.
		final PathModifier.Path path = new PathModifier.Path(2);
		path.to(skipBackground.getX(),skipBackground.getY());
		path.to(x,y);
		
		// Any earlier skip sequence is cancelled, so a new call restarts the timing and does not
		// compete with it.
		skipBackground.clearEntityModifiers();
		
		if (GameSettings.animationEnabled) {
			skipBackground.registerEntityModifier(
				
					new SequenceEntityModifier(
							new MoveModifier(0.001f,	skipBackground.getX(), skipBackground.getX(), skipBackground.getY(), skipBackground.getY()),
							new AlphaModifier(1.5f, 0.5f, 0.5f),
							new ParallelEntityModifier(
									new PathModifier(0.4f, path, EaseExponentialInOut.getInstance())
							)
					)
	
			);
		} else {
			skipBackground.registerEntityModifier(
					
					new SequenceEntityModifier(
							new MoveModifier(0.001f,	skipBackground.getX(), skipBackground.getX(), skipBackground.getY(), skipBackground.getY()),
							new AlphaModifier(1.5f, 0.5f, 0.5f),
							new MoveModifier(0.001f, skipBackground.getX(), skipBackground.getX(), -1000, -1000)
					)
			);
		}
    }
    
    /**
     * Subtracts 30 from y, which raises the hand card and its shadow on screen. resetBottomCards
     * puts it back at y 750.
     */
    public void lowerCard(final Integer card) {
    	
		activity.gameState.cards[card].sprite.setY(activity.gameState.cards[card].sprite.getY() - 30);
		if (activity.gameState.cards[card].marker != null) {
			activity.gameState.cards[card].marker.setY(activity.gameState.cards[card].marker.getY() - 30);
		}
    }
    
    /**
     * Copies each seat's notice into its label. The array is indexed by seat index minus one. Line
     * breaks are stripped so each label stays on one line. The labels are then re-centered on x
     * 223 (left and bottom) or 1575 (right).
     */
    public void updateLabels() {
    	
    	leftLabel.setText(activity.gameState.notices[GameSettings.player1Index - 1].replaceAll("(\r\n|\n\r|\r|\n)", ""));
    	rightLabel.setText(activity.gameState.notices[GameSettings.player2Index - 1].replaceAll("(\r\n|\n\r|\r|\n)",""));
    	bottomLabel.setText(activity.gameState.notices[GameSettings.player3Index - 1].replaceAll("(\r\n|\n\r|\r|\n)", ""));
    	
    	leftLabel.setPosition(223 - (leftLabel.getWidth() / 2),520);
    	rightLabel.setPosition(1575 - (rightLabel.getWidth() / 2),520);
    	bottomLabel.setPosition(223 - (bottomLabel.getWidth() / 2),650);
    }
 
    /**
     * Pile 0 hides the highlight. A player's seat index shows it and grows it 2 px left and up
     * around that label. Any other value leaves the box unchanged.
     */
    public void highlightPile(final int pile) {
    	
    	if (pile == 0)
    	{
    		highlight.setVisible(false);
    	}
    	
    	if (pile == GameSettings.player1Index) {
    		highlight.setVisible(true);
    		highlight.setPosition(leftLabel.getX() - 2,leftLabel.getY() - 2);
    		highlight.setWidth(leftLabel.getWidth() + 2);
    		highlight.setHeight(leftLabel.getHeight() + 2);
    	}
    	
    	if (pile == GameSettings.player2Index) {
    		highlight.setVisible(true);
    		highlight.setPosition(rightLabel.getX() - 2,rightLabel.getY() - 2);
    		highlight.setWidth(rightLabel.getWidth() + 2);
    		highlight.setHeight(rightLabel.getHeight() + 2);
    	}
    	
    	if (pile == GameSettings.player3Index) {
    		highlight.setVisible(true);
    		highlight.setPosition(bottomLabel.getX() - 2,bottomLabel.getY() - 2);
    		highlight.setWidth(bottomLabel.getWidth() + 2);
    		highlight.setHeight(bottomLabel.getHeight() + 2);
    	}
    }

    /**
     * Lays out every hand. Each opponent's cards are shown as backs at 75×115 in a 4-wide, 3-high
     * grid stepping 92 by 130, so at most 12 are drawn per opponent. The bottom player's cards are
     * drawn face up at full size, grouped by suit, centered, and recorded in userCards.
     */
    public void layoutCards() {
    	
    	int cardCount = 0;
    	
		 for (int i = 0; i < 3; i++)
		 {
			 for (int j = 0; j < 4; j++)
			 {
				 // The scan resumes after the last card placed, so each matching card fills one
				 // grid cell, in card-index order.
				 for (int k = cardCount; k < activity.gameState.cards.length; k++) {
					 if (activity.gameState.cards[k].state == GameSettings.player1Index)
					 {
						 final int suit = activity.gameState.cards[k].suit;
						 activity.gameState.cards[k].sprite = createCardSprite(50 + (j * 92), 120 + (i * 130),36, suit,1);
						 if (activity.gameState.cards[k].sprite != null) {
							 overlay.attachChild(activity.gameState.cards[k].sprite);
						 }
						 cardCount = k + 1;
						 break;
					 }
				 }
			 }
		 }
		 
		 cardCount = 0;
		 for (int i = 0; i < 3; i++)
		 {
			 for (int j = 0; j < 4; j++)
			 {
				 for (int k = cardCount; k < activity.gameState.cards.length; k++) {
					 if (activity.gameState.cards[k].state == GameSettings.player2Index)
					 {
						 final int suit = activity.gameState.cards[k].suit;
						 activity.gameState.cards[k].sprite = createCardSprite(1400 + (j * 92), 120 + (i * 130), 36, suit,1);
						 overlay.attachChild(activity.gameState.cards[k].sprite);
						 cardCount = k + 1;
						 break;
					 }
				 }
			 }
		 }
		 
		 
		 // userCards is rebuilt below in screen order, which shiftPileCards and resetBottomCards
		 // depend on.
		 activity.gameState.userCards.clear();
    	 int limit = 0;
			for (int i = 0; i < 36; i++)
			{
				if (activity.gameState.cards[i].state == GameSettings.player3Index) {
					limit++;
				} 
			}
			// The hand spans limit × 133 plus 70 of extra width, centered in 1794. For example, 12
			// cards give (1794 - 1666) / 2 = 64.
			int targetX = (1794 - ((limit * 133) + 70)) / 2;
	       	int spriteIndex = 0;
			 // Groups the hand by suit 1..4. Within a group, findCardAbove chains from the
			 // previous card's rank, starting at -1, so userCards matches the left-to-right
			 // order.
			 for (int j = 1; j < 5; j++)
			 {
				 Integer card  = -1;
				 while (true) {
					 int value = -1;
					 if (card != -1) {
						 value = activity.gameState.cards[card].rank;
					 }
					 card  = activity.gameState.findCardAbove(value, j, GameSettings.player3Index);
					 if (card != -1) {
						 // cardType 3 keeps the 196×300 region size, so neighbors spaced 133 apart
						 // overlap.
						 activity.gameState.cards[card].sprite = createCardSprite(targetX + spriteIndex,750,
								 activity.gameState.cards[card].rank, activity.gameState.cards[card].suit,3);
						 overlay.attachChild(activity.gameState.cards[card].sprite);
						 activity.gameState.userCards.add(card);
						 // The shadow marker sits 9 px left of its card and stays paired with it
						 // through lowerCard, shiftPileCards and resetBottomCards.
						 activity.gameState.cards[card].marker = createShadowSprite(-9 + targetX + spriteIndex,750);
						 overlay.attachChild(activity.gameState.cards[card].marker);
						 spriteIndex += 133;
					 } else {
						 break;
					 }
				 }
			 }
    }

    /**
     * Draws every card whose state is 4 as a 91×140 face in its grid slot, without animation,
     * using the same slot formula as moveCard.
     */
    public void placeFixedCards() {
    	
		 for (int i = 0; i < 36; i++)
		 {
			 if (activity.gameState.cards[i].state == 4) {
				 int targetX = 453 + ((activity.gameState.cards[i].rank -6) * 100);
				 int targetY = 120 + ((activity.gameState.cards[i].suit - 1) * 150);
				 activity.gameState.cards[i].sprite = createCardSprite(targetX,targetY,activity.gameState.cards[i].rank, activity.gameState.cards[i].suit,2);
				 overlay.attachChild(activity.gameState.cards[i].sprite);
			 }
		 }
    }
    
    /**
     * Returns every card in userCards and its shadow to y 750, the hand row used by layoutCards,
     * which undoes any lowerCard shifts.
     */
    public void resetBottomCards() {
		for (Integer j : (List<Integer>) activity.gameState.userCards)
		{
			activity.gameState.cards[j].sprite.setY(750);
			if (activity.gameState.cards[j].marker != null)
			{
				activity.gameState.cards[j].marker.setY(750);
			}
		}
    }

}
