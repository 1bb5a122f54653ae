/*
 * Applies civilization-based multipliers to integer stats, and clamps the player's health and
 * energy to newly computed maxima. Each boost method looks up GameData.civilization's row in
 * bonusTable. It multiplies its input when that row contains the method's bonus type, and
 * otherwise returns it unchanged.
 */
package shadow.warriors.stickman.legends.crusader;

public class Perks {

    /**
     * Each row holds two bonus types (0–5) and is indexed by GameData.civilization, so civilization
     * must be 0–7.
     */
    public static final int[][] bonusTable = {
            {0, 1},
            {5, 0},
            {5, 1},
            {3, 0},
            {3, 1},
            {3, 5},
            {3, 4},
            {2, 3},
    };

    public static int boostType0 (int damage) {
        int civilization = GameData.civilization;
        for (int i = 0; i < 2; i++) {
            if (bonusTable[civilization][i] == 0) {
                // The compound assignment casts back to int and truncates: 7 * 1.5 = 10.5 becomes
                // 10.
                damage *= 1.5f;
                break;
            }
        }
        return damage;
    }

    public static int boostType1 (int damage) {
        int civilization = GameData.civilization;
        for (int i = 0; i < 2; i++) {
            if (bonusTable[civilization][i] == 1) {
                damage *= 1.5f;
                break;
            }
        }
        return damage;
    }

    public static int boostType2Or3 (int damage, boolean archer) {
        int civilization = GameData.civilization;
        for (int i = 0; i < 2; i++) {
            // Archers get x2 from type 2 and non-archers get x1.5 from type 3. Row {2, 3} gives
            // archers x2 at i = 0 and others x1.5 at i = 1, while row {3, 0} leaves archers
            // unboosted.
            if (bonusTable[civilization][i] == 2 && archer) {
                damage *= 2;
                break;
            }
            if (bonusTable[civilization][i] == 3 && !archer) {
                damage *= 1.5f;
                break;
            }
        }
        return damage;
    }

    public static int boostType4 (int damage) {
        int civilization = GameData.civilization;
        for (int i = 0; i < 2; i++) {
            // Only row 6, {3, 4}, contains type 4. Unit.spawn passes 400 here and gets 600 for
            // that row.
            if (bonusTable[civilization][i] == 4) {
                damage *= 1.5f;
                break;
            }
        }
        return damage;
    }

    public static int boostType5 (int damage) {
        int civilization = GameData.civilization;
        for (int i = 0; i < 2; i++) {
            if (bonusTable[civilization][i] == 5) {
                damage *= 1.5f;
                break;
            }
        }
        return damage;
    }

    public static void refreshLimits() {
        GameData.currentMaxHealth = GameData.calcMaxHealth();
        // Clamped after the new maximum is computed, so the health Unit.loadStats takes from
        // previousMaxHealth does not exceed currentMaxHealth.
        GameData.previousMaxHealth = GameData.previousMaxHealth > GameData.currentMaxHealth ? GameData.currentMaxHealth : GameData.previousMaxHealth;
        GameData.maxEnergy = GameData.calcMaxEnergy();
        // Energy is likewise capped at the new maximum; this line never raises it.
        GameData.energy = GameData.energy > GameData.maxEnergy ? GameData.maxEnergy  : GameData.energy;
        GameData.energyRegenInterval = GameData.calcEnergyRegenInterval();
    }
}
