/*
 * Runs the unit purchase and loadout screen as a three-mode machine held in state. Mode 0 shows a
 * tabbed grid of eight slots per tab, mode 1 overlays a detail panel for the chosen slot, and mode
 * 2 lets the player place the current unit into one of four loadout positions. update turns
 * completed taps into mode changes and calls into UnitSlots, which keeps the chosen slot in its
 * static current field. present draws the active mode from the same UnitSlots, UnitStats and
 * GameData values. While TransitionManager reports a running transition, update returns before
 * handling any touch.
 */
package shadow.warriors.stickman.legends.crusader;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.Game;
import shadow.geometry.Collision;
import shadow.geometry.Rect;
import shadow.geometry.Vector2;
import shadow.framework.gl.Camera2D;
import shadow.framework.gl.SpriteBatcher;
import shadow.framework.impl.GLScreen;
import shadow.framework.input.TouchEvent;

public class LevelScreen extends GLScreen {
	SpriteBatcher renderer = glGame.batcher;
	/**
	 * All drawing and touch hit tests use this 720x480 world space, and update converts each touch
	 * into it before testing any Rect.
	 */
	Camera2D camera = new Camera2D(glGraphics, 720, 480);
	/* Animation */
	boolean flashing;
	/**
	 * Seconds left in the current flash, counted down only while flashing is true.
	 */
	float flashTimer;
	/* Touch */
	Vector2 touchPoint = new Vector2();
	/* Screen logic */
	boolean pressed;
	/**
	 * state selects the screen mode (0 grid, 1 detail, 2 loadout), and tab selects which page of
	 * eight slots, 0 to 2, the grid shows.
	 */
	int state, tab;
	/**
	 * Absolute slot index from 0 to 23 (tab * 8 plus the grid position), used to pick the detail
	 * panel's per-slot art.
	 */
	int selectedSlot;
	/* Buttons */
	Rect backButton = new Rect(0, 400, 184, 80);
	Rect playButton = new Rect(74, 294, 164, 164);
	/**
	 * primaryButton spans y 44 to 108, so its centre 76 matches where drawDetailPanel draws the
	 * category 0 action button; secondaryButton's centre 108 matches the category 1 and 2 layouts.
	 */
	Rect primaryButton = new Rect(280, 44, 160, 64);
	Rect secondaryButton = new Rect(280, 76, 160, 64);
	Rect[] tabButtons = new Rect[3];
	Rect[] slotButtons;
	Rect[] loadoutButtons;

	public LevelScreen(Game game, boolean shouldResetTransition) {
		super(game);
		/* Tab buttons */
		for (int i = 0; i < 3; i++) {
			// Each tab rect starts 216 units right of the previous one; drawSlots draws its banner
			// at the rect's centre, 36 + i * 216 + 108 and 360.
			tabButtons[i] = new Rect(36 + i * 216, 324, 216, 72);
		}
		/* Slot buttons */
		slotButtons = new Rect[8];

		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 4; i++) {
				// Row j = 0 is the upper row (y 187) and j = 1 the lower (y 49); j * 4 + i is the
				// position within a tab, and tab * 8 is added wherever it is used.
				slotButtons[j * 4 + i] = new Rect(99 + i * 138,
						187 - j * 138, 108, 108);
			}
		}
		/* Loadout buttons */
		loadoutButtons = new Rect[4];

		for (int i = 0; i < 4; i++) {
			// Four targets, one for each GameData.equipment position that setLoadoutSlot writes.
			loadoutButtons[i] = new Rect(254 + i * 116, 20, 96, 96);
		}
		/* Animation */
		flashing = false;
		flashTimer = 0.0f;
		/* Touch */
		pressed = false;
		/* Screen logic */
		state = 0;
		tab = 0;
		selectedSlot = 0;
		/* Transitions */
		if (shouldResetTransition) {
			// Callers pass false to leave TransitionManager's current state as it is on entry.
			TransitionManager.reset();
		}
	}

	private void initScene() {
	}

	private void disposeScene() {
	}

	private void setFlash(boolean value) {
		flashing = value;
		// Arming sets a 0.05 s countdown; at 60 frames per second that is about three frames of
		// the 8-unit button offset drawn in drawDetailPanel.
		flashTimer = flashing ? 0.05f : 0.0f;
	}

	private void updateFlash(float delta) {
		if (flashing) {
			flashTimer -= delta;
			// The <= test ends the flash even when a frame's delta overshoots the timer; the timer
			// is only restarted by the next setFlash.
			if (flashTimer <= 0.0f) {
				flashing = false;
			}
		}
	}

	@Override
	public void resume() {
		initScene();
	}

	@Override
	public void pause() {
		disposeScene();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void present(float delta) {
		GL10 gl = glGraphics.getGL();
		camera.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so sprite transparency composites over the tiled background.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		/* Background */
		renderer.beginBatch(GameAssets.gameScreenTexture);
		/* Background art */
		for (int j = 0; j < 4; j++) {
			// Tiles 8 by 4 frames of 96x128 centred from (48, 64), covering 0..768 by 0..512 and
			// so the whole 720x480 view.
			for (int i = 0; i < 8; i++) {
				renderer.drawSprite(48 + i * 96,
						64 + j * 128, 96, 128, GameAssets.tallFrame);
			}
		}
		/* Screen-specifics */
		switch (state) {
			case 0:
				drawSlots();
				renderer.drawSprite(56, 438, 72, 48, GameAssets.wideButton);
				NumberRenderer.drawLargeIcon(684, 438,
						GameData.coins, 2, 1);
				break;
			case 1:
				drawSlots();
				// Draw order sets the layering: in state 1 this full-screen sprite goes over the
				// grid and under the panel, while in state 2 it is drawn with no grid at all.
				renderer.drawSprite(360, 240, 720, 480, GameAssets.progressDots[4]);
				NumberRenderer.drawLargeIcon(684, 438,
						GameData.coins, 2, 1);
				drawDetailPanel();
				break;
			case 2:
				renderer.drawSprite(360, 240, 720, 480, GameAssets.progressDots[4]);
				renderer.drawSprite(56, 438, 72, 48, GameAssets.wideButton);
				// Four frames centred 116 units apart, the same spacing as loadoutButtons and the
				// orbs drawn below.
				for (int i = 0; i < 4; i++) {
					renderer.drawSprite(302 + i * 116, 186, 64, 72, GameAssets.checkBoxD);
				}
				renderer.drawSprite(360, 268, 640, 96, GameAssets.checkBoxC);
				renderer.drawSprite(360, 268, 608, 64, GameAssets.checkBoxE);
				renderer.drawSprite(360, 268, 544, 40, GameAssets.titleStrip);
				renderer.drawSprite(70, 68, 96, 96, GameAssets.menuButton1);
				renderer.drawSprite(70, 68, 96, 96, GameAssets.gemE);
				renderer.drawSprite(186, 68, 96, 96, GameAssets.menuButton2);
				renderer.drawSprite(186, 68, 96, 96, GameAssets.gemE);

				// Each equipped type shows its orb; the energy cost number is skipped for type 0,
				// the basic attack, whose energy cost in UnitStats is 0.
				renderer.drawSprite(302, 68, 96, 96, GameAssets.orbFrames[GameData.equipment[0]]);
				int base0 = UnitStats.getEnergyCost(GameData.equipment[0]);
				if (!UnitStats.isBasicAttack(GameData.equipment[0])) {
					NumberRenderer.drawIconValue(302, 42, base0, 1, 0);
				}

				renderer.drawSprite(418, 68, 96, 96, GameAssets.orbFrames[GameData.equipment[1]]);
				int base1 = UnitStats.getEnergyCost(GameData.equipment[1]);
				if (!UnitStats.isBasicAttack(GameData.equipment[1])) {
					NumberRenderer.drawIconValue(418, 42, base1, 1, 0);
				}

				renderer.drawSprite(534, 68, 96, 96, GameAssets.orbFrames[GameData.equipment[2]]);
				int base2 = UnitStats.getEnergyCost(GameData.equipment[2]);
				if (!UnitStats.isBasicAttack(GameData.equipment[2])) {
					NumberRenderer.drawIconValue(534, 42, base2, 1, 0);
				}

				renderer.drawSprite(650, 68, 96, 96, GameAssets.orbFrames[GameData.equipment[3]]);
				int base3 = UnitStats.getEnergyCost(GameData.equipment[3]);
				if (!UnitStats.isBasicAttack(GameData.equipment[3])) {
					NumberRenderer.drawIconValue(650, 42, base3, 1, 0);
				}

				break;
		}
		// Drawn last inside the batch, so the transition overlay sits above every screen sprite.
		TransitionManager.drawTransition(glGame, 0.0f);
		renderer.endBatch();
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Draws the tab banners and the current tab's 2x4 grid, choosing each cell's overlay from the
	 * slot's purchased flag, its category and its unlock state.
	 */
	private void drawSlots() {
		renderer.drawSprite(360, 438, 168, 48, GameAssets.wideFrame);
		renderer.drawSprite(360, 208, 648, 376, GameAssets.largePanel);

		for (int i = 0; i < 3; i++) {
			// The selected tab gets no banner sprite, and that is what sets it apart from the
			// other two.
			if (tab != i) {
				renderer.drawSprite(36 + i * 216 + 108, 360,
						216, 72, GameAssets.screenBanner);
			}
		}

		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 4; i++) {
				// Maps a visible cell to a global slot: tab 2, row 1, column 3 gives 16 + 4 + 3 =
				// 23, the last of the 24 UnitSlots entries.
				int slot = tab * 8 + j * 4 + i;

				// Cell centres step 144 units; 88 + 56 is the first column's centre and 191 + 56
				// the top row's.
				renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.checkBoxB);
				renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.cornerTiles[slot]);

				if (UnitSlots.slots[slot].purchased) {
					renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.statsIcon2);
				} else if (UnitSlots.isPurchasable(slot)) {
					// For category 0 the slot's level indexes UnitStats, so a locked unit shows
					// its required level in place of a cost.
					int level = UnitSlots.slots[slot].level;

					if (UnitStats.isUnlocked(level)) {
						if (!UnitStats.isBasicAttack(level)) {
							NumberRenderer.drawIconValue(88 + i * 144 + 56, 191 - j * 144 + 15 + 8, UnitStats.getEnergyCost(level), 1, 0);
						}

						if (UnitSlots.isActive(slot)) {
							renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.iconStrip1);
						}
					} else {
						renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.statsIcon4);
						// requiredLevels is indexed by the slot's level, the same value isUnlocked
						// compares against GameData.progress + 1.
						NumberRenderer.drawBoxedValue(88 + i * 144 + 56, 191 - j * 144 + 15 + 8, UnitStats.requiredLevels[UnitSlots.slots[slot].level], 1, 1);
					}
				} else {
					// Categories 1 and 2: an active slot shows the active marker, and an unowned
					// slot of a known category shows statsIcon3; otherwise the cell keeps only its
					// base sprites.
					if (UnitSlots.isActive(slot)) {
						renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.iconStrip1);
					} else if (UnitSlots.isValidType(slot) && !UnitSlots.isOwned(slot)) {
						renderer.drawSprite(88 + i * 144 + 56, 191 - j * 144 + 56, 112, 112, GameAssets.statsIcon3);
					}
				}
			}
		}
	}

	/**
	 * Draws the panel for UnitSlots.current, with one of three layouts chosen by its category; any
	 * other category draws nothing. While a flash runs, r moves the action button sprites down by
	 * 8 units.
	 */
	private void drawDetailPanel() {
		int r = flashing ? 8 : 0;

		switch (UnitSlots.current.category) {
			case 0: {
				int level = UnitSlots.current.level;

				renderer.drawSprite(360, 208, 440, 376, GameAssets.dotSmallD);
				renderer.drawSprite(360, 208, 424, 360, GameAssets.dotSmallE);
				renderer.drawSprite(360, 348, 392, 48, GameAssets.dotSmallF);
				// selectedSlot picks the per-slot title and portrait art, and current.level picks
				// the stats; both are set by the same tap in update.
				renderer.drawSprite(360, 348, 384, 40, GameAssets.edgeTiles[selectedSlot]);
				renderer.drawSprite(152, 386, 48, 48, GameAssets.roundButton);
				renderer.drawSprite(256, 252, 112, 112, GameAssets.portraitRight);
				renderer.drawSprite(256, 252, 112, 112, GameAssets.cornerTiles[selectedSlot]);

				if (!UnitStats.isBasicAttack(level)) {
					// getPrice reports a price only for category 0, and type 0 is skipped here
					// because its energy cost is 0.
					NumberRenderer.drawIconValue(258, 219, UnitSlots.getCurrentPrice(), 1, 0);
				}

				NumberRenderer.drawNumber(338, 272, UnitStats.getMaxCount(level), 0);
				renderer.drawSprite(414, 232, 152, 24, GameAssets.menuLabelSprites[level]);
				renderer.drawSprite(360, 152, 376, 56, GameAssets.rowBars[level]);
				renderer.drawSprite(360, 76 - r, 160, 64, GameAssets.panelTop);
				renderer.drawSprite(360, 76 - r, 120, 24, GameAssets.labelStripB);
				break;
			}
			case 1: {
				int level = UnitSlots.current.level;

				renderer.drawSprite(360, 208, 440, 312, GameAssets.dotSmallD);
				renderer.drawSprite(360, 208, 424, 296, GameAssets.dotSmallE);
				renderer.drawSprite(360, 316, 392, 48, GameAssets.dotSmallF);
				renderer.drawSprite(360, 316, 384, 40, GameAssets.edgeTiles[selectedSlot]);
				renderer.drawSprite(152, 354, 48, 48, GameAssets.roundButton);
				renderer.drawSprite(256, 220, 112, 112, GameAssets.portraitRight);
				renderer.drawSprite(256, 220, 112, 112, GameAssets.cornerTiles[selectedSlot]);
				renderer.drawSprite(360, 108 - r, 160, 64, GameAssets.panelTop);

				// Owned items show the plain label; the active one also gets the marker and the
				// panelBottom sprite, and update answers a tap on it with the error sound.
				if (UnitSlots.isCurrentOwned()) {
					renderer.drawSprite(360, 108 - r, 120, 24, GameAssets.labelStripB);

					if (UnitSlots.isCurrentActive()) {
						renderer.drawSprite(256, 220, 112, 112, GameAssets.iconStrip1);

						if (UnitSlots.isCurrentFlagTwo() || UnitSlots.isCurrentFlagOne()) {
							renderer.drawSprite(360, 108 - r, 160, 64, GameAssets.panelBottom);
						}
					}
				} else {
					NumberRenderer.drawBonusValue(338, 180,
							UnitSlots.getCurrentCost(),0, 0);
					renderer.drawSprite(360, 108 - r, 120, 24, GameAssets.tapLabelStrip);
					if (!UnitSlots.canAfford()) {
						renderer.drawSprite(360,108 - r, 160, 64, GameAssets.panelBottom);
					}
				}

				// Text rows sit 14 to 20 units higher when the item is not owned, which leaves
				// room for the cost drawn at y 180.
				NumberRenderer.drawNumber(338, UnitSlots.isCurrentOwned() ? 240 : 254, SpriteSequence.sumDamage(level), 0);
				renderer.drawSprite(414, UnitSlots.isCurrentOwned() ? 200 : 220, 152, 24, GameAssets.menuLabelSprites[0]);
				break;
			}
			case 2: {
				int level = UnitSlots.current.level;

				renderer.drawSprite(360, 208, 440, 312, GameAssets.dotSmallD);
				renderer.drawSprite(360, 208, 424, 296, GameAssets.dotSmallE);
				renderer.drawSprite(360, 316, 392, 48, GameAssets.dotSmallF);
				renderer.drawSprite(360, 316, 384, 40, GameAssets.edgeTiles[selectedSlot]);
				renderer.drawSprite(152, 354, 48, 48, GameAssets.roundButton);
				renderer.drawSprite(256, 220, 112, 112, GameAssets.portraitRight);
				renderer.drawSprite(256, 220, 112, 112, GameAssets.cornerTiles[selectedSlot]);
				renderer.drawSprite(360, 108 - r, 160, 64, GameAssets.panelTop);

				if (UnitSlots.isCurrentOwned()) {
					renderer.drawSprite(360, 108 - r, 120, 24, GameAssets.labelStripB);

					if (UnitSlots.isCurrentActive()) {
						renderer.drawSprite(256, 220, 112, 112, GameAssets.iconStrip1);

						if (UnitSlots.isCurrentFlagTwo() || UnitSlots.isCurrentFlagOne()) {
							renderer.drawSprite(360, 108 - r, 160, 64, GameAssets.panelBottom);
						}
					}
				} else {
					NumberRenderer.drawBonusValue(338, 180, UnitSlots.getCurrentCost(), 0, 0);
					renderer.drawSprite(360, 108 - r, 120, 24, GameAssets.tapLabelStrip);
					if (!UnitSlots.canAfford()) {
						renderer.drawSprite(360,108 - r, 160, 64, GameAssets.panelBottom);
					}
				}

				// Two perk icons for this level, each found through Perks.bonusTable[level][0 or
				// 1] and then looked up in iconIcons.
				renderer.drawSprite(442, UnitSlots.isCurrentOwned() ? 240 : 254, 208, 24, GameAssets.iconIcons[Perks.bonusTable[level][0]]);
				renderer.drawSprite(442, UnitSlots.isCurrentOwned() ? 200 : 220, 208, 24, GameAssets.iconIcons[Perks.bonusTable[level][1]]);
				break;
			}
		}
	}

	/**
	 * The tap area follows the layout drawDetailPanel chose: category 0 slots use the lower
	 * button.
	 */
	private Rect getActiveButton() {
		return UnitSlots.isCurrentPurchasable() ? primaryButton : secondaryButton;
	}

	@Override
	public void update(float deltaTime) {
		game.getInput().getKeyEvents();
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// Touches were already fetched above, so events from frames where the transition is still
		// running are never processed.
		if (TransitionManager.updateTransition(deltaTime)) {
			return;
		}

		updateFlash(deltaTime);

		for (TouchEvent event : touchEvents) {
			touchPoint.set(event.x, event.y);
			// The hit tests below compare against Rects in camera world coordinates, so this
			// conversion must come first.
			camera.touchToWorld(touchPoint);

			if (event.type == 0) {
				// A release acts only after a down event on this screen, so a release with no
				// matching press here does nothing.
				pressed = true;
			} else if (event.type == 1) {
				if (pressed) {
					pressed = false;

					switch (state) {
						case 0:
							// Leaving starts an outgoing transition and returns at once, skipping
							// any remaining events this frame.
							if (Collision.contains(backButton, touchPoint)) {
								GameAssets.playSound(GameAssets.keyPressSound);
								TransitionManager.useFlag = true;
								TransitionManager.startTransition(false, 2);
								return;
							}

							for (int i = 0; i < 3; i++) {
								if (Collision.contains(tabButtons[i], touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									tab = i;
									return;
								}
							}

							for (int i = 0; i < 8; i++) {
								if (Collision.contains(slotButtons[i], touchPoint)) {

									// canSelect sets UnitSlots.current even when it returns false.
									// A purchased slot is never selectable, and a category 0 slot
									// is selectable only once its unit is unlocked.
									if (UnitSlots.canSelect(tab * 8 + i)) {
										GameAssets.playSound(GameAssets.keyPressSound);
										selectedSlot = i + tab * 8;
										state = 1;
									}

									break;
								}
							}

							break;
						case 1:
							// Ownership is checked first, then category 2, 1 and 0. A category 0
							// slot reaches this state only when unlocked, which isOwned treats as
							// owned, so it always takes the owned path to the loadout state.
							if (Collision.contains(getActiveButton(), touchPoint)) {
								if (UnitSlots.isCurrentOwned()) {
									if (UnitSlots.isCurrentValidType()) {
										if (UnitSlots.isCurrentFlagTwo()) {
											// Tapping the item that is already active plays the
											// error sound and does not apply it again.
											if (UnitSlots.isCurrentActive()) {
												GameAssets.playSound(GameAssets.errorSound);
											} else {
												UnitSlots.selectForUse();
												GameAssets.playSound(GameAssets.crocSoundA);
												setFlash(true);
											}
										} else if (UnitSlots.isCurrentFlagOne()) {
											if (UnitSlots.isCurrentActive()) {
												GameAssets.playSound(GameAssets.errorSound);
											} else {
												UnitSlots.chooseCurrent();
												GameAssets.playSound(GameAssets.crocSoundA);
												setFlash(true);
											}
										} else if (UnitSlots.isCurrentPurchasable()) {
											GameAssets.playSound(GameAssets.keyPressSound);
											state = 2;
										}
									} else {
										GameAssets.playSound(GameAssets.errorSound);
									}
								} else {
									// purchase fails only when coins fall short, the case
									// drawDetailPanel marks with panelBottom.
									if (UnitSlots.purchase()) {
										GameAssets.playSound(GameAssets.unlockSound);
										setFlash(true);
									} else {
										GameAssets.playSound(GameAssets.errorSound);
									}
								}
							} else if (Collision.contains(playButton, touchPoint)) {
								// Outside the action button, playButton returns to the grid.
								GameAssets.playSound(GameAssets.keyPressSound);
								state = 0;
							}

							break;
						case 2:
							// Places the current unit at the tapped position, swapping it with its
							// old position if it was already equipped; state stays 2, so more
							// positions can be tried.
							for (int i = 0; i < 4; i++) {
								if (Collision.contains(loadoutButtons[i], touchPoint)) {
									GameAssets.playSound(GameAssets.crocSoundA);
									UnitSlots.setLoadoutSlot(i);
									break;
								}
							}

							// In this state backButton returns to the detail panel; in state 0 it
							// leaves the screen.
							if (Collision.contains(backButton, touchPoint)) {
								GameAssets.playSound(GameAssets.keyPressSound);
								state = 1;
							}

							break;
					}
				}
			}
		}
	}
}
