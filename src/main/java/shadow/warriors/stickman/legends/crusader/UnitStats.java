/*
 * Parallel stat tables indexed by unit type 0 to 7, each array eight long, read through accessors
 * by the shop screen and by projectiles. Type 0, the basic attack, is handled separately:
 * SpriteSequence scales its cost, its max count comes from the selected weapon and its id from a
 * pattern code.
 */
package shadow.warriors.stickman.legends.crusader;

public class UnitStats {
    private static final int[] energyCosts = new int[]{ 0, 50, 100,
            0, 400, 200, 400, 800 };
    public static final int[] costs = new int[]{ 10, 10, 150,
            0, 800, 0, 99999, 2000 };
    public static final int[] knockbackForces = new int[]{ 200, 900, 200,
            0, 600, 900, 0, 600 };
    public static final int[] multipliers = new int[]{ 2, 0, 1, // Multipliers
            0, 1, 0, 1, 1 };
    public static final int[] speeds = new int[]{ 0, 0, 1000, // Speeds
            0, 1000, 0, 1000, 1000 };
    public static final float[] cooldowns = new float[]{ 0.075f, 0.1f, 0.1f,
            0.1f, 0.1f, 0.1f, 0.1f, 0.1f };
    public static final float[] scales = new float[]{ 0.3f, 0.3f, 0.3f,
            0.3f, 0.3f, 0.5f, 0.3f, 0.3f };
    public static final int[] offsetY = new int[]{ 114, -500, 74, // Y offsets
            -500, 54, -500, 74, 54 };
    public static final int[] offsetX = new int[]{ 0, 0, 120, // X offsets
            0, 60, 0, 120, 60 };
    public static final boolean[] airborne = new boolean[]{ false, false, true,
            false, true, false, true, true };
    public static final int[] requiredLevels = new int[]{ 1, 1, 1, // Required
            4, 7, 11, 15, 20 };

    public static int getEnergyCost(int type) {
        return energyCosts[type];
    }

    public static int getAdjustedCost(int type) {
        int cost = costs[type];

        if (isBasicAttack(type)) {
            cost = SpriteSequence.scaledDamage(cost);
        }

        // Perks receives the basic-attack flag along with the cost; other types pass costs[type]
        // unscaled.
        return Perks.boostType2Or3(cost, isBasicAttack(type));
    }

    public static int getMaxCount(int type) {
        if (type == 0) {
            return SpriteSequence.sumDamage(GameData.selectedWeapon);
        } else  {
            // A zero multiplier means the raw cost is used: type 4 gives 800 * 1 = 800, while type
            // 1 gives 10.
            return multipliers[type] == 0 ? costs[type] : costs[type] * multipliers[type];
        }
    }

    public static int getTypeBonus(int type) {
        switch (type) {
            // Fixed per type, except type 0, whose value comes from SpriteSequence.
            case 0: return SpriteSequence.getParity();
            case 1:
            case 3:
            case 5: return 2;
            case 2: return 1;
            case 4: return 0;
            case 6: return 1;
            case 7: return 0;
            default: return 0;
        }
    }

    public static int getResolvedId(int index) {
        return isBasicAttack(index) ? SpriteSequence.getPatternCode() : index;
    }

    public static boolean isBasicAttack(int type) {
        return type == 0;
    }

    public static boolean isAirborne(int type) {
        return airborne[type];
    }

    public static boolean isUnlocked(int type) {
        // Progress is compared plus one: progress 3 gives 4, which unlocks types 0 to 3 (required
        // level 4 or less) but not type 4, which needs 7.
        return GameData.progress + 1 >= requiredLevels[type];
    }
}
