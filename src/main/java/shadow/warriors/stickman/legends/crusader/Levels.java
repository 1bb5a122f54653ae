/*
 * Turns GameData's experience and spending totals into level and rank progress, using two
 * cumulative threshold tables of 100 entries built once when the class loads. Index i holds the
 * total needed to reach step i. Steps 0 to 99 are valid, and 99 is treated as the cap.
 */
package shadow.warriors.stickman.legends.crusader;

public class Levels {
    
    public static final int[] levelThresholds = buildLevelThresholds();
    public static final int[] rankThresholds = buildRankThresholds();

    public static int expToNextLevel() {
        // At the cap this returns 0 instead of reading index 100. Otherwise, for example, progress
        // 1 needs 2600 - 1200 = 1400.
        return GameData.progress == 99 ? 0 : levelThresholds[GameData.progress + 1] - levelThresholds[GameData.progress];
    }

    public static int expIntoLevel() {
        return GameData.experience - levelThresholds[GameData.progress];
    }

    public static int pointsToNextRank() {
        return GameData.upgradeLevel == 99 ? 0 : rankThresholds[GameData.upgradeLevel + 1] - rankThresholds[GameData.upgradeLevel];
    }

    public static int pointsIntoRank() {
        return GameData.totalSpent - rankThresholds[GameData.upgradeLevel];
    }

    public static boolean canLevelUp() {
        // Strictly greater, so experience exactly at the threshold does not level up yet.
        return GameData.progress != 99 && GameData.experience > levelThresholds[GameData.progress + 1];
    }

    public static boolean canRankUp() {
        // Uses the same strict comparison and cap as canLevelUp, applied to totalSpent and
        // rankThresholds.
        return GameData.upgradeLevel != 99 && GameData.totalSpent > rankThresholds[GameData.upgradeLevel + 1];
    }

    private static int[] buildLevelThresholds() {
        int[] levels = new int[100];
        levels[0] = 0;
        for (int i = 1; i < 100; i++) {
            // Each step costs 200 more than the last, giving 1200, 2600, 4000 and so on up to
            // 1,089,000 at index 99, well within int range.
            levels[i] = levels[i - 1] + 1000 + 200 * i;
        }
        return levels;
    }

    private static int[] buildRankThresholds() {
        int[] levels = new int[100];
        levels[0] = 0;
        for (int i = 1; i < 100; i++) {
            // Each step costs 400 more than the last, giving 800, 2000, 3600 and so on up to
            // 2,019,600 at index 99.
            levels[i] = levels[i - 1] + 400 + 400 * i;
        }
        return levels;
    }
}
