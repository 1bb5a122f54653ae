/*
 * Wraps a PlayGamesHelper for Google Play Games sign-in, achievements and leaderboards. init must
 * run first: it stores the activity, creates the helper only if gamesClient is still null, and
 * registers a listener that only logs. update polls the connection about once per second and
 * caches the result in signInState. showAchievements and showLeaderboards first push progress from
 * GameData and BattleState, then open the Play Games screen only when signed in. The status checks
 * lock the activity, the same object AdManager locks.
 */
package shadow.warriors.stickman.legends.crusader;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

public class GamesHelper {

    public static shadow.engine.games.PlayGamesHelper gamesClient;
    public static Activity activity;
    /**
     * Values are 0 for signed out, 1 for error and 2 for signed in, as set by updateSignInState.
     */
    public static int signInState;

    /**
     * Accumulates deltaTime. update resets it to 0 each time it passes 1, dropping the remainder.
     */
    public static float syncTimer = 0;

    public static void init(Activity context) {
        activity = context;
        signInState = 0;

        // A helper from an earlier init is reused, but setup still runs again with a new listener.
        if (gamesClient == null) {
            gamesClient = new shadow.engine.games.PlayGamesHelper(context, 1);
            gamesClient.setDebugLogEnabled(false);
            gamesClient.setShowErrorDialogs(false);
        }

        gamesClient.setup(new shadow.engine.games.PlayGamesHelper.Listener() {
            @Override
            public void onSignInFailed () {
                GameData.log("onSignInFailed()");
            }

            @Override
            public void onSignInSucceeded () {
                GameData.log("onSignInSucceeded()");
            }
        });
    }

    public static void update(float deltaTime) {
        syncTimer += deltaTime;
        // Example: at 0.016 per frame the sum first exceeds 1 on the 63rd frame (1.008), then
        // restarts from 0.
        if (syncTimer > 1) {
            syncTimer = 0f;
            updateSignInState();
        }
    }

    public static void onStart() {
        gamesClient.onStart();
    }

    public static void onStop() {
        gamesClient.onStop();
    }

    public static void onActivityResult(int request, int response, Intent data) {
        gamesClient.onActivityResult(request, response, data);
    }

    public static void connect() {
        gamesClient.connect(activity);
    }

    public static void disconnect() {
        gamesClient.disconnect();
    }

    public static boolean isConnected () {
        synchronized (activity) {
            return gamesClient.isConnected();
        }
    }

    public static boolean isSignedIn() {
        synchronized (activity) {
            return gamesClient.isConnected() && gamesClient.getApiClient().d();
        }
    }

    public static boolean hasError() {
        synchronized (activity) {
            return gamesClient.getApiClient().e();
        }
    }

    public static boolean isSignedOut() {
        synchronized (activity) {
            // isSignedIn and hasError take the same monitor again. Java monitors are reentrant, so
            // this does not block.
            return !isSignedIn() && !hasError();
        }
    }

    public static void updateSignInState() {
        // Signed in takes priority over an error, and the state falls back to 0 when neither
        // holds.
        if (isSignedIn()) {
            signInState = 2;
        } else if (hasError()) {
            signInState = 1;
        } else {
            signInState = 0;
        }
    }

    public static void unlockAchievement(String name) {
        Games.f.a(gamesClient.getApiClient(), name);
    }

    public static void incrementAchievement(String name, int steps) {
        // Zero or negative steps are skipped, so an empty pending count sends nothing.
        if (steps > 0) {
            Games.f.a(gamesClient.getApiClient(), name, steps);
        }
    }

    public static boolean showAchievements() {
        // Progress is pushed even when the screen will not open.
        unlockProgressAchievements();
        if (isSignedIn()) {
            activity.startActivityForResult(Games.f.a(gamesClient.getApiClient()), 413);
            return true;
        }
        return false;
    }

    public static void unlockProgressAchievements() {
        // Needs only a connection, not the stricter isSignedIn check used before opening screens.
        if (!isConnected()) {
            return;
        }
        incrementAchievement("YOUR_ACHIEVEMENT_ID_1", BattleState.view.pendingCount);
        incrementAchievement("YOUR_ACHIEVEMENT_ID_2", BattleState.view.pendingCount);
        incrementAchievement("YOUR_ACHIEVEMENT_ID_3", BattleState.view.pendingCount);
        // Reset after the three increments so the same pending count is not added again on the
        // next call.
        BattleState.view.pendingCount = 0;

        if (GameData.allSkillsOwned()) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_4");
        }
        if (GameData.allItemsUnlocked()) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_5");
        }
        if (GameData.allLevelsUnlocked()) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_6");
        }

        // progress is zero-based here, so these unlock at stored progress values 2, 14 and 49.
        if (GameData.progress + 1 >= 3) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_7");
        }
        if (GameData.progress + 1 >= 15) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_8");
        }
        if (GameData.progress + 1 >= 50) {
            unlockAchievement("YOUR_ACHIEVEMENT_ID_9");
        }
    }

    public static boolean showLeaderboards() {
        submitStats();
        if (isSignedIn()) {
            activity.startActivityForResult(Games.h.a(gamesClient.getApiClient()), 134);
            return true;
        }
        return false;
    }

    public static void submitScore(String leaderboardId, int score) {
        Games.h.a(gamesClient.getApiClient(), leaderboardId, score);
    }

    public static void submitStats() {
        if (!isConnected()) {
            return;
        }

        // Stage and level are stored zero-based and submitted one-based; score and bossKills are
        // submitted unchanged.
        int highestStage = GameData.highestStage + 1;
        int highestLevel = GameData.progress + 1;
        int highestScore = GameData.score;
        int highestWave = GameData.bossKills;

        submitScore("YOUR_LEADERBOARD_ID_1", highestStage);
        submitScore("YOUR_LEADERBOARD_ID_2", highestLevel);
        submitScore("YOUR_LEADERBOARD_ID_3", highestScore);
        submitScore("YOUR_LEADERBOARD_ID_4", highestWave);
    }
}
