package shadow.warriors.stickman.legends.crusader;

public class BattleState {

  // X positions for the two sides of each pattern
  public static final int[] targetsA = new int[]{200, 200, 3600, 3600, 7000, 7000};
  public static final int[] targetsB = new int[]{3600, 7000, 200, 7000, 200, 3600};
  // Pattern index for each stage, taken modulo 20
  public static final int[] pattern = new int[]{1, 1, 4, 0, 3, 4, 2, 1, 5, 2, 4, 0, 5, 3, 1, 2, 4, 3, 0, 5};
  // Values per two stages, capped at the tenth entry
  public static final int[] minSoldiers = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
  public static final int[] maxSoldiers = new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
  public static BattleScene view = new BattleScene();
  public static int state = 0;
  public static int currentIndex;
  public static boolean inHit = false;
  public static boolean wasTapped = false;

  public static float distance(float a, float b) {
    float d = a - b;
    return d < 0.0f ? d * -1.0f : d;
  }

  public static int phase() {
    // Cycles 0, 1, 2 every ten stages; stage 25 gives 25 / 10 = 2, then 2 % 3 = 2.
    return GameData.stage / 10 % 3;
  }

  public static void advance(boolean edge) {
    boolean nextSide = false;
    switch (state) {
      case 0:
        inHit = true;
        // With no pending tap, case 0 falls through into default and still sets nextSide.
        if (wasTapped) {
          wasTapped = false;
          GameData.stage++;
          // highestStage keeps the highest stage ever reached.
          GameData.highestStage = GameData.stage > GameData.highestStage ? GameData.stage : GameData.highestStage;
          nextSide = true;

          break;
        }

      default:
        nextSide = true;

        break;
      case 1:
        inHit = true;
        state = 1;
        break;
      case 2:
        inHit = false;
        state = 1;
        nextSide = true;
        break;
      case 3:
        inHit = false;
        state = 1;
        // Case 3 leaves nextSide false, so the hero is placed at the targetsB position.
        GameData.stage--;
    }
    view.reset();
    if (inHit) {
      if (edge) {
        view.hero.position.x = 360.0f;
        view.hero.updateBounds();
      } else {
        view.hero.position.x = nextSide ? 148.0f : 572.0f;
        view.hero.updateBounds();
      }
    } else {
      // pattern holds only 0 to 5, matching the six entries of targetsA and targetsB.
      currentIndex = pattern[GameData.stage % 20];
      view.hero.position.x = nextSide ? targetsA[currentIndex] : targetsB[currentIndex];
      view.hero.updateBounds();
    }
    // The bounds span 720 units centred on the hero; a hero at 3600 gives 3240 to 3960.
    view.leftBound = view.hero.position.x - 360.0f;
    view.rightBound = view.hero.position.x + 360.0f;
    if (view.hero.health <= 0) {
      view.hero.health = 1;
    }
  }

  public static boolean isFirstHalf() {
    return GameData.stage % 10 < 5;
  }

  public static int getMinSoldiers() {
    // For example, stage 7 gives index 3, so this returns 5 and getMaxSoldiers returns 10; the index
    // stays at 9 from stage 18 on.
    int idx = GameData.stage / 2 > 9 ? 9 : GameData.stage / 2;
    return minSoldiers[idx];
  }

  public static int getMaxSoldiers() {
    int idx = GameData.stage / 2 > 9 ? 9 : GameData.stage / 2;
    return maxSoldiers[idx];
  }

  public static void prepareNext() {
    state = inHit ? 3 : 1;
  }

  public static void handleTap() {
    if (inHit) {
      state = 2;
    } else {
      state = 0;
      // advance consumes wasTapped on its next call while state is 0.
      wasTapped = true;
    }
  }

  public static int getTopMargin() {
    return inHit ? 76 : 16;
  }

  public static int getOffset() {
    return inHit ? 644 : 7184;
  }

  public static int getTargetA() {
    return inHit ? 148 : targetsA[currentIndex];
  }

  public static int getTargetB() {
    return inHit ? 572 : targetsB[currentIndex];
  }

  public static boolean isAtTargetA() {
    // Being within 48 units of the target counts as arrived.
    return distance(BattleState.getTargetA(), BattleState.view.hero.position.x) < 48.0f;
  }

  public static boolean isAtTargetB() {
    return distance(BattleState.getTargetB(), BattleState.view.hero.position.x) < 48.0f;
  }

  public static boolean isNearCenter() {
    return distance(360.0f, BattleState.view.hero.position.x) < 144.0f;
  }

  public static int rollSoldierType() {
    int count = 1;
    // r is 0 to 99. r = 0 gives 2 unless a boss is blocked, in which case it gives 1. r = 1 to 4
    // gives 1, and anything higher gives 0.
    int r = GameData.random.nextInt(100);
    if (!BattleState.view.bossBlocked && r < 1) {
      count = 2;
    } else if (r >= 5) {
      count = 0;
    }
    return count;
  }

  public static int getLevelIndex() {
    // Same as min(stage / 2, 19); stage 45 gives 19.
    return GameData.stage / 2 > 19 ? 19 : GameData.stage / 2;
  }
}
