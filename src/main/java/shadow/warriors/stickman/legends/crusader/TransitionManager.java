/*
 * Runs a screen-change transition as a phase machine. Phase 2 covers the screen with a dots
 * animation; it then either goes to phase 3, which holds for 1.5 seconds after an interstitial is
 * shown, or straight to phase 4, which opens the next screen. reset starts phase 1, a 0.2-second
 * reveal that ends in the idle phase 0. drawTransition draws the overlay for the current phase,
 * shifted by the camera x, and updateTransition advances phaseTimer on each call.
 */
package shadow.warriors.stickman.legends.crusader;

import shadow.framework.impl.GameHost;

public class TransitionManager {

  public static int nextScreenType = 2;
  public static int phase = 0;
  public static float phaseTimer = 0.0f;
  private static boolean showBonus = false;
  public static boolean useFlag = false;

  public static void reset() {
    TransitionManager.phase = 1;
    TransitionManager.phaseTimer = 0.0f;
  }

  public static void drawTransition(GameHost gameHost, float cameraX) {
    switch (TransitionManager.phase) {
      case 1:
        gameHost.batcher.drawSprite(360.0f + cameraX, 240.0f, 720.0f, 480.0f, GameAssets.dotsReverseAnimation.getFrame(TransitionManager.phaseTimer, 1));
        break;
      case 2:
        gameHost.batcher.drawSprite(360.0f + cameraX, 240.0f, 720.0f, 480.0f, GameAssets.dotsAnimation.getFrame(TransitionManager.phaseTimer, 1));
        break;
      case 3:
      case 4:
        // Phases 3 and 4 show a fixed full frame, so the screen stays covered until the switch.
        gameHost.batcher.drawSprite(360.0f + cameraX, 240.0f, 720.0f, 480.0f, GameAssets.progressDots[9]);
    }
  }

  /**
   * showBonusAd only asks for an interstitial. Whether phase 3 runs depends on AdManager at the
   * end of phase 2.
   */
  public static void startTransition(boolean showBonusAd, int screenType) {
    showBonus = showBonusAd;
    TransitionManager.phase = 2;
    TransitionManager.phaseTimer = 0.0f;
    nextScreenType = screenType;
  }

  // Returns false only while no transition is running.
  public static boolean updateTransition(float dt) {
    // The timer grows even while idle, and reset and startTransition set it back to zero.
    TransitionManager.phaseTimer += dt;
    switch (TransitionManager.phase) {
      case 0:
        return false;
      case 1:
        if (TransitionManager.phaseTimer >= 0.2f) {
          TransitionManager.phaseTimer = 0.0f;
          TransitionManager.phase = 0;
        }
        break;
      case 2:
        if (TransitionManager.phaseTimer >= 0.2f) {
          TransitionManager.phaseTimer = 0.0f;
          if (showBonus && AdManager.tryShowInterstitial()) {
            TransitionManager.phase = 3;
          } else {
            TransitionManager.phase = 4;
          }
          // Cleared so that a later transition does not repeat the ad request.
          showBonus = false;
        }
        break;
      case 3:
        if (TransitionManager.phaseTimer >= 1.5f) {
          TransitionManager.phaseTimer = 0.0f;
          TransitionManager.phase = 4;
        }
        break;
      case 4:
        // A pending rating prompt overrides nextScreenType and opens the level select.
        if (GameData.consumeRatingPrompt()) {
          GameData.host.setScreen(new LevelSelectScreen(GameData.host));
        } else {
          switch (nextScreenType) {
            case 0:
              GameData.host.setScreen(new MainMenuScreen(GameData.host));
              break;
            case 1:
              GameData.host.setScreen(new LevelScreen(GameData.host, true));
              break;
            case 2:
              GameData.host.setScreen(new CampaignScreen(GameData.host, true, useFlag));
              // useFlag applies to one campaign screen only and is cleared once that screen is
              // built.
              useFlag = false;
          }
        }
    }
    return true;
  }
}
