/*
 * Checks the menus by tapping screen points: the main menu's first row, and after the arrow slides
 * it, the games row. It also covers the sign-in question and popups and the battle's pause and end
 * menus. Sign-in results come from GamesHelper, saved flags from the save file's lines, and opened
 * achievement or leaderboard screens from the activity's next started intent and its request code.
 * pauseBattle and endBattle build on openBattle, and each asserts the screenState it must reach, 1
 * for pause and 2 for the end menu.
 */
package shadow.warriors.stickman.legends.crusader;

import static android.view.MotionEvent.ACTION_DOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main menu and the battle's pause and end menus, through their screens' touch paths.
 */
public class MenusTest extends GameTest {

    /**
     * The activity's Robolectric shadow, which records intents started for a result.
     */
    ShadowActivity activity () {
        return shadowOf(main);
    }

    /**
     * The tap at (424, 130) is the arrow, and 0.5 s lets the row finish sliding before the next
     * tap.
     */
    void toGamesRow () throws Exception {
        tap(424, 130);
        frames(0.5f);
    }

    @Test
    public void theSoundButtonTogglesTheSound () throws Exception {
        // No frames follow the taps, so the toggle must happen within the tap's own frames.
        tap(296, 130);
        assertFalse(GameData.soundEnabled);
        tap(296, 130);
        assertTrue(GameData.soundEnabled);
    }

    @Test
    public void theArrowSlidesTheRowToTheGamesRowAndBack () throws Exception {
        toGamesRow();
        MainMenuScreen menu = (MainMenuScreen) screen();
        // After the slide the menu is in confirmMode with Scroll.position at 130; tapping (168,
        // 130) there slides back and clears it.
        assertTrue(menu.confirmMode);
        assertEquals(130, Scroll.position, 0);
        tap(168, 130);
        frames(0.5f);
        assertFalse(menu.confirmMode);
    }

    @Test
    public void theGamesRowSignsInOpensAchievementsAndLeaderboardsAndSignsOut () throws Exception {
        toGamesRow();
        tap(552, 130);
        frames(0.1f);
        assertTrue(GamesHelper.isSignedIn());
        assertTrue(GameData.autoSignIn);
        assertEquals("true", saved().get(1));
        tap(296, 130);
        frames(0.05f);
        // Code 413 is the achievements screen and 134 the leaderboards; each read takes the intent
        // from the shadow, so the next read sees only the next one started.
        assertEquals(413, activity().getNextStartedActivityForResult().requestCode);
        tap(424, 130);
        frames(0.05f);
        assertEquals(134, activity().getNextStartedActivityForResult().requestCode);
        tap(552, 130);
        assertFalse(GamesHelper.isSignedIn());
        assertEquals("false", saved().get(1));
    }

    @Test
    public void signedOutTheAchievementsButtonAsksToSignIn () throws Exception {
        toGamesRow();
        // Signed out, the achievements point opens a dialog instead, and no intent is started.
        tap(296, 130);
        assertTrue(((MainMenuScreen) screen()).showingDialog);
        assertNull(activity().getNextStartedActivityForResult());
    }

    @Test
    public void exitFinishesTheActivity () throws Exception {
        // In the first row, (552, 130) exits and must leave the activity finishing.
        tap(552, 130);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstPlayAsksTheSignInQuestionAndYesSignsIn () throws Exception {
        // signInQuestionPending is true from the reset, so the first play tap opens the question;
        // (260, 162) is Yes and (460, 162) No.
        tap(168, 130);
        assertTrue(((MainMenuScreen) screen()).showingDialog);
        tap(260, 162);
        frames(0.1f);
        assertTrue(GamesHelper.isSignedIn());
        assertEquals("true", saved().get(1));
        // With the question answered, the same tap now opens the battle.
        tap(168, 130);
        frames(0.5f);
        assertTrue(screen() instanceof CampaignScreen);
    }

    @Test
    public void noIsSavedAndDoesNotSignIn () throws Exception {
        tap(168, 130);
        tap(460, 162);
        frames(0.1f);
        assertFalse(GamesHelper.isSignedIn());
        // No saves "false" in both of the file's first two lines and leaves the player in the main
        // menu.
        assertEquals("false", saved().get(0));
        assertEquals("false", saved().get(1));
        assertTrue(screen() instanceof MainMenuScreen);
    }

    CampaignScreen pauseBattle () throws Exception {
        CampaignScreen battle = openBattle();
        // A down alone at (680, 400) pauses, without an up.
        touch(ACTION_DOWN, 680, 400);
        assertEquals(1, battle.screenState);
        return battle;
    }

    @Test
    public void thePauseMenuResumesTogglesTheSoundAndRetries () throws Exception {
        CampaignScreen battle = pauseBattle();
        // Sound toggle, resume and retry sit on row y 314: 508 turns sound off, 212 resumes, and
        // after pausing again 360 retries, leaving screenState 0.
        tap(508, 314);
        assertFalse(GameData.soundEnabled);
        tap(212, 314);
        assertEquals(0, battle.screenState);
        touch(ACTION_DOWN, 680, 400);
        tap(360, 314);
        assertEquals(0, battle.screenState);
    }

    @Test
    public void thePauseMenuOpensAchievementsAndLeaderboardsWhenSignedIn () throws Exception {
        // onStart signs in before the battle, so in the pause menu's row at y 166 the points 212
        // and 360 open the screens directly.
        GamesHelper.onStart();
        pauseBattle();
        tap(212, 166);
        frames(0.05f);
        assertEquals(413, activity().getNextStartedActivityForResult().requestCode);
        tap(360, 166);
        frames(0.05f);
        assertEquals(134, activity().getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void thePauseMenuGoesToTheMainMenu () throws Exception {
        pauseBattle();
        // (508, 166) leads to the main menu after a 0.5 s transition.
        tap(508, 166);
        frames(0.5f);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void signedOutTheSignInPopupsYesSignsInAndIsSaved () throws Exception {
        CampaignScreen battle = pauseBattle();
        tap(212, 166);
        frames(0.05f);
        assertTrue(battle.showPopup);
        tap(260, 162);
        frames(0.05f);
        assertFalse(battle.showPopup);
        assertTrue(GamesHelper.isSignedIn());
        assertEquals("true", saved().get(1));
    }

    @Test
    public void signedOutTheSignInPopupsNoIsSavedAndDoesNotSignIn () throws Exception {
        CampaignScreen battle = pauseBattle();
        // The leaderboards point raises the same popup; No at (460, 162) closes it, stays signed
        // out and saves "false".
        tap(360, 166);
        frames(0.05f);
        tap(460, 162);
        frames(0.05f);
        assertFalse(battle.showPopup);
        assertFalse(GamesHelper.isSignedIn());
        assertEquals("false", saved().get(1));
    }

    CampaignScreen endBattle () throws Exception {
        CampaignScreen battle = openBattle();
        // die() kills the hero at once; 1.2 s is enough for the end menu to open.
        BattleState.view.hero.die();
        frames(1.2f);
        assertEquals(2, battle.screenState);
        return battle;
    }

    @Test
    public void theEndMenuRetriesAndGoesToTheMainMenu () throws Exception {
        CampaignScreen battle = endBattle();
        // Retry at (168, 130) must build a new CampaignScreen with an active hero, and (552, 130)
        // returns to the main menu.
        tap(168, 130);
        frames(0.5f);
        assertTrue(screen() instanceof CampaignScreen && screen() != battle);
        assertTrue(BattleState.view.hero.isActive());
        endBattle();
        tap(552, 130);
        frames(0.5f);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void theEndMenuOpensAchievementsAndLeaderboardsOrAsksToSignIn () throws Exception {
        CampaignScreen battle = endBattle();
        // Signed out, (424, 130) raises the popup; after Yes, (296, 130) opens code 413 and (424,
        // 130) starts an intent whose action ends in LEADERBOARDS.
        tap(424, 130);
        frames(0.05f);
        assertTrue(battle.showPopup);
        tap(260, 162);
        frames(0.05f);
        tap(296, 130);
        frames(0.05f);
        assertEquals(413, activity().getNextStartedActivityForResult().requestCode);
        tap(424, 130);
        frames(0.05f);
        Intent leaderboards = activity().getNextStartedActivityForResult().intent;
        assertTrue(leaderboards.getAction().endsWith("LEADERBOARDS"));
    }
}
