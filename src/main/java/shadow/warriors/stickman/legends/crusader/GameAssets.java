/*
 * Keeps the game's sprites, animations, tweens, music and sounds in public static fields that
 * other code reads directly once they are loaded. loadSplash creates the splash texture and its
 * single full-screen region. load runs loadGameTextures, which cuts the main atlas into regions at
 * fixed coordinates and groups them into arrays, grids and animations, and then loadSounds, which
 * creates the music and sounds through the host's audio. reload and dispose work on the textures
 * from both loaders, and dispose also releases the sounds, so loadSplash and load must both run
 * before either is called. playMusic, playSound and updateMusic check GameData.soundEnabled, while
 * the two pause helpers do not.
 */
package shadow.warriors.stickman.legends.crusader;

import java.lang.reflect.Array;
import shadow.framework.Music;
import shadow.framework.Sound;
import shadow.framework.graphics.Animation;
import shadow.framework.graphics.Texture;
import shadow.framework.graphics.TextureRegion;
import shadow.framework.graphics.Tween;
import shadow.framework.impl.GameHost;

public class GameAssets {
    /**
     * Eight labels that share an index with rowBars; entry 0 has its own rectangle, entries 3 and
     * 5 share a second one, and entries 1, 2, 4, 6 and 7 share a third.
     */
    public static TextureRegion[] menuLabelSprites;
    public static TextureRegion[] iconIcons;
    public static TextureRegion labelButton;
    public static TextureRegion portraitRight;
    public static TextureRegion iconStrip1;
    public static TextureRegion statsIcon2;
    public static TextureRegion statsIcon3;
    public static TextureRegion statsIcon4;
    public static TextureRegion checkBoxB;
    public static TextureRegion checkBoxD;
    public static TextureRegion checkBoxC;
    public static TextureRegion checkBoxE;
    public static TextureRegion brickTile;
    /**
     * Two 64x16 regions stacked 17 px apart at x=582, starting at y=199.
     */
    public static TextureRegion[] unit;
    /**
     * An 8x8 region used as padding throughout loadGameTextures: it opens and closes the smoke,
     * explosion and dust animations, fills the empty explosionSheet rows and emblemFrames slots,
     * and is the last frame of both countdown animations.
     */
    public static TextureRegion blankTile;
    public static TextureRegion[] heroIdleFrames;
    public static TextureRegion[] heroAttackFrames;
    public static TextureRegion[] pillarFrames;
    public static TextureRegion[] heroJumpFrames;
    public static TextureRegion[] towerFrames;
    public static TextureRegion[] coinFrames;
    public static TextureRegion[] castleFrames;
    public static TextureRegion[] edgeStrips;
    public static TextureRegion bannerLeft;
    public static TextureRegion bannerMiddle;
    public static TextureRegion bigBanner;
    public static Texture splashTexture;
    public static TextureRegion emblemLabel;
    public static TextureRegion[] digitFramesA;
    public static TextureRegion[] digitFramesB;
    /**
     * Built from digitFramesA as 20 frames: 0 up to 9, back down to 0, then blankTile.
     */
    public static Animation countdownAnimationA;
    public static Animation countdownAnimationB;
    public static TextureRegion selectorDot;
    public static TextureRegion sideRail;
    public static TextureRegion panelTop;
    public static TextureRegion panelBottom;
    public static TextureRegion hudPanel;
    public static TextureRegion smallButtonA;
    public static TextureRegion smallButtonB;
    public static TextureRegion[] menuItems;
    public static TextureRegion iconSlot1;
    public static TextureRegion iconSlot2;
    public static TextureRegion iconSlot3;
    public static TextureRegion iconSlot4;
    public static TextureRegion iconSlot5;
    public static TextureRegion iconSlot6;
    public static TextureRegion iconSlot7;
    public static TextureRegion iconSlot8;
    public static TextureRegion iconSlot9;
    public static TextureRegion iconSlot10;
    public static TextureRegion iconSlot11;
    public static TextureRegion iconSlot12;
    public static TextureRegion groundStrip;
    public static TextureRegion[] unitIconFrames;
    public static TextureRegion[] idleFrames;
    /**
     * A 3x2 grid; row i holds the two frames passed to attackAnimations[i], and walkFrames is laid
     * out the same way for walkAnimations.
     */
    public static TextureRegion[][] attackFrames;
    public static TextureRegion[][] walkFrames;
    public static TextureRegion[] progressBars;
    public static TextureRegion[] weaponIcons;
    public static Animation idleAnimation;
    public static Animation[] attackAnimations;
    public static Animation[] walkAnimations;
    public static Tween[] shakeTweens;
    public static Animation deathAnimation;
    public static Tween bounceTween;
    public static Tween fallTween;
    public static TextureRegion[][] knightSheet;
    public static TextureRegion[][] archerSheet;
    public static TextureRegion[][] mageSheet;
    public static Animation[] knightAnimations;
    public static Animation[] archerAnimations;
    public static Animation[] mageAnimations;
    public static TextureRegion[][] smokeSheet;
    public static Animation[] smokeAnimations;
    public static TextureRegion[][] explosionSheet;
    public static Animation[] explosionAnimations;
    /**
     * Indexed as [row 0..7][block 0..3][frame 0..2]; each [i][j] triple becomes
     * dustAnimations[i][j].
     */
    public static TextureRegion[][][] dustSheet;
    public static Animation[][] dustAnimations;
    public static TextureRegion[] emblemFrames;
    public static Texture gameScreenTexture;
    public static TextureRegion coinIcon;
    public static TextureRegion hudBar;
    public static TextureRegion hudBarShadow;
    public static TextureRegion dotSmallC;
    public static TextureRegion dotSmallD;
    public static TextureRegion dotSmallE;
    public static TextureRegion pipB;
    public static TextureRegion pipC;
    public static TextureRegion coinStrip;
    public static TextureRegion pipA;
    public static TextureRegion pipE;
    public static TextureRegion[] progressDots;
    public static Animation dotsReverseAnimation;
    public static Animation dotsAnimation;
    public static TextureRegion pipD;
    public static Music menuMusic;
    public static Sound keyPressSound;
    public static Sound whipSound;
    public static Sound crocSoundB;
    public static Sound levelUpSoundA;
    public static Sound errorSound;
    public static Sound unlockSound;
    public static Sound crocSoundA;
    public static Sound levelUpSoundB;
    public static Sound levelUpSoundC;
    /**
     * Eight separate objects; indices 4 and 7 load the same file, but each is its own Sound and is
     * disposed on its own.
     */
    public static Sound[] hitSounds;
    public static TextureRegion[] checkBoxes;
    public static TextureRegion[] arrowHeads;
    public static TextureRegion[] mainButtons;
    public static TextureRegion[] toggleMarks;
    public static TextureRegion[] closeIcons;
    public static TextureRegion[] sliderEnds;
    public static TextureRegion[] fillBars;
    public static TextureRegion[] emptyBars;
    public static TextureRegion[] starMarks;
    public static TextureRegion[] starMarksAlt;
    public static TextureRegion[] lockIcons;
    public static TextureRegion[] keyIcons;
    public static TextureRegion[] helpIcons;
    public static TextureRegion[] captions;
    public static TextureRegion[][] smallDigits;
    public static TextureRegion[][] mediumDigits;
    public static TextureRegion[][] largeDigits;
    public static TextureRegion menuButton1;
    public static TextureRegion menuButton2;
    public static TextureRegion menuButton3;
    public static TextureRegion menuButton4;
    public static TextureRegion gemE;
    public static TextureRegion menuButton6;
    public static TextureRegion menuButton7;
    public static TextureRegion menuButton8;
    public static TextureRegion[] orbFrames;
    public static TextureRegion splashImage;
    public static Sound[] smashSoundsHeavy;
    public static Sound[] smashSoundsLight;
    /**
     * An 8x4 grid in which column 3 of each row refers to the same object as column 2, so the two
     * slots cannot hold different sounds without reassigning one of them.
     */
    public static Sound[][] attackSounds;
    public static Sound[][] secondarySounds;
    public static Sound[][] tertiarySounds;
    public static Sound[] shieldSounds;
    public static Sound[] deathSoundsA;
    public static Sound[] deathSoundsB;
    public static Sound smashSoundHeavy;
    public static Sound smashSoundLight;
    public static TextureRegion headerBanner;
    public static TextureRegion legendHeader;
    public static TextureRegion matchBanner;
    public static TextureRegion titleStrip;
    public static TextureRegion squareButtonA;
    public static TextureRegion squareButtonB;
    public static TextureRegion smallLabelStrip;
    public static TextureRegion shadowActivated;
    public static TextureRegion tallFrame;
    public static TextureRegion wideButton;
    public static TextureRegion wideFrame;
    public static TextureRegion tapLabelStrip;
    public static TextureRegion labelStripB;
    public static TextureRegion wideLabelB;
    public static TextureRegion largePanel;
    public static TextureRegion dotSmallB;
    public static TextureRegion dotSmallF;
    public static TextureRegion pauseButton;
    public static TextureRegion roundButton;
    public static TextureRegion screenBanner;
    public static TextureRegion[] edgeTiles;
    public static TextureRegion[] cornerTiles;
    public static TextureRegion[] rowBars;

    /**
     * Calls reload on the main atlas and then on the splash texture; if either loader has not run,
     * the matching field is still null and this throws NullPointerException.
     */
    public static void reload() {
        gameScreenTexture.reload();
        splashTexture.reload();
    }

    public static void loadSplash(GameHost gameHost) {
        // Only the splash texture is created here; the main atlas and the sounds come from load.
        splashTexture = new Texture(gameHost, "atlasSplashSLC.png");
        // One 800x480 region taken from the origin of the splash texture.
        splashImage = new TextureRegion(splashTexture, 0.0f, 0.0f, 800.0f, 480.0f);
    }

    /**
     * Does nothing while GameData.soundEnabled is false. pauseMusic has no such check, so pausing
     * always works.
     */
    public static void playMusic(Music music) {
        if (GameData.soundEnabled) {
            music.play();
        }
    }

    /**
     * Plays at full volume (1.0f), and only while GameData.soundEnabled is true.
     */
    public static void playSound(Sound sound) {
        if (GameData.soundEnabled) {
            sound.play(1.0f);
        }
    }

    /**
     * Not gated by GameData.soundEnabled. Requires loadSounds to have run.
     */
    public static void pauseMenuMusic() {
        menuMusic.pause();
    }

    /**
     * Textures are built before sounds; neither step uses the other's fields, but dispose reads
     * fields from both, and from loadSplash.
     */
    public static void load(GameHost gameHost) {
        loadGameTextures(gameHost);
        loadSounds(gameHost);
    }

    /**
     * No soundEnabled check, so music can still be paused after sound has been switched off.
     */
    public static void pauseMusic(Music music) {
        music.pause();
    }

    /**
     * Disposes both textures, the music and every sound created by loadSounds, then sets the six
     * sound arrays and grids to null while the single-sound fields keep their disposed objects. It
     * runs once per load: on a second call hitSounds is already null, so indexing it throws
     * NullPointerException.
     */
    public static void dispose() {
        gameScreenTexture.dispose();
        splashTexture.dispose();
        menuMusic.dispose();
        keyPressSound.dispose();
        whipSound.dispose();
        errorSound.dispose();
        unlockSound.dispose();
        crocSoundA.dispose();
        crocSoundB.dispose();
        levelUpSoundA.dispose();
        // The bound of 8 is the length that loadSounds gives hitSounds, smashSoundsHeavy and
        // smashSoundsLight.
        for (int i = 0; i < 8; i++) {
            hitSounds[i].dispose();
            smashSoundsHeavy[i].dispose();
            smashSoundsLight[i].dispose();
        }
        hitSounds = null;
        smashSoundsHeavy = null;
        smashSoundsLight = null;
        // These bounds, 8 rows by 3 columns, must match the grids built in loadSounds, where
        // column 3 shares column 2's sound.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 3; j++) {
                attackSounds[i][j].dispose();
                secondarySounds[i][j].dispose();
                tertiarySounds[i][j].dispose();
            }
        }
        attackSounds = null;
        secondarySounds = null;
        tertiarySounds = null;
        // The bound of 3 is the length of shieldSounds, deathSoundsA and deathSoundsB.
        for (int i = 0; i < 3; i++) {
            shieldSounds[i].dispose();
            deathSoundsA[i].dispose();
            deathSoundsB[i].dispose();
        }
        shieldSounds = null;
        deathSoundsA = null;
        deathSoundsB = null;
        // These four fields are separate objects from the array entries, even where they load the
        // same file, so each one is disposed here on its own.
        smashSoundHeavy.dispose();
        smashSoundLight.dispose();
        levelUpSoundB.dispose();
        levelUpSoundC.dispose();
    }

    /**
     * Cuts every game-screen region, animation and tween out of one atlas. In most grids the step
     * between cells is the cell size plus one, for example 112-px tiles every 113 px and 96-px
     * icons every 97 px, which leaves a 1-px gap. Frame arrays are always filled before the
     * animations that take them are built, so the order of the blocks below has to stay the same.
     */
    public static void loadGameTextures(GameHost gameHost) {
        // Every TextureRegion created below is built on this texture, which reload and dispose
        // also work on.
        gameScreenTexture = new Texture(gameHost, "atlasGameScrSLC.png");
        headerBanner = new TextureRegion(gameScreenTexture, 2732.0f, 512.0f, 96.0f, 128.0f);
        legendHeader = new TextureRegion(gameScreenTexture, 2634.0f, 0.0f, 480.0f, 232.0f);
        matchBanner = new TextureRegion(gameScreenTexture, 2514.0f, 233.0f, 600.0f, 32.0f);
        titleStrip = new TextureRegion(gameScreenTexture, 2514.0f, 299.0f, 368.0f, 32.0f);
        squareButtonA = new TextureRegion(gameScreenTexture, 2748.0f, 332.0f, 64.0f, 64.0f);
        squareButtonB = new TextureRegion(gameScreenTexture, 2813.0f, 332.0f, 64.0f, 64.0f);
        smallLabelStrip = new TextureRegion(gameScreenTexture, 2635.0f, 332.0f, 80.0f, 24.0f);
        shadowActivated = new TextureRegion(gameScreenTexture, 2514.0f, 266.0f, 600.0f, 32.0f);
        tallFrame = new TextureRegion(gameScreenTexture, 2831.0f, 512.0f, 96.0f, 128.0f);
        wideButton = new TextureRegion(gameScreenTexture, 2740.0f, 462.0f, 72.0f, 48.0f);
        wideFrame = new TextureRegion(gameScreenTexture, 2514.0f, 407.0f, 168.0f, 48.0f);
        tapLabelStrip = new TextureRegion(gameScreenTexture, 2514.0f, 332.0f, 120.0f, 24.0f);
        labelStripB = new TextureRegion(gameScreenTexture, 2514.0f, 357.0f, 120.0f, 24.0f);
        wideLabelB = new TextureRegion(gameScreenTexture, 2514.0f, 382.0f, 120.0f, 24.0f);
        largePanel = new TextureRegion(gameScreenTexture, 2941.0f, 821.0f, 648.0f, 376.0f);
        dotSmallB = new TextureRegion(gameScreenTexture, 946.0f, 268.0f, 8.0f, 8.0f);
        dotSmallF = new TextureRegion(gameScreenTexture, 924.0f, 268.0f, 8.0f, 8.0f);
        pauseButton = new TextureRegion(gameScreenTexture, 913.0f, 268.0f, 8.0f, 8.0f);
        roundButton = new TextureRegion(gameScreenTexture, 2748.0f, 397.0f, 48.0f, 48.0f);
        screenBanner = new TextureRegion(gameScreenTexture, 2514.0f, 675.0f, 216.0f, 72.0f);
        // Both arrays hold 3 rows of 8 tiles, flattened by the index computed in the loop.
        edgeTiles = new TextureRegion[24];
        cornerTiles = new TextureRegion[24];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 8; j++) {
                // Example with i=1, j=2: index 10. The corner tile is at x=3192+226=3418, y=113. The
                // edge tile is at x=2941+385=3326, y=452+82=534.
                int index = (i * 8) + j;
                cornerTiles[index] = new TextureRegion(gameScreenTexture, (j * 113) + 3192, (i * 113) + 0, 112.0f, 112.0f);
                // The axes are swapped compared with cornerTiles: i moves right in 385-px steps (384
                // + 1) and j moves down in 41-px steps (40 + 1).
                edgeTiles[index] = new TextureRegion(gameScreenTexture, (i * 385) + 2941, (j * 41) + 452, 384.0f, 40.0f);
            }
        }
        // Eight 376x56 bars every 57 px down from y=780; for example, i=3 starts at y=951.
        rowBars = new TextureRegion[8];
        menuLabelSprites = new TextureRegion[8];
        for (int i = 0; i < 8; i++) {
            rowBars[i] = new TextureRegion(gameScreenTexture, 3719.0f, (i * 57) + 780, 376.0f, 56.0f);
            // Chooses one of three 152x24 label rectangles, 25 px apart, for each row; the default
            // branch is never taken, because i stays within 0..7.
            switch (i) {
                case 0:
                    menuLabelSprites[i] = new TextureRegion(gameScreenTexture, 3734.0f, 1261.0f, 152.0f, 24.0f);
                    break;
                case 1:
                case 2:
                case 4:
                case 6:
                case 7:
                    menuLabelSprites[i] = new TextureRegion(gameScreenTexture, 3734.0f, 1286.0f, 152.0f, 24.0f);
                    break;
                case 3:
                case 5:
                    menuLabelSprites[i] = new TextureRegion(gameScreenTexture, 3734.0f, 1236.0f, 152.0f, 24.0f);
                    break;
                default:
                    break;
            }
        }
        iconIcons = new TextureRegion[6];
        // Six 208x24 strips every 25 px down from y=1236; i=5 starts at y=1361.
        for (int i = 0; i < 6; i++) {
            iconIcons[i] = new TextureRegion(gameScreenTexture, 3887.0f, (i * 25) + 1236, 208.0f, 24.0f);
        }
        labelButton = new TextureRegion(gameScreenTexture, 3782.0f, 1311.0f, 104.0f, 24.0f);
        portraitRight = new TextureRegion(gameScreenTexture, 3644.0f, 339.0f, 112.0f, 112.0f);
        iconStrip1 = new TextureRegion(gameScreenTexture, 3757.0f, 339.0f, 112.0f, 112.0f);
        statsIcon2 = new TextureRegion(gameScreenTexture, 3192.0f, 339.0f, 112.0f, 112.0f);
        statsIcon3 = new TextureRegion(gameScreenTexture, 3305.0f, 339.0f, 112.0f, 112.0f);
        statsIcon4 = new TextureRegion(gameScreenTexture, 3418.0f, 339.0f, 112.0f, 112.0f);
        checkBoxB = new TextureRegion(gameScreenTexture, 3531.0f, 339.0f, 112.0f, 112.0f);
        checkBoxD = new TextureRegion(gameScreenTexture, 2813.0f, 397.0f, 64.0f, 72.0f);
        checkBoxC = new TextureRegion(gameScreenTexture, 968.0f, 268.0f, 8.0f, 8.0f);
        checkBoxE = new TextureRegion(gameScreenTexture, 979.0f, 268.0f, 8.0f, 8.0f);
        brickTile = new TextureRegion(gameScreenTexture, 2941.0f, 780.0f, 544.0f, 40.0f);
        unit = new TextureRegion[2];
        for (int i = 0; i < 2; i++) {
            unit[i] = new TextureRegion(gameScreenTexture, 582.0f, (i * 17) + 199, 64.0f, 16.0f);
        }
        blankTile = new TextureRegion(gameScreenTexture, 704.0f, 268.0f, 8.0f, 8.0f);
        heroIdleFrames = new TextureRegion[3];
        heroAttackFrames = new TextureRegion[3];
        pillarFrames = new TextureRegion[3];
        heroJumpFrames = new TextureRegion[3];
        towerFrames = new TextureRegion[3];
        coinFrames = new TextureRegion[3];
        castleFrames = new TextureRegion[3];
        edgeStrips = new TextureRegion[3];
        // Eight three-frame strips filled in one loop. Most steps are the frame width plus one
        // (123 for 120, 97 for 96, 65 for 64, 289 for 288), but heroJumpFrames (96 wide, step 99)
        // and edgeStrips (8 wide, step 11) leave 3 px between frames.
        for (int i = 0; i < 3; i++) {
            heroIdleFrames[i] = new TextureRegion(gameScreenTexture, (i * 123) + 2634, 2258.0f, 120.0f, 160.0f);
            heroAttackFrames[i] = new TextureRegion(gameScreenTexture, (i * 123) + 3669, 2258.0f, 120.0f, 96.0f);
            pillarFrames[i] = new TextureRegion(gameScreenTexture, (i * 123) + 3003, 2258.0f, 120.0f, 160.0f);
            heroJumpFrames[i] = new TextureRegion(gameScreenTexture, (i * 99) + 3372, 2258.0f, 96.0f, 128.0f);
            towerFrames[i] = new TextureRegion(gameScreenTexture, (i * 97) + 3500, 2000.0f, 96.0f, 256.0f);
            coinFrames[i] = new TextureRegion(gameScreenTexture, (i * 65) + 3791, 2160.0f, 64.0f, 96.0f);
            castleFrames[i] = new TextureRegion(gameScreenTexture, (i * 289) + 2633, 2000.0f, 288.0f, 256.0f);
            edgeStrips[i] = new TextureRegion(gameScreenTexture, (i * 11) + 2601, 2001.0f, 8.0f, 480.0f);
        }
        bannerLeft = new TextureRegion(gameScreenTexture, 2633.0f, 2420.0f, 168.0f, 216.0f);
        bannerMiddle = new TextureRegion(gameScreenTexture, 2802.0f, 2420.0f, 168.0f, 216.0f);
        bigBanner = new TextureRegion(gameScreenTexture, 2971.0f, 2420.0f, 288.0f, 160.0f);
        unitIconFrames = new TextureRegion[8];
        // Eight 96x96 icons stacked every 97 px down from the top at x=1951.
        for (int i = 0; i < 8; i++) {
            unitIconFrames[i] = new TextureRegion(gameScreenTexture, 1951.0f, (i * 97) + 0, 96.0f, 96.0f);
        }
        idleFrames = new TextureRegion[5];
        for (int i = 0; i < 5; i++) {
            // Five 80x112 frames every 81 px from x=1160; i=4 starts at x=1484.
            idleFrames[i] = new TextureRegion(gameScreenTexture, (i * 81) + 1160, 148.0f, 80.0f, 112.0f);
        }
        // Array.newInstance with the dimensions {3, 2} makes a rectangular array, the same as new
        // TextureRegion[3][2], with every slot null until the loop fills it.
        int[] attackDims = {3, 2};
        attackFrames = (TextureRegion[][]) Array.newInstance(TextureRegion.class, attackDims);
        int[] walkDims = {3, 2};
        walkFrames = (TextureRegion[][]) Array.newInstance(TextureRegion.class, walkDims);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 2; j++) {
                // Row i covers two adjacent 112-px frames starting at x=226*i, so i=2, j=1 gives
                // x=452+113=565; walk frames use the same x values, 137 px lower (y=606 against
                // 469).
                attackFrames[i][j] = new TextureRegion(gameScreenTexture, (i * 226) + 0 + (j * 113), 469.0f, 112.0f, 136.0f);
                walkFrames[i][j] = new TextureRegion(gameScreenTexture, (i * 226) + 0 + (j * 113), 606.0f, 112.0f, 136.0f);
            }
        }
        progressBars = new TextureRegion[8];
        for (int i = 0; i < 8; i++) {
            // Eight 256x64 bars every 65 px down from the top at x=2048.
            progressBars[i] = new TextureRegion(gameScreenTexture, 2048.0f, (i * 65) + 0, 256.0f, 64.0f);
        }
        weaponIcons = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            weaponIcons[i] = new TextureRegion(gameScreenTexture, (i * 81) + 1565, 148.0f, 80.0f, 112.0f);
        }
        // Plays idleFrames 1 to 4 in order; index 0 is not part of this animation.
        idleAnimation = new Animation(0.07f, idleFrames[1], idleFrames[2], idleFrames[3], idleFrames[4]);
        attackAnimations = new Animation[3];
        walkAnimations = new Animation[3];
        for (int i = 0; i < 3; i++) {
            // Each animation receives row i of the grid, which holds two frames.
            attackAnimations[i] = new Animation(0.075f, attackFrames[i]);
            walkAnimations[i] = new Animation(0.075f, walkFrames[i]);
        }
        // The second constructor argument matches the number of addKeyframe calls chained onto
        // each tween here: 2 for these three and 4 for bounceTween and fallTween, so changing the
        // keyframes means keeping that count in step.
        shakeTweens = new Tween[3];
        shakeTweens[0] = new Tween(0.075f, 2, false, true);
        shakeTweens[0].addKeyframe(-2, 52, -156).addKeyframe(37, 99, 54);
        shakeTweens[1] = new Tween(0.075f, 2, false, true);
        shakeTweens[1].addKeyframe(-11, 124, 151).addKeyframe(15, 59, -32);
        shakeTweens[2] = new Tween(0.075f, 2, false, true);
        shakeTweens[2].addKeyframe(29, 46, 83).addKeyframe(29, 46, 83);
        // Uses all four weaponIcons regions as frames, in array order.
        deathAnimation = new Animation(0.05f, weaponIcons);
        bounceTween = new Tween(0.05f, 4, false, false);
        bounceTween.addKeyframe(0, 98, 0).addKeyframe(0, 68, 0).addKeyframe(0, 43, 0).addKeyframe(0, 26, 0);
        fallTween = new Tween(0.05f, 4, false, true);
        fallTween.addKeyframe(0, 46, -165).addKeyframe(0, 32, -170).addKeyframe(0, 22, -174).addKeyframe(0, 22, -174);
        // The three sheets share 3 rows at y=1274, 1403 and 1564, each 1 px below the previous
        // row's bottom (1274+128+1=1403), but have 5, 2 and 4 columns.
        int[] knightDims = {3, 5};
        knightSheet = (TextureRegion[][]) Array.newInstance(TextureRegion.class, knightDims);
        int[] archerDims = {3, 2};
        archerSheet = (TextureRegion[][]) Array.newInstance(TextureRegion.class, archerDims);
        int[] mageDims = {3, 4};
        mageSheet = (TextureRegion[][]) Array.newInstance(TextureRegion.class, mageDims);
        // A single loop of five fills all three sheets; the checks i<4 and i<2 keep the mage and
        // archer indices inside their column counts. Archer row 0 steps 193 px from x=1650, while
        // rows 1 and 2 step 289 px from x=1449.
        for (int i = 0; i < 5; i++) {
            knightSheet[0][i] = new TextureRegion(gameScreenTexture, (i * 129) + 0, 1274.0f, 128.0f, 128.0f);
            knightSheet[1][i] = new TextureRegion(gameScreenTexture, (i * 129) + 0, 1403.0f, 128.0f, 160.0f);
            knightSheet[2][i] = new TextureRegion(gameScreenTexture, (i * 129) + 0, 1564.0f, 128.0f, 192.0f);
            if (i < 4) {
                mageSheet[0][i] = new TextureRegion(gameScreenTexture, (i * 201) + 645, 1274.0f, 200.0f, 128.0f);
                mageSheet[1][i] = new TextureRegion(gameScreenTexture, (i * 201) + 645, 1403.0f, 200.0f, 160.0f);
                mageSheet[2][i] = new TextureRegion(gameScreenTexture, (i * 201) + 645, 1564.0f, 200.0f, 192.0f);
            }
            if (i < 2) {
                archerSheet[0][i] = new TextureRegion(gameScreenTexture, (i * 193) + 1650, 1274.0f, 192.0f, 128.0f);
                archerSheet[1][i] = new TextureRegion(gameScreenTexture, (i * 289) + 1449, 1403.0f, 288.0f, 160.0f);
                archerSheet[2][i] = new TextureRegion(gameScreenTexture, (i * 289) + 1449, 1564.0f, 288.0f, 192.0f);
            }
        }
        knightAnimations = new Animation[3];
        archerAnimations = new Animation[3];
        mageAnimations = new Animation[3];
        for (int i = 0; i < 3; i++) {
            // Knight animations use columns 1 to 4 and leave out column 0, which is still created
            // above.
            knightAnimations[i] = new Animation(0.1f, knightSheet[i][1], knightSheet[i][2], knightSheet[i][3], knightSheet[i][4]);
            archerAnimations[i] = new Animation(0.1f, archerSheet[i]);
            // Mage animations pass 0.05f where knight and archer pass 0.1f.
            mageAnimations[i] = new Animation(0.05f, mageSheet[i]);
        }
        int[] smokeDims = {3, 3};
        smokeSheet = (TextureRegion[][]) Array.newInstance(TextureRegion.class, smokeDims);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // x depends only on j, so all three rows hold separate regions of the same three
                // rectangles, at x=1449, 1514 and 1579 on y=1274.
                smokeSheet[i][j] = new TextureRegion(gameScreenTexture, (j * 65) + 1449, 1274.0f, 64.0f, 120.0f);
            }
        }
        smokeAnimations = new Animation[3];
        for (int i = 0; i < 3; i++) {
            // Five frames: blankTile, the three smoke frames of row i, then blankTile.
            smokeAnimations[i] = new Animation(0.075f, blankTile, smokeSheet[i][0], smokeSheet[i][1], smokeSheet[i][2], blankTile);
        }
        // Rows 0, 1, 3 and 5 are all blankTile; rows 2, 4, 6 and 7 take three 96x144 frames from
        // blocks 291 px apart at x=2932, 3223, 3514 and 3805, all on y=2791.
        int[] explosionDims = {8, 3};
        explosionSheet = (TextureRegion[][]) Array.newInstance(TextureRegion.class, explosionDims);
        for (int i = 0; i < 3; i++) {
            explosionSheet[0][i] = blankTile;
            explosionSheet[1][i] = blankTile;
            explosionSheet[2][i] = new TextureRegion(gameScreenTexture, (i * 97) + 2932, 2791.0f, 96.0f, 144.0f);
            explosionSheet[3][i] = blankTile;
            explosionSheet[4][i] = new TextureRegion(gameScreenTexture, (i * 97) + 3223, 2791.0f, 96.0f, 144.0f);
            explosionSheet[5][i] = blankTile;
            explosionSheet[6][i] = new TextureRegion(gameScreenTexture, (i * 97) + 3514, 2791.0f, 96.0f, 144.0f);
            explosionSheet[7][i] = new TextureRegion(gameScreenTexture, (i * 97) + 3805, 2791.0f, 96.0f, 144.0f);
        }
        explosionAnimations = new Animation[8];
        for (int i = 0; i < 8; i++) {
            // For the blank rows this gives an animation whose five frames are all blankTile.
            explosionAnimations[i] = new Animation(0.075f, blankTile, explosionSheet[i][0], explosionSheet[i][1], explosionSheet[i][2], blankTile);
        }
        int[] dustDims = {8, 4, 3};
        dustSheet = (TextureRegion[][][]) Array.newInstance(TextureRegion.class, dustDims);
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 3; k++) {
                    // x adds a 291-px block step for j to a 97-px frame step for k, and y steps
                    // 145 px per row; for example, [1][2][1] gives x=2932+582+97=3611 and
                    // y=2936+145=3081.
                    dustSheet[i][j][k] = new TextureRegion(gameScreenTexture, (j * 291) + 2932 + (k * 97), (i * 145) + 2936, 96.0f, 144.0f);
                }
            }
        }
        int[] dustAnimationDims = {8, 4};
        dustAnimations = (Animation[][]) Array.newInstance(Animation.class, dustAnimationDims);
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                dustAnimations[i][j] = new Animation(0.075f, blankTile, dustSheet[i][j][0], dustSheet[i][j][1], dustSheet[i][j][2], blankTile);
            }
        }
        // Every slot starts as blankTile, so slots 0, 1, 3 and 5 stay blank, the same rows that
        // are blank in explosionSheet; slots 2, 4, 6 and 7 are replaced below.
        emblemFrames = new TextureRegion[8];
        for (int i = 0; i < 8; i++) {
            emblemFrames[i] = blankTile;
        }
        emblemFrames[2] = new TextureRegion(gameScreenTexture, 0.0f, 3822.0f, 128.0f, 128.0f);
        emblemFrames[4] = new TextureRegion(gameScreenTexture, 129.0f, 3822.0f, 128.0f, 128.0f);
        emblemFrames[6] = new TextureRegion(gameScreenTexture, 258.0f, 3822.0f, 128.0f, 128.0f);
        emblemFrames[7] = new TextureRegion(gameScreenTexture, 387.0f, 3822.0f, 128.0f, 128.0f);
        emblemLabel = new TextureRegion(gameScreenTexture, 516.0f, 3902.0f, 96.0f, 48.0f);
        digitFramesA = new TextureRegion[10];
        digitFramesB = new TextureRegion[10];
        // Two columns of ten 24x8 digit frames every 11 px down from y=3713, with A at x=1 and B
        // at x=28; digit 9 starts at y=3812.
        for (int i = 0; i < 10; i++) {
            digitFramesA[i] = new TextureRegion(gameScreenTexture, 1.0f, (i * 11) + 3713, 24.0f, 8.0f);
            digitFramesB[i] = new TextureRegion(gameScreenTexture, 28.0f, (i * 11) + 3713, 24.0f, 8.0f);
        }
        countdownAnimationA = new Animation(0.01f, digitFramesA[0], digitFramesA[1], digitFramesA[2], digitFramesA[3], digitFramesA[4], digitFramesA[5], digitFramesA[6], digitFramesA[7], digitFramesA[8], digitFramesA[9], digitFramesA[8], digitFramesA[7], digitFramesA[6], digitFramesA[5], digitFramesA[4], digitFramesA[3], digitFramesA[2], digitFramesA[1], digitFramesA[0], blankTile);
        // The same 20-frame up-and-down sequence as countdownAnimationA, built from the B digits
        // and passed 0.02f instead of 0.01f.
        countdownAnimationB = new Animation(0.02f, digitFramesB[0], digitFramesB[1], digitFramesB[2], digitFramesB[3], digitFramesB[4], digitFramesB[5], digitFramesB[6], digitFramesB[7], digitFramesB[8], digitFramesB[9], digitFramesB[8], digitFramesB[7], digitFramesB[6], digitFramesB[5], digitFramesB[4], digitFramesB[3], digitFramesB[2], digitFramesB[1], digitFramesB[0], blankTile);
        selectorDot = new TextureRegion(gameScreenTexture, 781.0f, 268.0f, 8.0f, 8.0f);
        sideRail = new TextureRegion(gameScreenTexture, 1941.0f, 1.0f, 8.0f, 312.0f);
        panelTop = new TextureRegion(gameScreenTexture, 1179.0f, 291.0f, 160.0f, 64.0f);
        panelBottom = new TextureRegion(gameScreenTexture, 1179.0f, 356.0f, 160.0f, 64.0f);
        hudPanel = new TextureRegion(gameScreenTexture, 2514.0f, 748.0f, 360.0f, 128.0f);
        smallButtonA = new TextureRegion(gameScreenTexture, 2514.0f, 877.0f, 112.0f, 24.0f);
        smallButtonB = new TextureRegion(gameScreenTexture, 2627.0f, 877.0f, 112.0f, 24.0f);
        menuItems = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            // Three 176x24 items every 25 px from y=148; x=983 is also where the medium digits
            // begin, but at y=0.
            menuItems[i] = new TextureRegion(gameScreenTexture, 983.0f, (i * 25) + 148, 176.0f, 24.0f);
        }
        // The 96x96 slots sit on a 97-px grid from the atlas origin, and their numbers do not
        // follow grid order: iconSlot9 is at x=485 on the first row, while iconSlot6 is at x=582.
        iconSlot1 = new TextureRegion(gameScreenTexture, 0.0f, 0.0f, 96.0f, 96.0f);
        iconSlot2 = new TextureRegion(gameScreenTexture, 97.0f, 0.0f, 96.0f, 96.0f);
        iconSlot3 = new TextureRegion(gameScreenTexture, 194.0f, 0.0f, 96.0f, 96.0f);
        iconSlot4 = new TextureRegion(gameScreenTexture, 291.0f, 0.0f, 96.0f, 96.0f);
        iconSlot5 = new TextureRegion(gameScreenTexture, 388.0f, 0.0f, 96.0f, 96.0f);
        iconSlot6 = new TextureRegion(gameScreenTexture, 582.0f, 0.0f, 96.0f, 96.0f);
        iconSlot7 = new TextureRegion(gameScreenTexture, 0.0f, 97.0f, 96.0f, 96.0f);
        iconSlot8 = new TextureRegion(gameScreenTexture, 97.0f, 97.0f, 96.0f, 96.0f);
        iconSlot9 = new TextureRegion(gameScreenTexture, 485.0f, 0.0f, 96.0f, 96.0f);
        iconSlot10 = new TextureRegion(gameScreenTexture, 291.0f, 97.0f, 96.0f, 96.0f);
        iconSlot11 = new TextureRegion(gameScreenTexture, 388.0f, 97.0f, 96.0f, 96.0f);
        iconSlot12 = new TextureRegion(gameScreenTexture, 679.0f, 0.0f, 96.0f, 96.0f);
        groundStrip = new TextureRegion(gameScreenTexture, 0.0f, 388.0f, 480.0f, 80.0f);
        checkBoxes = new TextureRegion[2];
        arrowHeads = new TextureRegion[2];
        mainButtons = new TextureRegion[2];
        toggleMarks = new TextureRegion[2];
        closeIcons = new TextureRegion[2];
        // All three digit grids have 2 sets of 10 digits: the first index picks the set and the
        // second picks the digit.
        int[] smallDigitDims = {2, 10};
        smallDigits = (TextureRegion[][]) Array.newInstance(TextureRegion.class, smallDigitDims);
        int[] mediumDigitDims = {2, 10};
        mediumDigits = (TextureRegion[][]) Array.newInstance(TextureRegion.class, mediumDigitDims);
        int[] largeDigitDims = {2, 10};
        largeDigits = (TextureRegion[][]) Array.newInstance(TextureRegion.class, largeDigitDims);
        sliderEnds = new TextureRegion[2];
        fillBars = new TextureRegion[2];
        emptyBars = new TextureRegion[2];
        starMarks = new TextureRegion[2];
        starMarksAlt = new TextureRegion[2];
        lockIcons = new TextureRegion[2];
        keyIcons = new TextureRegion[2];
        helpIcons = new TextureRegion[2];
        captions = new TextureRegion[2];
        // Each two-entry array stacks its pair vertically: the 16-px-high items step 17 px from
        // y=233, arrowHeads and closeIcons step 25 px from y=0, and mainButtons steps 49 px from
        // y=50.
        for (int i = 0; i < 2; i++) {
            checkBoxes[i] = new TextureRegion(gameScreenTexture, 852.0f, (i * 17) + 233, 16.0f, 16.0f);
            arrowHeads[i] = new TextureRegion(gameScreenTexture, 1589.0f, (i * 25) + 0, 32.0f, 24.0f);
            mainButtons[i] = new TextureRegion(gameScreenTexture, 1473.0f, (i * 49) + 50, 64.0f, 48.0f);
            toggleMarks[i] = new TextureRegion(gameScreenTexture, 752.0f, (i * 17) + 233, 16.0f, 16.0f);
            closeIcons[i] = new TextureRegion(gameScreenTexture, 1435.0f, (i * 25) + 0, 24.0f, 24.0f);
            sliderEnds[i] = new TextureRegion(gameScreenTexture, 769.0f, (i * 17) + 233, 48.0f, 16.0f);
            fillBars[i] = new TextureRegion(gameScreenTexture, 869.0f, (i * 17) + 233, 64.0f, 16.0f);
            emptyBars[i] = new TextureRegion(gameScreenTexture, 934.0f, (i * 17) + 233, 64.0f, 16.0f);
            starMarks[i] = new TextureRegion(gameScreenTexture, 818.0f, (i * 17) + 233, 16.0f, 16.0f);
            starMarksAlt[i] = new TextureRegion(gameScreenTexture, 835.0f, (i * 17) + 233, 16.0f, 16.0f);
            lockIcons[i] = new TextureRegion(gameScreenTexture, 1016.0f, (i * 17) + 233, 16.0f, 16.0f);
            keyIcons[i] = new TextureRegion(gameScreenTexture, 999.0f, (i * 17) + 233, 16.0f, 16.0f);
            helpIcons[i] = new TextureRegion(gameScreenTexture, 1033.0f, (i * 17) + 233, 16.0f, 16.0f);
            captions[i] = new TextureRegion(gameScreenTexture, 1050.0f, (i * 17) + 233, 72.0f, 16.0f);
            for (int j = 0; j < 10; j++) {
                // Small digits step 17 px from (582, 233), medium 25 px from (983, 0) and large 49
                // px from (983, 50), both across and down; for example, largeDigits[1][3] is at
                // x=983+147=1130, y=99.
                smallDigits[i][j] = new TextureRegion(gameScreenTexture, (j * 17) + 582, (i * 17) + 233, 16.0f, 16.0f);
                mediumDigits[i][j] = new TextureRegion(gameScreenTexture, (j * 25) + 983, (i * 25) + 0, 24.0f, 24.0f);
                largeDigits[i][j] = new TextureRegion(gameScreenTexture, (j * 49) + 983, (i * 49) + 50, 48.0f, 48.0f);
            }
        }
        menuButton1 = new TextureRegion(gameScreenTexture, 0.0f, 194.0f, 96.0f, 96.0f);
        menuButton2 = new TextureRegion(gameScreenTexture, 97.0f, 194.0f, 96.0f, 96.0f);
        menuButton3 = new TextureRegion(gameScreenTexture, 291.0f, 194.0f, 96.0f, 96.0f);
        menuButton4 = new TextureRegion(gameScreenTexture, 388.0f, 194.0f, 96.0f, 96.0f);
        gemE = new TextureRegion(gameScreenTexture, 485.0f, 194.0f, 96.0f, 96.0f);
        menuButton6 = new TextureRegion(gameScreenTexture, 194.0f, 97.0f, 96.0f, 96.0f);
        // This uses the same rectangle, (388, 194), as menuButton4, as a separate object.
        menuButton7 = new TextureRegion(gameScreenTexture, 388.0f, 194.0f, 96.0f, 96.0f);
        menuButton8 = new TextureRegion(gameScreenTexture, 194.0f, 194.0f, 96.0f, 96.0f);
        orbFrames = new TextureRegion[8];
        for (int i = 0; i < 8; i++) {
            // Eight 96x96 frames in one row at y=291, from x=0 to x=679.
            orbFrames[i] = new TextureRegion(gameScreenTexture, (i * 97) + 0, 291.0f, 96.0f, 96.0f);
        }
        coinIcon = new TextureRegion(gameScreenTexture, 1622.0f, 25.0f, 24.0f, 24.0f);
        hudBar = new TextureRegion(gameScreenTexture, 1179.0f, 421.0f, 704.0f, 64.0f);
        hudBarShadow = new TextureRegion(gameScreenTexture, 1179.0f, 486.0f, 288.0f, 16.0f);
        dotSmallC = new TextureRegion(gameScreenTexture, 486.0f, 155.0f, 16.0f, 16.0f);
        dotSmallD = new TextureRegion(gameScreenTexture, 505.0f, 155.0f, 16.0f, 16.0f);
        dotSmallE = new TextureRegion(gameScreenTexture, 524.0f, 155.0f, 16.0f, 16.0f);
        pipB = new TextureRegion(gameScreenTexture, 715.0f, 268.0f, 8.0f, 8.0f);
        pipC = new TextureRegion(gameScreenTexture, 726.0f, 268.0f, 8.0f, 8.0f);
        coinStrip = new TextureRegion(gameScreenTexture, 748.0f, 268.0f, 8.0f, 8.0f);
        pipA = new TextureRegion(gameScreenTexture, 737.0f, 268.0f, 8.0f, 8.0f);
        pipE = new TextureRegion(gameScreenTexture, 582.0f, 278.0f, 8.0f, 8.0f);
        progressDots = new TextureRegion[10];
        for (int i = 0; i < 10; i++) {
            // Ten 8x8 dots every 11 px from x=583; i=9 starts at x=682.
            progressDots[i] = new TextureRegion(gameScreenTexture, (i * 11) + 583, 268.0f, 8.0f, 8.0f);
        }
        dotsAnimation = new Animation(0.02f, progressDots);
        // The same ten frames as dotsAnimation, in reverse order.
        dotsReverseAnimation = new Animation(0.02f, progressDots[9], progressDots[8], progressDots[7], progressDots[6], progressDots[5], progressDots[4], progressDots[3], progressDots[2], progressDots[1], progressDots[0]);
        pipD = new TextureRegion(gameScreenTexture, 693.0f, 268.0f, 8.0f, 8.0f);
    }

    // Plays the music when sound is enabled, otherwise pauses it.
    public static void updateMusic(Music music) {
        if (GameData.soundEnabled) {
            music.play();
        } else {
            // Unlike playMusic, this pauses the track when sound is off, so calling it after the
            // setting changes brings the music in line either way.
            music.pause();
        }
    }

    public static void loadSounds(GameHost gameHost) {
        // Set to loop at half volume; it only starts when playMusic or updateMusic calls play.
        menuMusic = gameHost.getAudio().newMusic("loopTensionCue5v1SLC.ogg");
        menuMusic.setLooping(true);
        menuMusic.setVolume(0.5f);
        keyPressSound = gameHost.getAudio().newSound("keyPressedSLC.ogg");
        whipSound = gameHost.getAudio().newSound("whipFast1SLC.ogg");
        errorSound = gameHost.getAudio().newSound("error2SLC.ogg");
        unlockSound = gameHost.getAudio().newSound("ytUnlockDoorlockSLC.ogg");
        // crocSoundA and crocSoundB load the same file into two objects, as do levelUpSoundA, B
        // and C, and dispose releases each one separately.
        crocSoundA = gameHost.getAudio().newSound("crocSLC.ogg");
        crocSoundB = gameHost.getAudio().newSound("crocSLC.ogg");
        levelUpSoundA = gameHost.getAudio().newSound("levelUp2SLC.ogg");
        hitSounds = new Sound[8];
        hitSounds[0] = gameHost.getAudio().newSound("whip6SLC.ogg");
        hitSounds[1] = gameHost.getAudio().newSound("uDarkShotHit1SLC.ogg");
        hitSounds[2] = gameHost.getAudio().newSound("iceShot3SLC.ogg");
        hitSounds[3] = gameHost.getAudio().newSound("uDeathShotHit1SLC.ogg");
        hitSounds[4] = gameHost.getAudio().newSound("uFireball1SLC.ogg");
        hitSounds[5] = gameHost.getAudio().newSound("uDarkMagic1SLC.ogg");
        hitSounds[6] = gameHost.getAudio().newSound("uLightShot3SLC.ogg");
        hitSounds[7] = gameHost.getAudio().newSound("uFireball1SLC.ogg");
        smashSoundsHeavy = new Sound[8];
        // Each of the eight heavy entries, and each light entry below, is a separate object loaded
        // from one shared file, and dispose loops over all eight of each.
        smashSoundsHeavy[0] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[1] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[2] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[3] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[4] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[5] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[6] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsHeavy[7] = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundsLight = new Sound[8];
        smashSoundsLight[0] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[1] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[2] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[3] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[4] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[5] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[6] = gameHost.getAudio().newSound("smash1SLC.ogg");
        smashSoundsLight[7] = gameHost.getAudio().newSound("smash1SLC.ogg");
        // Columns 0 and 1 of every row get their own default sound (whip6 for attacks, nullSLC for
        // the other two grids); columns 2 and 3 are set below.
        int[] attackDims = {8, 4};
        attackSounds = (Sound[][]) Array.newInstance(Sound.class, attackDims);
        int[] secondaryDims = {8, 4};
        secondarySounds = (Sound[][]) Array.newInstance(Sound.class, secondaryDims);
        int[] tertiaryDims = {8, 4};
        tertiarySounds = (Sound[][]) Array.newInstance(Sound.class, tertiaryDims);
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 2; j++) {
                attackSounds[i][j] = gameHost.getAudio().newSound("whip6SLC.ogg");
                secondarySounds[i][j] = gameHost.getAudio().newSound("nullSLC.ogg");
                tertiarySounds[i][j] = gameHost.getAudio().newSound("nullSLC.ogg");
            }
        }
        // Columns 2 and 3 of each row end up pointing to one shared Sound object, made here in
        // column 2. Disposing or replacing either slot affects both.
        attackSounds[0][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[0][3] = attackSounds[0][2];
        secondarySounds[0][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[0][3] = secondarySounds[0][2];
        tertiarySounds[0][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[0][3] = tertiarySounds[0][2];
        attackSounds[1][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[1][3] = attackSounds[1][2];
        secondarySounds[1][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[1][3] = secondarySounds[1][2];
        tertiarySounds[1][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[1][3] = tertiarySounds[1][2];
        attackSounds[2][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        attackSounds[2][3] = attackSounds[2][2];
        secondarySounds[2][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        secondarySounds[2][3] = secondarySounds[2][2];
        tertiarySounds[2][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        tertiarySounds[2][3] = tertiarySounds[2][2];
        attackSounds[3][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[3][3] = attackSounds[3][2];
        secondarySounds[3][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[3][3] = secondarySounds[3][2];
        tertiarySounds[3][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[3][3] = tertiarySounds[3][2];
        attackSounds[4][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[4][3] = attackSounds[4][2];
        secondarySounds[4][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[4][3] = secondarySounds[4][2];
        tertiarySounds[4][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[4][3] = tertiarySounds[4][2];
        attackSounds[5][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[5][3] = attackSounds[5][2];
        secondarySounds[5][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[5][3] = secondarySounds[5][2];
        tertiarySounds[5][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[5][3] = tertiarySounds[5][2];
        attackSounds[6][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        attackSounds[6][3] = attackSounds[6][2];
        secondarySounds[6][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        secondarySounds[6][3] = secondarySounds[6][2];
        tertiarySounds[6][2] = gameHost.getAudio().newSound("fireball1SLC.ogg");
        tertiarySounds[6][3] = tertiarySounds[6][2];
        attackSounds[7][2] = gameHost.getAudio().newSound("whip9SLC.ogg");
        attackSounds[7][3] = attackSounds[7][2];
        secondarySounds[7][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        secondarySounds[7][3] = secondarySounds[7][2];
        tertiarySounds[7][2] = gameHost.getAudio().newSound("nullSLC.ogg");
        tertiarySounds[7][3] = tertiarySounds[7][2];
        // Every array from here on has three entries, the length the loop bound of 3 in dispose
        // depends on.
        shieldSounds = new Sound[3];
        shieldSounds[0] = gameHost.getAudio().newSound("whip6SLC.ogg");
        shieldSounds[1] = gameHost.getAudio().newSound("hitMetal2SLC.ogg");
        shieldSounds[2] = gameHost.getAudio().newSound("whip6SLC.ogg");
        deathSoundsA = new Sound[3];
        deathSoundsA[0] = gameHost.getAudio().newSound("nullSLC.ogg");
        deathSoundsA[1] = gameHost.getAudio().newSound("decap2SLC.ogg");
        deathSoundsA[2] = gameHost.getAudio().newSound("nullSLC.ogg");
        deathSoundsB = new Sound[3];
        deathSoundsB[0] = gameHost.getAudio().newSound("nullSLC.ogg");
        deathSoundsB[1] = gameHost.getAudio().newSound("decap2SLC.ogg");
        deathSoundsB[2] = gameHost.getAudio().newSound("nullSLC.ogg");
        // Separate from the entries of the smash arrays, even though they load the same files.
        smashSoundHeavy = gameHost.getAudio().newSound("smash2SLC.ogg");
        smashSoundLight = gameHost.getAudio().newSound("smash1SLC.ogg");
        // levelUpSoundB and levelUpSoundC are created last, and dispose releases them last.
        levelUpSoundB = gameHost.getAudio().newSound("levelUp2SLC.ogg");
        levelUpSoundC = gameHost.getAudio().newSound("levelUp2SLC.ogg");
    }
}
