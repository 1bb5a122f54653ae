package shadow.warriors.stickman.legends.crusader;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.Game;
import shadow.geometry.Collision;
import shadow.geometry.Rect;
import shadow.geometry.Vector2;
import shadow.framework.graphics.Animation;
import shadow.framework.gl.Camera2D;
import shadow.framework.gl.SpriteBatcher;
import shadow.framework.graphics.TextureRegion;
import shadow.framework.impl.GLScreen;
import shadow.framework.input.TouchEvent;

/**
 * The gameplay screen. It runs the battle and draws the world and HUD. In screen state 0 touches
 * steer the hero, and in states 1 and 2 they drive the pause and end menus.
 */
public class CampaignScreen extends GLScreen {
	// highlight ids of the four skill slots
	public static final int[] SLOT_INDEXES = { 3, 4, 5, 6 };
	// plays the sounds requested by the battle
	BattleScene.BattleListener listener = new BattleScene.BattleListener() {
		@Override
		public void onWoundingBlow() {
			GameAssets.playSound(GameAssets.smashSoundHeavy);
		}

		@Override
		public void onMeleeHit() {
			// The sound arrays are indexed by selectedWeapon and the pattern code, so each needs
			// an entry for every pair.
			GameAssets.playSound(GameAssets.secondarySounds[GameData.selectedWeapon][SpriteSequence.getPatternCode()]);
		}

		@Override
		public void onHeroHurt(int index) {
			GameAssets.playSound(GameAssets.deathSoundsA[index]);
		}

		@Override
		public void onSoldierMiss(int index) {
			GameAssets.playSound(GameAssets.shieldSounds[index]);
		}

		@Override
		public void onKillingBlow() {
			GameAssets.playSound(GameAssets.smashSoundLight);
		}

		@Override
		public void onSkillCast(int index) {
			GameAssets.playSound(GameAssets.hitSounds[index]);
		}

		@Override
		public void onProjectileHit(int index) {
			GameAssets.playSound(GameAssets.smashSoundsLight[index]);
		}

		@Override
		public void onMeleeMiss() {
			GameAssets.playSound(GameAssets.attackSounds[GameData.selectedWeapon][SpriteSequence.getPatternCode()]);
		}

		@Override
		public void onRankUp() {
			GameAssets.playSound(GameAssets.levelUpSoundC);
		}

		@Override
		public void onProjectileKill(int index) {
			GameAssets.playSound(GameAssets.smashSoundsHeavy[index]);
		}

		@Override
		public void onHeroKilled(int index) {
			GameAssets.playSound(GameAssets.deathSoundsB[index]);
		}

		@Override
		public void onLevelUp() {
			GameAssets.playSound(GameAssets.levelUpSoundB);
		}

		@Override
		public void onMeleeKill() {
			GameAssets.playSound(GameAssets.tertiarySounds[GameData.selectedWeapon][SpriteSequence.getPatternCode()]);
		}
	};
	// the running battle
	BattleScene gameState = BattleState.view;
	// the camera used to render the world
	Camera2D worldCamera;
	// the camera used to map touch points to screen coordinates
	Camera2D touchCamera;
	// the object for rendering units, entities, and effects
	SpriteBatcher renderer;
	Vector2 touchInput;
	Rect leftButtonArea;
	Rect centerButtonArea;
	Rect rightButtonArea;
	Rect[] slotAreas;
	Rect leftArrowArea;
	Rect rightArrowArea;
	Rect centerArrowArea;
	Rect backArea;
	Rect startArea;
	Rect retryArea;
	Rect soundToggleArea;
	Rect achievementsArea;
	Rect leaderboardsArea;
	Rect menuArea;
	Rect unitArea1;
	Rect unitArea2;
	Rect unitArea3;
	Rect unitArea4;
	Rect upgradeArea1;
	Rect upgradeArea2;
	// flag used to match up ACTION_DOWN and ACTION_UP without relying on pointer IDs
	boolean pendingTap;
	// flag used to open the achievements view when the settings button is clicked
	boolean openAchievements;
	// flag used to open the leaderboards view when the help button is clicked
	boolean openLeaderboards;
	// flag that indicates the popup UI is visible
	boolean showPopup;
	// set when the first popup choice was taken; handled on the next update
	boolean signInRequested;
	int highlightIndex; // the highlighted movement button (0 for none)
	float highlightAlpha; // the highlight time of the movement button
	int hoverSlot; // the highlighted skill slot (0 for none)
	float hoverTimer; // the remaining highlight time of the skill slot
	// the screen state: 0 playing, 1 pause menu, 2 end menu
	int screenState;
	// the pointer id that pressed a movement button
	int selectedLevelId;
	// the pointer id that pressed a skill slot
	int selectedUnitId;
	// the left edge of the world camera
	float scrollOffset;

	public CampaignScreen(Game game, boolean reset, boolean advance) {
		super(game);
		// gameState is the shared BattleState.view, so each new screen reattaches this listener to
		// it.
		this.gameState.listener = this.listener;
		// advance the current object
		BattleState.advance(advance);
		// setup the rendering cameras
		this.worldCamera = new Camera2D(glGraphics, 720.0f, 480.0f);
		this.touchCamera = new Camera2D(glGraphics, 720.0f, 480.0f);
		// get the renderer
		renderer = glGame.batcher;
		// the vector for touch input
		this.touchInput = new Vector2();
		// the movement buttons
		leftButtonArea = new Rect(0.0F, 0.0F, 120.0F, 136.0F);
		centerButtonArea = new Rect(120.0F, 0.0F, 120.0F, 136.0F);
		rightButtonArea = new Rect(240.0F, 0.0F, 120.0F, 136.0F);
		// the skill slot buttons
		this.slotAreas = new Rect[4];
		for (int i = 0; i < 4; i++) {
			// The slots sit at x 240, 360, 480 and 600, each 120 wide, along the bottom strip.
			this.slotAreas[i] = new Rect(240 + i * 120, 0.0f, 120.0f, 136.0f);
		}
		// the areas of the arrows at the targets
		if (BattleState.inHit) {
			// In the hit arena the arrows are 96-wide boxes centered on each target. Otherwise
			// both share one 192-wide box around screen x 360.
			this.leftArrowArea = new Rect(BattleState.getTargetA() - 48, 300.0f, 96.0f, 96.0f);
			this.rightArrowArea = new Rect(BattleState.getTargetB() - 48, 300.0f, 96.0f, 96.0f);
		} else {
			this.leftArrowArea = new Rect(264.0F, 300.0F, 192.0F, 96.0F);
			this.rightArrowArea = new Rect(264.0F, 300.0F, 192.0F, 96.0F);
		}
		// the area enclosing the center continue arrow
		this.centerArrowArea = new Rect(264.0f, 300.0f, 192.0f, 96.0f);
		// the area for the back item
		this.backArea = new Rect(640.0f, 320.0f, 80.0f, 160.0f);
		// the button areas
		this.startArea = new Rect(164.0F, 266.0F, 96.0F, 96.0F);
		this.retryArea = new Rect(312.0F, 266.0F, 96.0F, 96.0F);
		this.soundToggleArea = new Rect(460.0F, 266.0F, 96.0F, 96.0F);
		this.achievementsArea = new Rect(164.0F, 118.0F, 96.0F, 96.0F);
		this.leaderboardsArea = new Rect(312.0F, 118.0F, 96.0F, 96.0F);
		this.menuArea = new Rect(460.0F, 118.0F, 96.0F, 96.0F);
		this.unitArea1 = new Rect(120.0F, 82.0F, 96.0F, 96.0F);
		this.unitArea2 = new Rect(248.0F, 82.0F, 96.0F, 96.0F);
		this.unitArea3 = new Rect(376.0F, 82.0F, 96.0F, 96.0F);
		this.unitArea4 = new Rect(504.0F, 82.0F, 96.0F, 96.0F);
		this.upgradeArea1 = new Rect(160.0F, 114.0F, 200.0F, 96.0F);
		this.upgradeArea2 = new Rect(360.0F, 114.0F, 200.0F, 96.0F);
		// initialize fields
		this.pendingTap = false;
		// The chained assignment clears all four flags at once.
		this.openAchievements = (this.openLeaderboards = this.showPopup = this.signInRequested = false);
		this.highlightIndex = 0;
		this.highlightAlpha = 0.0F;
		this.hoverSlot = 0;
		this.hoverTimer = 0.0F;
		this.screenState = 0;
		// play the main music
		this.playMusic();
		// track this screen
		Analytics.trackScreen("GameScreen");
		// no pointer holds a button yet
		this.selectedLevelId = -1;
		this.selectedUnitId = -1;
		this.scrollOffset = 0.0F;
		// push the progress to the games service
		this.pushProgress();
		// reset the transition if requested
		if (reset) {
			TransitionManager.reset();
		}
	}

	/** Highlights a movement button, 0 for none */
	private void setHighlight(int level) {
		// highlightAlpha is not counted down, so the movement highlight lasts until
		// setHighlight(0).
		this.highlightIndex = level;
		// no highlight time when nothing is highlighted
		this.highlightAlpha = level == 0 ? 0.0f : 0.05f;
	}

	/** Used to draw the hero on screen */
	private void drawUnit(Unit unit) {
		// draw the hero based on its state
		switch (unit.state) {
			case 0: {
				// draw badge on the unit
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction, GameAssets.idleFrames[0]);
				// draw unit body sprite
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction, GameAssets.attackFrames[0][0]);
				// draw the weapon
				renderer.drawTweened(unit.position.x, unit.position.y, unit.direction, 0, GameAssets.shakeTweens[0], GameAssets.progressBars[GameData.selectedWeapon]);
				// draw unit clothes
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction, GameAssets.walkFrames[0][0]);
				// draw unit icon on top of the player
				renderer.drawFacing(unit.position.x, unit.position.y + 64.0F,
						unit.direction, GameAssets.unitIconFrames[GameData.civilization]);
				break;
			}

			case 1: {
				// draw unit body sprite
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction, GameAssets.idleAnimation.getFrame(unit.stateTime, 0));
				// draw unit clothes
				renderer.drawFacing(unit.position.x + unit.direction * 4, unit.position.y - 1.0F, unit.direction,
						GameAssets.attackFrames[0][0]);
				// draw the weapon
				renderer.drawTweened(unit.position.x + unit.direction * 4, unit.position.y - 1.0F, unit.direction, 0,
						GameAssets.shakeTweens[0], GameAssets.progressBars[GameData.selectedWeapon]);
				renderer.drawFacing(unit.position.x + unit.direction * 4, unit.position.y - 1.0F, unit.direction,
						GameAssets.walkFrames[0][0]);
				// draw unit icon on top of the player
				renderer.drawFacing(unit.position.x + unit.direction * 4, unit.position.y + 64.0F, unit.direction,
						GameAssets.unitIconFrames[GameData.civilization]);
				break;
			}

			case 2: {
				// draw badge on top of the unit
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction, GameAssets.idleFrames[0]);
				// draw unit body sprite
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction,
						GameAssets.attackAnimations[UnitStats.getTypeBonus(this.gameState.currentType)].getFrame(unit.stateTime, 1));
				// draw the attack effect
				drawPlayerSprite();
				// draw the weapon
				renderer.drawTweened(unit.position.x, unit.position.y, unit.direction, unit.stateTime, GameAssets.shakeTweens[UnitStats.getTypeBonus(this.gameState.currentType)],
						GameAssets.progressBars[GameData.selectedWeapon]);
				// draw unit clothes
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction,
						GameAssets.walkAnimations[UnitStats.getTypeBonus(this.gameState.currentType)].getFrame(unit.stateTime, 1));
				// draw unit icon on top of the player
				renderer.drawFacing(unit.position.x, unit.position.y + 64.0F, unit.direction,
						GameAssets.unitIconFrames[GameData.civilization]);
				break;
			}

			case 3: {
				// draw unit body sprite
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction,
						GameAssets.deathAnimation.getFrame(unit.stateTime, 1));
				// draw unit icon
				renderer.drawTweened(unit.position.x, unit.position.y, unit.direction, unit.stateTime,
						GameAssets.bounceTween, GameAssets.unitIconFrames[GameData.civilization]);
				// draw the weapon
				renderer.drawTweened(unit.position.x, unit.position.y, unit.direction, unit.stateTime,
						GameAssets.fallTween, GameAssets.progressBars[GameData.selectedWeapon]);
			}

			default:
				break;
		}

		// the phase scores are only shown for an active hero
		if (unit.isActive()) {
			if (this.gameState.rallyActive) {
				NumberRenderer.drawPairLeft(unit.position.x, (unit.bounds.position.y + unit.bounds.height) + 50.0F
						+ this.gameState.phaseTimer * 50.0F, this.gameState.phaseScoreA, 1, 1);
			} else if (this.gameState.retreatPhaseActive) {
				NumberRenderer.drawPairLeft(unit.position.x, (unit.bounds.position.y + unit.bounds.height) + 80.0F
						+ this.gameState.phaseTimer * 50.0F, this.gameState.phaseScoreA, 1, 1);
				NumberRenderer.drawPairRight(unit.position.x, (unit.bounds.position.y + unit.bounds.height) + 50.0F
						+ this.gameState.phaseTimer * 50.0F, this.gameState.phaseScoreB, 1, 1);
			}
		}
	}

	/** Draws an enemy soldier and its health bar */
	private void drawEnemy(Soldier unit) {
		// draw in a specific order based on the unit's state
		switch (unit.state) {
			case 0: {
				renderer.drawFacing(unit.position.x,
						unit.position.y, unit.direction, GameAssets.knightSheet[unit.unitType][0]);
				break;
			}

			case 1: {
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction,
						GameAssets.knightAnimations[unit.unitType].getScaledFrame(unit.stateTime, unit.animSpeed, 0));
				break;
			}

			case 2: {
				renderer.drawFacing(unit.position.x,
						unit.position.y, unit.direction,
						GameAssets.archerAnimations[unit.unitType].getFrame(unit.stateTime, 1));
				// draw the attack effect in front of the unit
				renderer.drawSprite(
						unit.position.x + (Soldier.effectOffsets[unit.unitType] + Soldier.effectWidths[unit.unitType] / 2)
								* unit.direction,
						unit.position.y,
						Soldier.effectWidths[unit.unitType] * unit.direction,
						Soldier.effectHeights[unit.unitType],
						GameAssets.smokeAnimations[unit.unitType].getFrame(unit.stateTime, 1));
				break;
			}

			case 3: {
				renderer.drawFacing(unit.position.x, unit.position.y, unit.direction,
						GameAssets.mageAnimations[unit.unitType].getFrame(unit.stateTime, 1));
			}

			default:
				break;
		}

		// only active soldiers show a health bar
		if (unit.isActive()) {
			// draw this sprite's health bar
			drawHealthBars(unit);
		}
	}

	/** Highlights a skill slot, 0 for none */
	private void setHoverSlot(int slot) {
		this.hoverSlot = slot;
		// no highlight time when nothing is highlighted
		this.hoverTimer = slot == 0 ? 0.0f : 0.05f;
	}

	/** Draws the health bar of the input unit */
	private void drawHealthBars(Soldier unit) {
		// walkSpeed is the bar width per health point. With maxHealth 10 and walkSpeed 4, the bar
		// is 40 wide on a 44-wide background.
		float savedWidth = unit.walkSpeed;
		float unusedWidth = unit.crawlSpeed;
		// draw the background of the bar
		renderer.drawSprite(unit.position.x, (unit.bounds.position.y + unit.bounds.height) + 20.0F,
				unit.maxHealth * savedWidth + 4.0F, 12.0F, GameAssets.progressDots[9]);
		// draw the full bar
		renderer.drawSprite(unit.position.x, (unit.bounds.position.y + unit.bounds.height) + 20.0F,
				unit.maxHealth * savedWidth, 8.0F, GameAssets.pipA);
		// draw the remaining health
		renderer.drawSprite(unit.position.x - unit.maxHealth * unusedWidth + unit.health * unusedWidth,
				(unit.bounds.position.y + unit.bounds.height) + 20.0F, unit.health * savedWidth, 8.0F, GameAssets.pipB);
	}

	/** Ends the highlight of the skill slot */
	private void updateHoverTimer(float delta) {
		if (this.hoverSlot != 0) {
			// decrease the timer by the frame time
			this.hoverTimer -= delta;
			// end the effect if the timer is over
			if (this.hoverTimer <= 0.0f) {
				this.hoverSlot = 0;
			}
		}
	}

	/** Pushes the progress to the games service */
	private void pushProgress() {
		// unlock pending achievements
		GamesHelper.unlockProgressAchievements();
		// submit a score
		GamesHelper.submitStats();
	}

	/** Switches to the end menu when the battle is over */
	private void advanceState(float delta) {
		// This runs only while screenState is 0. After it switches to 2 it is not called again, so
		// the end sequence and save happen once.
		if (this.gameState.gameOver == 1) {
			// change to the end menu
			this.screenState = 2;
			// stop the main music
			this.stopMusic();
			// push the progress
			this.pushProgress();
			Analytics.pause();
			// save the data
			GameData.save(this.game.getFileIO());
		}
	}

	/** Used to play the main music for the gameplay screen */
	private void playMusic() {
		GameAssets.playMusic(GameAssets.menuMusic);
	}

	/** Draws everything in the world. */
	private void drawWorld(float delta) {
		// draw the background
		drawBackground();
		// draw the sprites
		drawSprites();
		// draw the effects
		drawEffects();
		// draw the overlay
		drawOverlay();
		// draw the stun banner
		drawStunBanner();
	}

	/** Called when the music needs to be stopped */
	private void stopMusic() {
		GameAssets.pauseMusic(GameAssets.menuMusic);
	}

	/** Called when returning from the menu to the game */
	private void resumeMusic() {
		GameAssets.playMusic(GameAssets.menuMusic);
	}

	/** Draws the background. */
	private void drawBackground() {
		// backIndex indexes every background frame array, so each array needs an entry for every
		// phase value.
		int backIndex = BattleState.phase();
		boolean isGoalVisible = BattleState.isFirstHalf();
		// The hit arena is one fixed 720-wide screen drawn in full. The open field is 7200 wide
		// and culls tiles farther than 480 from the hero. The camera's half width is 360, so a
		// 120-wide tile is visible only within 420, and 480 leaves a margin.
		if (BattleState.inHit) {
			// draw the back layer
			renderer.drawSprite(scrollOffset + 360.0f, 240.0f, 720.0f, 480.0f,
					GameAssets.edgeStrips[backIndex]);
			// draw the middle layer of the background's tiled pattern
			for (int i = 48; i < 768; i += 96) {
				for (int j = 64; j < 480; j += 128) {
					renderer.drawSprite(i, j, 96.0f, 128.0f, GameAssets.heroIdleFrames[backIndex]);
				}
			}
			// draw the top layer of the background's tiled pattern
			for (int i = 60; i < 720; i += 120) {
				// draw the bottom row
				renderer.drawSprite(i, 80.0f, 120.0f, 160.0f, GameAssets.heroAttackFrames[backIndex]);
				// draw the top row
				renderer.drawSprite(i, 432.0f, 120.0f, 96.0f, GameAssets.heroJumpFrames[backIndex]);
			}
			// draw the side pillars
			for (int i = 0; i < 3; i++) {
				renderer.drawSprite(0.0f, i * 160 + 80, 120.0f, 160.0f, GameAssets.pillarFrames[backIndex]);
				renderer.drawSprite(720.0f, i * 160 + 80, 120.0f, 160.0f, GameAssets.pillarFrames[backIndex]);
			}
			// draw the banners at both targets
			renderer.drawFacing(BattleState.getTargetA(), 160.0f, 1, GameAssets.bannerMiddle);
			renderer.drawFacing(BattleState.getTargetB(), 160.0f, 1, GameAssets.bannerLeft);
		} else {
			// draw the back layer
			renderer.drawSprite(scrollOffset + 360.0f, 240.0f, 720.0f, 480.0f,
					GameAssets.edgeStrips[backIndex]);
			if (isGoalVisible) {
				// draw the towers near the hero
				for (int i = 720; i < 7200; i += 720) {
					if (GameData.distance(i, this.gameState.hero.position.x) < 480.0f) {
						renderer.drawSprite(i, 272.0f, 96.0f, 256.0f,
								GameAssets.towerFrames[backIndex]);
					}
				}
				// draw the castles at both targets
				renderer.drawFacing(BattleState.getTargetA(), 160.0f, 1, GameAssets.castleFrames[backIndex]);
				renderer.drawFacing(BattleState.getTargetB(), 160.0f, 1, GameAssets.castleFrames[backIndex]);
				// draw the banners at both targets
				renderer.drawFacing(BattleState.getTargetA(), 160.0f, 1, GameAssets.bannerMiddle);
				renderer.drawFacing(BattleState.getTargetB(), 160.0f, 1, GameAssets.bannerLeft);
			} else {
				// draw the middle layer of the background's tiled pattern
				for (int i = 48; i < 7248; i += 96) {
					for (int j = 64; j < 480; j += 128) {
						renderer.drawSprite(i, j, 96.0f, 128.0f,
								GameAssets.heroIdleFrames[backIndex]);
					}
				}
				// draw the decorations near the hero
				for (int i = 360; i < 7200; i += 360) {
					if (GameData.distance(i, this.gameState.hero.position.x) < 480.0f) {
						renderer.drawSprite(i, 278.0f, 64.0f, 96.0f,
								GameAssets.coinFrames[backIndex]);
					}
				}
				// draw the banners at both targets
				renderer.drawFacing(BattleState.getTargetA(), 160.0f, 1, GameAssets.bannerMiddle);
				renderer.drawFacing(BattleState.getTargetB(), 160.0f, 1, GameAssets.bannerLeft);
			}
			// draw the top layer of the background's tiled pattern
			for (int i = 60; i < 7200; i += 120) {
				// only the tiles near the hero
				if (GameData.distance(i, this.gameState.hero.position.x) < 480.0f) {
					// draw the bottom row
					renderer.drawSprite(i, 80.0f, 120.0f,
							160.0f, GameAssets.heroAttackFrames[backIndex]);
					// draw the top row
					renderer.drawSprite(i, 432.0f, 120.0f, 96.0f,
							GameAssets.heroJumpFrames[backIndex]);
				}
			}
			// draw the side pillars
			for (int i = 0; i < 3; i++) {
				// Pillars centered at -60 and 7260 with width 120 sit just outside the 0 to 7200
				// field. In the arena they are centered on 0 and 720, so half of each shows.
				renderer.drawSprite(-60.0f, i * 160 + 80, 120.0f, 160.0f, GameAssets.pillarFrames[backIndex]);
				renderer.drawSprite(7260.0f, i * 160 + 80, 120.0f, 160.0f,
						GameAssets.pillarFrames[backIndex]);
			}
		}
	}

	/**
	 * Draws the attack effect in front of the hero.
	 */
	private void drawPlayerSprite() {
		Unit player = this.gameState.hero;
		// get the selected weapon
		int weaponId = GameData.selectedWeapon;
		if (UnitStats.isBasicAttack(this.gameState.currentType)) {
			// the effect of the weapon
			TextureRegion currentTexture = GameAssets.dustAnimations[weaponId][SpriteSequence.getPatternCode()].getFrame(player.stateTime, 1);
			// The 192-wide effect is centered 96 ahead of the hero, so its near edge touches the
			// hero. A negative width for direction -1 mirrors it. The y is spriteY + 96 with
			// height 288, so the bottom sits at spriteY - 48.
			renderer.drawSprite(player.position.x + player.direction * 96,
					player.position.y - 48.0F + 144.0F, player.direction * 192,
					288.0f, currentTexture);
		} else {
			// the effect of the skill
			TextureRegion currentTexture = GameAssets.explosionAnimations[UnitStats.getResolvedId(this.gameState.currentType)].getFrame(player.stateTime, 1);
			renderer.drawSprite(player.position.x + player.direction * 96,
					player.position.y - 48.0F + 144.0F, player.direction * 192,
					288.0f, currentTexture);
		}
	}

	/** Draws all the animated sprites */
	private void drawSprites() {
		// draw the soldiers in state 3 first
		for (Soldier currentEnemy : this.gameState.units) {
			if (currentEnemy.state == 3) {
				drawEnemy(currentEnemy);
			}
		}
		if (this.gameState.hero.state == 3) {
			drawUnit(this.gameState.hero);
		}
		// draw the soldiers in states 0 and 1
		for (Soldier currentEnemy : this.gameState.units) {
			if (currentEnemy.state != 3 && currentEnemy.state != 2) {
				drawEnemy(currentEnemy);
			}
		}
		if (this.gameState.hero.state != 3) {
			drawUnit(this.gameState.hero);
		}
		// draw the soldiers in state 2 on top
		for (Soldier currentEnemy : this.gameState.units) {
			if (currentEnemy.state == 2) {
				drawEnemy(currentEnemy);
			}
		}
	}

	/** Draws the projectiles after the sprites. */
	private void drawEffects() {
		for (Projectile fireball : this.gameState.projectiles) {
			if (fireball.state == 0) {
				// only once the distance exceeds the range
				if (fireball.getDistanceToTarget() > fireball.getRange()) {
					renderer.drawRotated(fireball.position.x,
							fireball.position.y, fireball.direction * 128, 128.0f,
							fireball.getLean(),
							GameAssets.emblemFrames[fireball.type]);
				}
			}
		}
	}

	/**
	 * Draws the countdown overlay over the world.
	 */
	private void drawOverlay() {
		if (this.gameState.spawnLocked) {
			// The overlay is 1440 wide, twice the view, centered on the hero. It still covers the
			// whole 720-wide arena when the hero stands at either edge.
			Animation animation = this.gameState.retreatPhaseActive
					? GameAssets.countdownAnimationB
					: GameAssets.countdownAnimationA;
			renderer.drawSprite(this.gameState.hero.position.x,
					240.0f, 1440.0f, 480.0f, animation.getFrame(this.gameState.spawnLockTimer, 1));
		}
	}

	/**
	 * Draws the stun banner, growing while queued and fixed while stunned.
	 */
	private void drawStunBanner() {
		if (this.gameState.stunQueued) {
			// the width grows with the timer
			float width = this.gameState.stunQueueTimer * 2400.0F;
			renderer.drawSprite(this.gameState.hero.position.x,
					144.0F + width / 4.0F, width, width / 2.0F, GameAssets.pauseButton);
		} else if (this.gameState.stunned) {
			renderer.drawSprite(this.gameState.hero.position.x,
					264.0F, 480.0f, 240.0f, GameAssets.pauseButton);
		}
	}

	/** Draws the buttons, bars, and slots frozen in the screen */
	private void drawHud() {
		// The HUD is drawn with the world camera, so every screen-fixed x adds scrollOffset.
		// Arrows and numbers at getTargetA or getTargetB are placed in world coordinates instead.
		switch (this.screenState) {
			case 0: {
				// draw the status bar
				drawStatusBar();
				// draw the back button icon
				renderer.drawSprite(this.scrollOffset + 688.0F + 12.0F, 404.0F, 24.0F, 24.0F, GameAssets.coinIcon);
				if (BattleState.isAtTargetA()) {
					// Above stage 0, the arrow shows the count. With none, the arrow and
					// caption appear only on the open field.
					if (GameData.stage > 0) {
						// draw the arrow with the number
						renderer.drawSprite(BattleState.getTargetA(),
								348.0f, 96.0f, 96.0f, GameAssets.menuButton4);
						NumberRenderer.drawSmallValue(BattleState.getTargetA(),
								370.0f, GameData.stage, 1, 0);
					} else {
						if (!BattleState.inHit) {
							// draw the arrow with a caption
							renderer.drawSprite(BattleState.getTargetA(),
									348.0f, 96.0f, 96.0f, GameAssets.menuButton4);
							renderer.drawSprite(BattleState.getTargetA(),
									370.0f, 72.0f, 16.0f, GameAssets.captions[0]);
						}
					}
				} else if (BattleState.isAtTargetB()) {
					// draw the right arrow with the number
					renderer.drawSprite(BattleState.getTargetB(),
							348.0f, 96.0f, 96.0f, GameAssets.menuButton3);
					NumberRenderer.drawSmallValue(BattleState.getTargetB(),
							328.0f, BattleState.inHit ? GameData.stage + 1 : GameData.stage + 2, 1,
							0);
				} else
					if (BattleState.inHit && BattleState.isNearCenter()) {
						// draw the center arrow
						renderer.drawSprite(360.0f, 348.0f, 96.0f, 96.0f, GameAssets.menuButton6);
					}
				// draw the movement buttons, raised while pressed
				renderer.drawSprite(
						this.scrollOffset + 22.0F + 48.0F,
						(68 - (this.highlightIndex == 1 ? 8 : 0)),
						96.0F,
						96.0F,
						GameAssets.menuButton1);
				renderer.drawSprite(
						this.scrollOffset + 138.0F + 48.0F,
						(68 - (this.highlightIndex == 2 ? 8 : 0)),
						96.0F,
						96.0F,
						GameAssets.menuButton2);

				// draw the skill slots
				for (int i = 0; i < 4; i++) {
					// Slot i is highlighted when hoverSlot equals SLOT_INDEXES[i], so 0 means no
					// slot.
					int iconIndex = GameData.equipment[i];
					renderer.drawSprite(this.scrollOffset + 254.0F + i * 116
							+ 48.0F, (68 - (this.hoverSlot == SLOT_INDEXES[i] ? 8 : 0)), 96.0F,
							96.0F, GameAssets.orbFrames[iconIndex]);
					// skills with a cost show it
					if (!UnitStats.isBasicAttack(iconIndex)) {
						NumberRenderer.drawIconValue(
								this.scrollOffset + 254.0F + i * 116 + 48.0F,
								(42 - (this.hoverSlot == SLOT_INDEXES[i] ? 8 : 0)), UnitStats.getEnergyCost(iconIndex), 1,
								0);
						// check if the user cannot afford this skill
						if (!GameData.canAfford(iconIndex)) {
							renderer.drawSprite(
									this.scrollOffset + 254.0F + i * 116 + 48.0F,
									(68 - (this.hoverSlot == SLOT_INDEXES[i] ? 8 : 0)), 96.0F, 96.0F,
									GameAssets.gemE);
						}
					}
					// check if the skill is locked
					if (!UnitStats.isUnlocked(iconIndex)) {
						renderer.drawSprite(
								this.scrollOffset + 254.0F + i * 116 + 48.0F,
								(68 - (this.hoverSlot == SLOT_INDEXES[i] ? 8 : 0)), 96.0F, 96.0F,
								GameAssets.menuButton8);
						// draw the level needed to unlock the skill
						NumberRenderer.drawBoxedValue(this.scrollOffset + 254.0F + i * 116
								+ 48.0F, (42 - (this.hoverSlot == SLOT_INDEXES[i] ? 8 : 0)), UnitStats.requiredLevels[iconIndex], 1, 0);
					}
				}
				break;
			}

			case 1: {
				// draw the status bar
				drawStatusBar();
				// darken the screen
				renderer.drawSprite(this.scrollOffset + 360.0F,
						240.0f, 720.0f, 480.0f, GameAssets.progressDots[4]);
				renderer.drawSprite(this.scrollOffset + 720.0F - 88.0F,
						12.0f, 176.0f, 24.0f, GameAssets.menuItems[GamesHelper.signInState]);
				if (this.showPopup) {
					// draw a big transparent background
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 720.0f, 480.0f, GameAssets.progressDots[4]);
					// draw the popup frame
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 480.0f, 352.0f, GameAssets.selectorDot);
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 440.0f, 312.0f, GameAssets.sideRail);
					renderer.drawSprite(this.scrollOffset + 360.0F,
							284.0f, 360.0f, 128.0f, GameAssets.bigBanner);
					// draw the two choice buttons
					renderer.drawSprite(this.scrollOffset + 185.0F + 80.0F,
							146.0f, 160.0f, 64.0f, GameAssets.panelTop);
					renderer.drawSprite(this.scrollOffset + 185.0F + 80.0F,
							146.0f, 112.0f, 24.0f, GameAssets.smallButtonA);
					renderer.drawSprite(this.scrollOffset + 375.0F + 80.0F,
							146.0f, 160.0f, 64.0f, GameAssets.panelTop);
					renderer.drawSprite(this.scrollOffset + 375.0F + 80.0F,
							146.0f, 112.0f, 24.0f, GameAssets.smallButtonB);
				} else {
					// draw the three top buttons
					renderer.drawSprite(this.scrollOffset + 164.0F + 48.0F,
							314.0F, 96.0F, 96.0F, GameAssets.iconSlot1);
					renderer.drawSprite(this.scrollOffset + 312.0F + 48.0F,
							314.0F, 96.0F, 96.0F, GameAssets.iconSlot2);
					renderer.drawSprite(this.scrollOffset + 460.0F + 48.0F,
							314.0F, 96.0F, 96.0F, GameData.soundEnabled
									? GameAssets.iconSlot3
									: GameAssets.iconSlot4);
					// draw the three bottom buttons
					renderer.drawSprite(this.scrollOffset + 164.0F + 48.0F,
							166.0F, 96.0F, 96.0F, GameAssets.iconSlot7);
					renderer.drawSprite(this.scrollOffset + 312.0F + 48.0F,
							166.0F, 96.0F, 96.0F, GameAssets.iconSlot8);
					renderer.drawSprite(this.scrollOffset + 460.0F + 48.0F,
							166.0F, 96.0F, 96.0F, GameAssets.iconSlot5);
				}
				break;
			}

			case 2: {
				// draw the status bar
				drawStatusBar();
				// darken the screen
				renderer.drawSprite(this.scrollOffset + 360.0F,
						240.0F, 720.0f, 480.0f, GameAssets.progressDots[7]);
				renderer.drawSprite(this.scrollOffset + 720.0F - 88.0F,
						12.0f, 176.0f, 24.0f, GameAssets.menuItems[GamesHelper.signInState]);
				if (this.showPopup) {
					// draw a big transparent background
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 720.0f, 480.0f, GameAssets.progressDots[4]);
					// draw the popup frame
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 480.0f, 352.0f, GameAssets.selectorDot);
					renderer.drawSprite(this.scrollOffset + 360.0F,
							240.0f, 440.0f, 312.0f, GameAssets.sideRail);
					renderer.drawSprite(this.scrollOffset + 360.0F,
							284.0f, 360.0f, 128.0f, GameAssets.bigBanner);
					// draw the two choice buttons
					renderer.drawSprite(this.scrollOffset + 185.0F + 80.0F,
							146.0f, 160.0f, 64.0f, GameAssets.panelTop);
					renderer.drawSprite(this.scrollOffset + 185.0F + 80.0F,
							146.0f, 112.0f, 24.0f, GameAssets.smallButtonA);
					renderer.drawSprite(this.scrollOffset + 375.0F + 80.0F,
							146.0f, 160.0f, 64.0f, GameAssets.panelTop);
					renderer.drawSprite(this.scrollOffset + 375.0F + 80.0F,
							146.0f, 112.0f, 24.0f, GameAssets.smallButtonB);
				} else {
					// draw the title strip
					renderer.drawSprite(this.scrollOffset + 360.0F,
							320.0F, 480.0F, 80.0F, GameAssets.groundStrip);
					// draw the four buttons
					renderer.drawSprite(this.scrollOffset + 120.0F + 48.0F,
							130.0F, 96.0F, 96.0F, GameAssets.iconSlot2);
					renderer.drawSprite(this.scrollOffset + 248.0F + 48.0F,
							130.0F, 96.0F, 96.0F, GameAssets.iconSlot7);
					renderer.drawSprite(this.scrollOffset + 376.0F + 48.0F,
							130.0F, 96.0F, 96.0F, GameAssets.iconSlot8);
					renderer.drawSprite(this.scrollOffset + 504.0F + 48.0F,
							130.0F, 96.0F, 96.0F, GameAssets.iconSlot5);
				}
				break;
			}

			default:
				break;
		}
	}

	/** Draws the status bar at the top of the screen. */
	private void drawStatusBar() {
		// draw the bar background
		renderer.drawSprite(this.scrollOffset + 360.0F, 448.0f, 704.0f, 64.0F, GameAssets.hudBar);
		float healthValue = GameData.previousMaxHealth;
		if (healthValue > 0) {
			// calculate the width of the HP meter
			float panelWidth = healthValue / GameData.currentMaxHealth * 260.0F;
			renderer.drawSprite(this.scrollOffset + 33.0F + panelWidth / 2.0F,
					460.0f, panelWidth, 18.0F, GameAssets.coinStrip);
		}
		// draw the HP value
		NumberRenderer.drawNumberWithIcon(this.scrollOffset + 33.0F + 130.0F,
				460.0f, GameData.previousMaxHealth, GameData.currentMaxHealth, 1, 1);
		float energyValue = GameData.energy;
		if (energyValue > 0) {
			// calculate the width of the energy meter
			float panelWidth = energyValue / GameData.maxEnergy * 260.0F;
			renderer.drawSprite(this.scrollOffset + 33.0F + panelWidth / 2.0F,
					436.0f, panelWidth, 18.0F, GameAssets.dotSmallB);
		}
		// draw the energy value
		NumberRenderer.drawNumberWithIcon(this.scrollOffset + 33.0F + 130.0F,
				436.0f, GameData.energy, GameData.maxEnergy, 1, 1);
		NumberRenderer.drawSmallValue(this.scrollOffset + 360.0F,
				462.0f, GameData.stage + 1, 1, 0);
		// draw the score
		NumberRenderer.drawCountedIcon(this.scrollOffset + 360.0F,
				436.0f, GameData.score, 1, 0, false);
		NumberRenderer.drawBoxedValue(this.scrollOffset + 486.0F,
				460.0f, GameData.progress + 1, 1, 0);
		NumberRenderer.drawTaggedValue(this.scrollOffset + 486.0F,
				436.0f, GameData.upgradeLevel + 1, 1, 0);
		// draw the experience meter
		float expValue = Levels.expIntoLevel();
		if (expValue > 0) {
			// The meter is clamped to 158 so it stays inside its slot. 50 of 100 gives 79 units
			// starting at 549.
			float panelWidth = expValue / Levels.expToNextLevel() * 158.0f;
			// prevent it from exceeding the max space
			if (panelWidth > 158.0f) {
				panelWidth = 158.0F;
			}
			renderer.drawSprite(this.scrollOffset + 549.0F + panelWidth / 2.0F,
					460.0f, panelWidth, 14.0F, GameAssets.dotSmallC);
		}
		// draw the rank meter
		float rankValue = Levels.pointsIntoRank();
		if (rankValue > 0) {
			float panelWidth = rankValue / Levels.pointsToNextRank() * 158.0f;
			// prevent it from exceeding the max space
			if (panelWidth > 158.0f) {
				panelWidth = 158.0F;
			}
			renderer.drawSprite(this.scrollOffset + 549.0F + panelWidth / 2.0F,
					436.0f, panelWidth, 14.0F, GameAssets.dotSmallC);
		}
		// The map line is shown only on the open field, not in the hit arena.
		if (!BattleState.inHit) {
			// draw the progress bar
			drawProgressBar();
		}
	}

	/** Draws the map line with the targets and the hero position */
	private void drawProgressBar() {
		// put the background
		renderer.drawSprite(this.scrollOffset + 360.0F, 408.0f, 288.0F, 16.0F, GameAssets.hudBarShadow);
		// put target A and B
		renderer.drawSprite(this.scrollOffset + 260 + BattleState.getTargetA() / 30,
				408, 8.0f, 8.0f, GameAssets.pipC);
		renderer.drawSprite(this.scrollOffset + 260 + BattleState.getTargetB() / 30,
				408, 8.0f, 8.0f, GameAssets.pipD);
		// put the player's progress
		renderer.drawSprite(this.scrollOffset + 260 + this.gameState.hero.position.x / 30, 408,
				8.0f, 8.0f, GameAssets.pipE);
		// The blocked ends come from the battle bounds. A leftBound of 1800 gives a 60-wide block
		// centered at 290. The right block grows leftward from 500.
		if (GameData.stage == GameData.highestStage) {
			// draw the blocked parts on both sides
			float leftWidth = this.gameState.leftBound / 30;
			float rightWidth = (7200.0F - this.gameState.rightBound) / 30;
			if (leftWidth > 0) {
				renderer.drawSprite(this.scrollOffset + 260 + leftWidth / 2.0F, 408,
						leftWidth, 8.0f, GameAssets.progressDots[9]);
			}
			if (rightWidth > 0) {
				renderer.drawSprite(this.scrollOffset + 260 + 240 - rightWidth / 2.0F, 408,
						rightWidth, 8.0f, GameAssets.progressDots[9]);
			}
		}
	}

	/** Plays the music again when the game is running */
	@Override
	public void resume() {
		// Music restarts only in play, so the pause and end menus stay silent after the app
		// returns.
		if (this.screenState == 0) {
			this.playMusic();
		}
	}

	/** Handles the input and updates the battle. */
	@Override
	public void update(float f) {
		this.game.getInput().getKeyEvents();
		// get the player input
		List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
		// nothing is handled while the transition runs
		if (!TransitionManager.updateTransition(f)) {
			updateHoverTimer(f);
			// sign in after the first popup choice
			if (this.signInRequested) {
				this.signInRequested = false;
				GamesHelper.onStart();
				return;
			}
			// update the games service outside of the battle
			if (this.screenState != 0) {
				GamesHelper.update(f);
			}
			// open the achievements if the button was clicked
			if (this.openAchievements) {
				this.openAchievements = false;
				// show the popup if they could not be opened
				if (!GamesHelper.showAchievements()) {
					this.showPopup = true;
				}
			}
			// open the leaderboards if the button was clicked
			if (this.openLeaderboards) {
				this.openLeaderboards = false;
				if (!GamesHelper.showLeaderboards()) {
					this.showPopup = true;
				}
			}
			for (TouchEvent touchFrame : touchEvents) {
				// map the touch point to screen coordinates
				this.touchInput.set(touchFrame.x, touchFrame.y);
				// touchCamera is never moved, so touch points stay in fixed 720x480 screen space.
				// The touch rects carry no scrollOffset, while the HUD drawn through the world
				// camera adds it.
				this.touchCamera.touchToWorld(this.touchInput);
				if (!this.showPopup) {
					switch (this.screenState) {
						case 0: {
							// the back button opens the pause menu
							if (Collision.contains(this.backArea, this.touchInput)
									&& touchFrame.type == 0) {
								// play the button sound
								GameAssets.playSound(GameAssets.keyPressSound);
								this.screenState = 1;
								// release the movement buttons
								this.gameState.leftPressed = false;
								this.gameState.rightPressed = false;
								this.setHighlight(0);
								// release the skill slot
								this.gameState.skillPressed = false;
								this.setHoverSlot(0);
								// stop the main music
								this.stopMusic();
								// push the progress
								this.pushProgress();
								return;
							}
							switch (touchFrame.type) {
								// the pressed event
								case 0: {
									boolean buttonClicked = false;
									// All four slots are tested with no early exit. buttonClicked
									// is set even when castSkill fails, so a touch on a slot never
									// falls through to the movement buttons. Slot 0 spans x 240 to
									// 360, the same box as rightButtonArea, so a press there
									// always goes to the slot.
									for (int j = 0; j < 4; j++) {
										// check if the click position is inside a skill slot
										if (Collision.contains(this.slotAreas[j],
												this.touchInput)) {
											if (this.gameState.castSkill(j)) {
												// remember the pointer until it is released
												this.selectedUnitId = touchFrame.pointer;
												this.setHoverSlot(SLOT_INDEXES[j]);
												this.gameState.skillPressed = true;
											}
											buttonClicked = true;
										}
									}
									// nothing else if a skill slot was touched
									if (buttonClicked) {
										break;
									}
									if (Collision.contains(this.leftButtonArea,
											this.touchInput)) {
										// remember the pointer until it is released
										this.selectedLevelId = touchFrame.pointer;
										this.gameState.leftPressed = true;
										this.gameState.rightPressed = false;
										this.setHighlight(1);
									} else if (Collision.contains(this.centerButtonArea,
											this.touchInput)) {
										// remember the pointer until it is released
										this.selectedLevelId = touchFrame.pointer;
										this.gameState.leftPressed = false;
										this.gameState.rightPressed = true;
										this.setHighlight(2);
									} else {
										if (BattleState.isAtTargetA()
												&& Collision.contains(this.leftArrowArea,
														this.touchInput)) {
											if (GameData.stage == 0 && BattleState.inHit) {
												break;
											}
											if (GameData.stage == 0) {
											}
											// only with an active hero
											if (this.gameState.hero.isActive()) {
												BattleState.prepareNext();
												// The return stops handling further touches once a
												// transition has started.
												TransitionManager.startTransition(!BattleState.inHit, 2);
												return;
											}
										} else
											if (BattleState.isAtTargetB()
													&& Collision.contains(this.rightArrowArea,
															this.touchInput)) {
												// only with an active hero
												if (this.gameState.hero.isActive()) {
													BattleState.handleTap();
													TransitionManager.startTransition(!BattleState.inHit, 2);
													return;
												}
											} else
												if (BattleState.inHit && BattleState.isNearCenter()
														&& Collision.contains(this.centerArrowArea,
																this.touchInput)) {
													TransitionManager.startTransition(false, 1);
													return;
												}
									}
									break;
								}

								// the released event
								case 1: {
									// release the movement button held by this pointer
									if (touchFrame.pointer == this.selectedLevelId) {
										this.gameState.leftPressed = false;
										this.gameState.rightPressed = false;
										this.setHighlight(0);
									}
									// release the skill slot held by this pointer
									if (touchFrame.pointer == this.selectedUnitId) {
										this.gameState.skillPressed = false;
										this.setHoverSlot(0);
									}
									break;
								}

								// the dragged event
								case 2: {
									// follow the pointer that holds a movement button
									if (touchFrame.pointer == this.selectedLevelId) {
										// Dragging from one movement button onto the other
										// switches direction without lifting the finger.
										if (Collision.contains(this.leftButtonArea,
												this.touchInput)) {
											this.selectedLevelId = touchFrame.pointer;
											this.gameState.leftPressed = true;
											this.gameState.rightPressed = false;
											this.setHighlight(1);
										} else if (Collision.contains(this.centerButtonArea,
												this.touchInput)) {
											this.selectedLevelId = touchFrame.pointer;
											this.gameState.leftPressed = false;
											this.gameState.rightPressed = true;
											this.setHighlight(2);
										} else {
											// the pointer left the buttons
											this.gameState.leftPressed = false;
											this.gameState.rightPressed = false;
											this.setHighlight(0);
										}
									}
									// follow the pointer that holds a skill slot
									if (touchFrame.pointer == this.selectedUnitId) {
										// The skill slot is released only when the pointer leaves
										// all four slots. Sliding onto another slot keeps the
										// original cast and does not cast again.
										boolean buttonPressed = false;
										for (int j = 0; j < 4; j++) {
											if (Collision.contains(this.slotAreas[j],
													this.touchInput)) {
												buttonPressed = true;
											}
										}
										// release the slot if the pointer left all slots
										if (!buttonPressed) {
											this.gameState.skillPressed = false;
											this.setHoverSlot(0);
										}
									}
								}

								default:
									break;
							}
							break;
						}

						case 1: {
							// The pause menu acts only on a release that follows a press seen
							// while the menu is open. The release of the finger that pressed the
							// back button therefore cannot trigger a menu button. The button is
							// chosen by where the finger lifts, not where it pressed.
							if (touchFrame.type == 0) {
								// wait for the release
								this.pendingTap = true;
							} else if (touchFrame.type == 1 && this.pendingTap) {
								this.pendingTap = false;
								if (Collision.contains(this.startArea, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// back to the game
									this.screenState = 0;
									this.resumeMusic();
									return;
								} else if (Collision.contains(this.retryArea, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// In the hit arena, retry just resumes play. On the open field
									// it starts a transition.
									if (BattleState.inHit) {
										// back to the game
										this.screenState = 0;
										this.resumeMusic();
										return;
									} else {
										TransitionManager.startTransition(!BattleState.inHit, 2);
										return;
									}
								} else if (Collision.contains(this.soundToggleArea,
										this.touchInput)) {
									// toggle the sound on/off state
									GameData.soundEnabled = !GameData.soundEnabled;
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									return;
								} else if (Collision.contains(this.achievementsArea, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// open the achievements on the next update
									this.openAchievements = true;
									return;
								} else if (Collision.contains(this.leaderboardsArea, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// open the leaderboards on the next update
									this.openLeaderboards = true;
									return;
								} else if (Collision.contains(this.menuArea, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionManager.startTransition(!BattleState.inHit, 0);
									return;
								}
							}
							break;
						}

						case 2:
							if (touchFrame.type == 0) {
								// wait for the release
								this.pendingTap = true;
							} else if (touchFrame.type == 1 && this.pendingTap) {
								this.pendingTap = false;
								if (Collision.contains(this.unitArea1, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionManager.startTransition(!BattleState.inHit, 2);
									return;
								} else if (Collision.contains(this.unitArea2, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// open the achievements on the next update
									this.openAchievements = true;
									return;
								} else if (Collision.contains(this.unitArea3, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									// open the leaderboards on the next update
									this.openLeaderboards = true;
									return;
								} else if (Collision.contains(this.unitArea4, this.touchInput)) {
									// play the button sound
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionManager.startTransition(!BattleState.inHit, 0);
									return;
								}
							}
					}
				} else {
					// While the popup is visible it takes every touch, and the menus and battle
					// buttons get none.
					if (touchFrame.type == 0) {
						// wait for the release
						this.pendingTap = true;
					} else if (touchFrame.type == 1 && this.pendingTap) {
						if (Collision.contains(this.upgradeArea1, this.touchInput)) {
							// play the button sound
							GameAssets.playSound(GameAssets.keyPressSound);
							// close the popup and save the choice
							this.showPopup = false;
							// The choice is saved at once, before sign-in runs on the next update.
							GameData.autoSignIn = true;
							GameData.save(this.game.getFileIO());
							// sign in on the next update
							this.signInRequested = true;
							return;
						} else if (Collision.contains(this.upgradeArea2, this.touchInput)) {
							// play the button sound
							GameAssets.playSound(GameAssets.keyPressSound);
							// close the popup and save the choice
							this.showPopup = false;
							GameData.autoSignIn = false;
							GameData.save(this.game.getFileIO());
							return;
						}
					}
				}
			}
			// the battle only runs while playing
			if (this.screenState == 0) {
				// The battle and adCooldown only advance while playing, so both stay frozen in the
				// pause and end menus.
				this.gameState.update(f);
				AdManager.adCooldown += f;
				// check for the end of the battle
				this.advanceState(f);
			}
		}
	}

	/** Used when the user presses back button or exiting via Recent Apps screen */
	@Override
	public void pause() {
		// stop the main music
		this.stopMusic();
		// open the pause menu if the game was running
		if (this.screenState == 0) {
			// Pausing during play opens the pause menu. On return, resume() then leaves the music
			// off until the player presses start.
			this.screenState = 1;
		}
		// save the current status before being exited
		GameData.save(this.game.getFileIO());
	}

	/** Draws the world, the HUD, and the transition */
	@Override
	public void present(float f) {
		GL10 gl = glGraphics.getGL();
		// the world camera follows the hero
		this.worldCamera.position.x = BattleState.inHit ? 360.0f : this.gameState.hero.position.x;
		// the HUD is drawn relative to the left edge of the camera
		this.scrollOffset = this.worldCamera.position.x - this.worldCamera.frustumWidth / 2.0f;
		this.worldCamera.setViewportAndMatrices();
		// enable texturing
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// set the gameTexture as the active texture for the renderer
		this.renderer.beginBatch(GameAssets.gameScreenTexture);
		// enable blending
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// draw the world objects
		this.drawWorld(f);
		// draw the HUD
		this.drawHud();
		// draw the transition
		TransitionManager.drawTransition(this.glGame, this.scrollOffset);
		// flush the batch
		this.renderer.endBatch();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * The screen creates no resources of its own to free here. Its sprites and sounds come from
	 * GameAssets.
	 */
	@Override
	public void dispose() {}
}
