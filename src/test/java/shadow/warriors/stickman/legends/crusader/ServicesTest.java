/*
 * Checks ads, the games service and sound through the running game. Interstitials are judged at
 * stage clears by TransitionManager.phase reaching 3 and by AdManager's flags, and AdManager's
 * turn-taking is also tried directly. GamesHelper's sign-in states and reports are read from the
 * recorded steps, unlocks and scores keyed by the YOUR_ ids. Sound is counted on the shadow
 * SoundPool and music is read from the MediaPlayer's state. toField and clearStage move the hero
 * to an arrow's spot and tap it.
 */
package shadow.warriors.stickman.legends.crusader;

import static android.view.MotionEvent.ACTION_DOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Interstitial ads, the games service and sound, through Main and the screens.
 */
public class ServicesTest extends GameTest {

    /**
     * From the arena, standing on getTargetB and tapping it enters the field.
     */
    void toField () throws Exception {
        BattleState.view.hero.position.x = BattleState.getTargetB();
        tap(BattleState.getTargetB(), 348);
        frames(0.5f);
    }

    /**
     * Only 0.25 s is run, so the transition is still under way when phase is checked.
     */
    void clearStage () throws Exception {
        BattleState.view.hero.position.x = BattleState.getTargetB();
        tap(360, 348);
        frames(0.25f);
    }

    @Test
    public void chartboostCachesWhenTheActivityResumesAndAdMobLoadsAtStart () {
        // Both hold right after startGame's launch, with no further action.
        assertTrue(AdManager.chartboostCached);
        assertTrue(AdManager.admobLoaded);
    }

    @Test
    public void clearingAStageShowsAnInterstitialOnlyAfterAMinuteOfBattle () throws Exception {
        openBattle();
        // The first clear shows an ad: phase 3, chartboostClosed set and preferAdmobNext true.
        toField();
        clearStage();
        assertEquals(3, TransitionManager.phase);
        assertTrue(AdManager.chartboostClosed);
        assertTrue(AdManager.preferAdmobNext);
        // About 2.5 s later a second clear must not show one.
        frames(2);
        toField();
        clearStage();
        assertNotEquals(3, TransitionManager.phase);
        frames(0.5f);
        toField();
        // Setting 59.9 and running 0.2 s crosses 60 in the field, so the third clear shows an ad
        // and preferAdmobNext turns false.
        AdManager.adCooldown = 59.9f;
        frames(0.2f);
        clearStage();
        assertEquals(3, TransitionManager.phase);
        assertFalse(AdManager.preferAdmobNext);
    }

    @Test
    public void theNetworksTakeTurnsAndNothingShowsWhenNeitherIsReady () {
        AdManager.adCooldown = 60;
        // A show resets the cooldown, so the immediate second call fails. When the preferred
        // network is not ready the other is shown if it can be, leaving preferAdmobNext unchanged;
        // when neither is ready nothing shows and adCooldown stays 60.
        assertTrue(AdManager.tryShowInterstitial());
        assertTrue(AdManager.preferAdmobNext);
        assertFalse(AdManager.chartboostCached);
        assertFalse(AdManager.tryShowInterstitial());
        AdManager.adCooldown = 60;
        assertTrue(AdManager.tryShowInterstitial());
        assertFalse(AdManager.preferAdmobNext);
        AdManager.adCooldown = 60;
        AdManager.admobLoaded = false;
        assertFalse(AdManager.tryShowInterstitial());
        assertEquals(60, AdManager.adCooldown, 0);
        AdManager.admobLoaded = true;
        assertTrue(AdManager.tryShowInterstitial());
        assertFalse(AdManager.preferAdmobNext);
        AdManager.adCooldown = 60;
        AdManager.preferAdmobNext = true;
        AdManager.admobLoaded = false;
        AdManager.chartboostCached = true;
        assertTrue(AdManager.tryShowInterstitial());
        assertTrue(AdManager.preferAdmobNext);
    }

    @Test
    public void signInStateFollowsSigningInFailingAndSigningOut () throws Exception {
        // After onStart and 1.1 s signInState is 2; with the service unavailable a connect ends in
        // 1, which isSignedOut does not count as signed out, and disconnect brings 0.
        GamesHelper.onStart();
        frames(1.1f);
        assertEquals(2, GamesHelper.signInState);
        GamesHelper.onStop();
        GoogleApiClient.serviceAvailable = false;
        GamesHelper.connect();
        frames(1.1f);
        assertEquals(1, GamesHelper.signInState);
        assertFalse(GamesHelper.isSignedOut());
        GamesHelper.disconnect();
        frames(1.1f);
        assertEquals(0, GamesHelper.signInState);
    }

    @Test
    public void killsAndProgressReachTheGamesServiceOncePerBatch () throws Exception {
        // Signed in at progress 2 and highestStage 4, opening the pause menu with three pending
        // kills reports them: 3 steps on achievement 1, 7 unlocked but not 8, leaderboard 1 at 5
        // and leaderboard 2 at 3; unlockProgressAchievements then adds 3 on achievement 3.
        GamesHelper.onStart();
        GameData.progress = 2;
        GameData.highestStage = 4;
        openBattle();
        BattleState.view.pendingCount = 3;
        touch(ACTION_DOWN, 680, 400);
        assertEquals(3, (int) Games.f.steps.get("YOUR_ACHIEVEMENT_ID_1"));
        assertTrue(Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_7"));
        assertFalse(Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_8"));
        assertEquals(5L, (long) Games.h.scores.get("YOUR_LEADERBOARD_ID_1"));
        assertEquals(3L, (long) Games.h.scores.get("YOUR_LEADERBOARD_ID_2"));
        GamesHelper.unlockProgressAchievements();
        assertEquals(3, (int) Games.f.steps.get("YOUR_ACHIEVEMENT_ID_3"));

        // kills made on the field are reported when the stage changes
        tap(212, 314);
        // The resume tap comes first, then the hero enters the field and kills one soldier with
        // four basic taps.
        toField();
        Unit hero = BattleState.view.hero;
        Soldier soldier = soldierAt(hero.position.x + 100, 0);
        for (int step = 0; step < 4; step++) {
            tap(660, 68);
            frames(0.15f);
        }
        assertTrue(soldier.isDead());
        // This batch, reported when the hero returns through getTargetA, must raise achievements 1
        // to 3 to 3 plus kills.
        int kills = BattleState.view.pendingCount;
        hero.position.x = BattleState.getTargetA();
        tap(360, 348);
        frames(2.5f);
        for (int i = 1; i <= 3; i++) {
            assertEquals(3 + kills, (int) Games.f.steps.get("YOUR_ACHIEVEMENT_ID_" + i));
        }
        // A further call adds nothing to achievement 1, so a batch is reported once.
        GamesHelper.unlockProgressAchievements();
        assertEquals(3 + kills, (int) Games.f.steps.get("YOUR_ACHIEVEMENT_ID_1"));
    }

    @Test
    public void achievementsUnlockAtTheirProgressThresholds () {
        // At progress 14 with every item unlocked, 5 and 8 unlock but 4 and 6 do not; at 49, 9 and
        // 4 follow, and no steps are recorded while pendingCount is 0.
        GamesHelper.onStart();
        GameData.progress = 14;
        for (int i = 0; i < 8; i++) {
            GameData.unlockedItems[i] = true;
        }
        GamesHelper.unlockProgressAchievements();
        assertTrue(Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_8") && Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_5"));
        assertFalse(Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_4") || Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_6"));
        GameData.progress = 49;
        GamesHelper.unlockProgressAchievements();
        assertTrue(Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_9") && Games.f.unlocked.contains("YOUR_ACHIEVEMENT_ID_4"));
        assertTrue(Games.f.steps.isEmpty());
    }

    @Test
    public void signedOutNothingIsReportedAndTheKillsWait () {
        // Signed out, nothing is recorded and pendingCount keeps its 2 kills.
        BattleState.view.pendingCount = 2;
        GamesHelper.unlockProgressAchievements();
        GamesHelper.submitStats();
        assertTrue(Games.f.steps.isEmpty() && Games.h.scores.isEmpty());
        assertEquals(2, BattleState.view.pendingCount);
    }

    @Test
    public void soundsPlayOnlyWhileTheSoundIsOn () throws Exception {
        // Turning sound off with the menu button plays nothing; turning it on plays exactly one
        // sound.
        int sounds = playedSounds();
        tap(296, 130);
        assertEquals(sounds, playedSounds());
        tap(296, 130);
        assertEquals(sounds + 1, playedSounds());
    }

    @Test
    public void theBattleMusicLoopsWhilePlayingAndStopsInTheMenusAndWhenTheAppPauses () throws Exception {
        // The MediaPlayer inside GameAssets.menuMusic, read by reflection, is the player the
        // asserts follow.
        MediaPlayer music = ReflectionHelpers.getField(GameAssets.menuMusic, "mediaPlayer");
        assertFalse(music.isPlaying());
        openBattle();
        assertTrue(music.isPlaying() && music.isLooping());
        // Pausing the battle stops it and resuming starts it; an activity pause stops it until the
        // pause menu's resume tap, and leaving for the main menu stops it.
        touch(ACTION_DOWN, 680, 400);
        assertFalse(music.isPlaying());
        tap(212, 314);
        assertTrue(music.isPlaying());
        start.controller.pause();
        assertFalse(music.isPlaying());
        start.controller.resume();
        tap(212, 314);
        assertTrue(music.isPlaying());
        touch(ACTION_DOWN, 680, 400);
        tap(508, 166);
        frames(0.5f);
        assertFalse(music.isPlaying());
    }
}
