/*
 * Tracks a four-step attack combo in static state and looks up per-step damage, size and pattern
 * codes for the selected weapon. nextFrame steps the combo and advance times it out. The lookup
 * methods read frameIndex, which keeps the last step even after a reset.
 */
package shadow.warriors.stickman.legends.crusader;

public class SpriteSequence {

  public static final int[][] hitFlags = {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
  // Code per weapon and frame
  public static final int[][] patternTable = {{0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}, {0, 1, 0, 3}};
  // Damage multiplier table [weapon][frame]
  public static final int[][] damageTable = {{1, 1, 1, 3}, {1, 1, 1, 6}, {2, 2, 2, 7}, {3, 3, 3, 9}, {4, 4, 4, 12}, {5, 5, 5, 16}, {6, 6, 6, 21}, {7, 7, 7, 27}};
  // Size per weapon and frame
  public static final int[][] sizeTable = {{160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}, {160, 160, 160, 192}};
  public static float frameTimer = 0.0f;
  public static int frameIndex = 0;
  public static int frameCount = 0;

  public static int getFrameCount(int seqIdx) {
    return hitFlags[seqIdx].length;
  }

  /**
   * With hitType 0, the current count becomes frameIndex and its hitFlags entry is returned, and
   * after the fourth step the count wraps to 0. Any other hitType restarts the combo and is
   * returned unchanged.
   */
  public static int nextFrame(int seqIdx, int hitType) {
    int result = hitType;
    if (hitType == 0) {
      frameIndex = frameCount;
      result = hitFlags[seqIdx][frameIndex];
      frameTimer = 0.0f;
      frameCount++;
      if (frameCount >= getFrameCount(seqIdx)) {
        reset();
      }
    } else {
      reset();
    }
    return result;
  }

  public static void reset() {
    frameTimer = 0.0f;
    frameCount = 0;
  }

  /**
   * Once a combo has started, half a second without a nextFrame call resets the count.
   */
  public static void advance(float dt) {
    if (frameCount > 0) {
      frameTimer += dt;
      if (frameTimer >= 0.5f) {
        reset();
      }
    }
  }

  public static int getParity() {
    return frameIndex % 2 == 0 ? 0 : 1;
  }

  /**
   * For weapon 2 on the fourth step with multiplier 2, this gives 7 * 2 = 14.
   */
  public static int scaledDamage(int upgradeMult) {
    return damageTable[GameData.selectedWeapon][frameIndex] * upgradeMult;
  }

  public static int getPatternCode() {
    return patternTable[GameData.selectedWeapon][frameIndex];
  }

  /**
   * Indexes damageTable by seqIdx rather than by the selected weapon. With every hitFlags entry 0,
   * seqIdx 0 sums to costs[0] * (1 + 1 + 1 + 3) = costs[0] * 6.
   */
  public static int sumDamage(int seqIdx) {
    int total = 0;
    for (int i = 0; i < hitFlags[seqIdx].length; i++) {
      if (hitFlags[seqIdx][i] == 0) {
        total += UnitStats.costs[0] * damageTable[seqIdx][i];
      }
    }
    return total;
  }

  public static int getSize() {
    return sizeTable[GameData.selectedWeapon][frameIndex];
  }
}
