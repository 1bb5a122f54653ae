/*
 * Base for the Robolectric tests that run the whole game. Before each test it restores the static
 * progress fields to fixed defaults, launches Start, runs 1.5 s of frames and requires the main
 * menu. Subclasses then drive the game through these helpers: touch sends one event and runs one
 * 60th of a second, tap is a down then an up, and frames advances simulated time. soldierAt, saved
 * and playedSounds set up or read state for assertions.
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import shadow.engine.Screen;

/**
 * Starts the game through Start, as its README does, and runs it to the main menu. The game keeps
 * its progress in static fields, which outlive a test, so each test begins from the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    Start start = new Start();
    Main main;

    @Before
    public void startGame () throws Exception {
        // The reset comes before launch so the launch starts from the defaults, not from a
        // previous test's values.
        resetProgress();
        start.launch();
        main = start.main;
        frames(1.5f);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    static void resetProgress () {
        // Seed 7 makes every draw from GameData.random repeat the same sequence in each run.
        GameData.random = new Random(7);
        GameData.firstMenuPending = true;
        GameData.signInQuestionPending = true;
        GameData.autoSignIn = false;
        GameData.ratingPromptPending = true;
        GameData.soundEnabled = true;
        GameData.score = GameData.bossKills = GameData.coins = GameData.stage = GameData.highestStage = 0;
        GameData.experience = GameData.totalSpent = GameData.progress = GameData.upgradeLevel = 0;
        // Only index 0 of the level and item arrays starts unlocked.
        for (int i = 0; i < 8; i++) {
            GameData.unlockedLevels[i] = GameData.unlockedItems[i] = i == 0;
        }
        GameData.selectedWeapon = 0;
        // These are slot numbers: weapon 0 sits in slot 8 and civilization 0 in slot 16, so
        // ProgressRulesTest's slots 9 and 21 are weapon 1 and civilization 5.
        GameData.selectedWeaponSlot = 8;
        GameData.civilization = 0;
        GameData.selectedCivilizationSlot = 16;
        // Both arrays get the same four values in the same order, since a loadout swap is expected
        // to move levels along with skills.
        System.arraycopy(new int[]{3, 1, 2, 0}, 0, GameData.equipment, 0, 4);
        System.arraycopy(new int[]{3, 1, 2, 0}, 0, GameData.equipmentLevels, 0, 4);
        Perks.refreshLimits();
        // With previous equal to current, a later updateMaxHealth starts from no difference.
        GameData.previousMaxHealth = GameData.currentMaxHealth;
        GameData.resetEnergy();
        BattleState.state = 0;
        BattleState.inHit = BattleState.wasTapped = false;
        BattleState.view.pendingCount = 0;
        TransitionManager.phase = 0;
        TransitionManager.useFlag = false;
        Scroll.movingForward = Scroll.movingBack = false;
        SpriteSequence.reset();
        // The sign-in client is dropped, the service reported available, and the unlocked, steps
        // and scores collections read by ServicesTest emptied, so each test starts signed out with
        // nothing reported.
        GamesHelper.gamesClient = null;
        GoogleApiClient.serviceAvailable = true;
        Games.f.unlocked.clear();
        Games.f.steps.clear();
        Games.h.scores.clear();
    }

    Screen screen () {
        return main.getCurrentScreen();
    }

    void frames (float seconds) throws Exception {
        start.run(seconds, false);
    }

    /**
     * One frame after the event lets tests assert straight after a tap without running frames
     * themselves.
     */
    void touch (int action, float x, float y) throws Exception {
        start.touch(action, x, y);
        frames(1 / 60f);
    }

    void tap (float x, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * From the main menu to the battle's arena, with the sign-in question answered.
     */
    CampaignScreen openBattle () throws Exception {
        // Answering the sign-in question in advance lets the tap at (168, 130) start the battle,
        // where MenusTest's first-play test shows it opening the dialog.
        GameData.signInQuestionPending = false;
        tap(168, 130);
        frames(0.5f);
        return (CampaignScreen) screen();
    }

    /**
     * An enemy of the given type on the ground at x, facing the hero.
     */
    Soldier soldierAt (float x, int type) {
        // Spawned through units[0] at ground height 144 with the hero as target; pendingUnits is
        // raised by one for each soldier made here.
        Soldier soldier = BattleState.view.units[0].spawnSoldier(x, 144, BattleState.view.hero, type);
        BattleState.view.pendingUnits++;
        return soldier;
    }

    List<String> saved () throws Exception {
        return Files.readAllLines(new File(main.getFilesDir(), ".save").toPath());
    }

    int playedSounds () {
        // The sound pool behind keyPressSound is reached by reflection, and the Robolectric
        // shadow's list of played sounds is counted; tests compare counts before and after an
        // action.
        SoundPool pool = ReflectionHelpers.getField(GameAssets.keyPressSound, "soundPool");
        List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return played.size();
    }
}
