/*
 * Shows the splash image full-screen while GameAssets load, then switches to the main menu. update
 * uses firstFrame and loadPending as a three-step sequence, so one frame is presented before the
 * load starts.
 */
package shadow.warriors.stickman.legends.crusader;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.gl.Camera2D;
import shadow.framework.gl.SpriteBatcher;
import shadow.framework.impl.GLScreen;
import shadow.framework.impl.GameHost;

public class SplashScreen extends GLScreen {

  float elapsed = 0.0f;
  SpriteBatcher background = new SpriteBatcher(glGraphics, 5);
  Camera2D viewport = new Camera2D(glGraphics, 720.0f, 480.0f);
  boolean firstFrame = true;
  boolean loadPending = false;

  public SplashScreen(GameHost game) {
    super(game);
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void update(float dt) {
    // The events are fetched and discarded, so input during the splash has no effect.
    game.getInput().getTouchEvents();
    game.getInput().getKeyEvents();
    elapsed += dt;

    // Assets are loaded on the second frame; the main menu opens once a second has passed.
    if (firstFrame) {
      firstFrame = false;
      loadPending = true;
    } else if (loadPending) {
      GameAssets.load(glGame);
      loadPending = false;
    } else if (elapsed > 1.0f) {
      game.setScreen(new MainMenuScreen(glGame));
    }
  }

  @Override
  public void present(float dt) {
    GL10 gl = glGraphics.getGL();
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    viewport.setViewportAndMatrices();
    gl.glEnable(GL10.GL_TEXTURE_2D);
    background.beginBatch(GameAssets.splashTexture);
    // Centred at 360,240 and sized 720x480, the image fills the whole area set up by viewport.
    background.drawSprite(360.0f, 240.0f, 720.0f, 480.0f, GameAssets.splashImage);
    background.endBatch();
    gl.glDisable(GL10.GL_TEXTURE_2D);
  }

  @Override
  public void dispose() {
  }
}
