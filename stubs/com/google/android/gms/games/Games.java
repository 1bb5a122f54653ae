package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play Games, under the member names the game calls: f holds the
 * achievements, h the leaderboards. They keep what the game unlocks, increments and submits, so
 * that it can be read back; their screens are intents that nothing on this machine answers.
 */
public final class Games {

    public static final Achievements f = new Achievements();
    public static final Leaderboards h = new Leaderboards();

    public static class Achievements {

        public final Set<String> unlocked = new HashSet<>();
        public final Map<String, Integer> steps = new HashMap<>();

        public void a (GoogleApiClient client, String id) {
            unlocked.add(id);
        }

        public void a (GoogleApiClient client, String id, int steps) {
            this.steps.merge(id, steps, Integer::sum);
        }

        public Intent a (GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }

    public static class Leaderboards {

        /**
         * The best score submitted to each leaderboard.
         */
        public final Map<String, Long> scores = new HashMap<>();

        public Intent a (GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        public void a (GoogleApiClient client, String id, long score) {
            scores.merge(id, score, Math::max);
        }
    }
}
