/*
 * Runs the main menu. Its four buttons switch meaning with confirmMode, which flips each time
 * Scroll.update returns true. With confirmMode off they start transition 2, toggle sound, start a
 * backward scroll or forward a back press. With confirmMode on they scroll back, open achievements
 * or leaderboards, or sign in or out. A Yes/No sign-in dialog can cover the buttons, and every
 * sign-in choice is written into GameData and saved at once. Calls to GamesHelper are queued in
 * pending flags and run at the start of a later frame, once no transition is running and Scroll is
 * still.
 */
package shadow.warriors.stickman.legends.crusader;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import shadow.framework.impl.GameHost;
import shadow.geometry.Collision;
import shadow.geometry.Rect;
import shadow.geometry.Vector2;
import shadow.framework.gl.Camera2D;
import shadow.framework.gl.SpriteBatcher;
import shadow.framework.impl.GLScreen;
import shadow.framework.input.TouchEvent;

public class MainMenuScreen extends GLScreen
{
    SpriteBatcher spriteBatch;
    Camera2D camera;
    Vector2 touchPoint;
    /**
     * The buttons are 128 apart; present draws each icon at the rect's x plus 48, with its height
     * taken from Scroll.position.
     */
    Rect buttonOne;
    Rect buttonTwo;
    Rect buttonThree;
    Rect buttonFour;
    /**
     * Yes and No are hit-tested only while showingDialog is true.
     */
    Rect buttonYes;
    Rect buttonNo;
    /**
     * While true, only Yes and No respond, and present draws the dialog instead of the four icons.
     */
    boolean showingDialog;
    /**
     * Chooses which set of actions and icons the four buttons use.
     */
    boolean confirmMode;
    /**
     * Set during touch handling and acted on at the start of a later still frame, before that
     * frame's touches.
     */
    boolean pendingSignIn;
    boolean pendingAchievements;
    boolean pendingLeaderboards;

    public MainMenuScreen(GameHost activity)
    {
        super(activity);
        spriteBatch = glGame.batcher;
        camera = new Camera2D(glGraphics, 720, 480);
        touchPoint = new Vector2();
        buttonOne = new Rect(120, 82, 96, 96);
        buttonTwo = new Rect(248, 82, 96, 96);
        buttonThree = new Rect(376, 82, 96, 96);
        buttonFour = new Rect(504, 82, 96, 96);
        buttonYes = new Rect(160, 114, 200, 96);
        buttonNo = new Rect(360, 114, 200, 96);
        showingDialog = false;
        confirmMode = false;
        pendingSignIn = false;
        pendingAchievements = false;
        pendingLeaderboards = false;
        Analytics.pause();
        glGame.menuVisible = true;
        setup();

        // This runs only while firstMenuPending is still true. The constructor clears
        // firstMenuPending at the end, so menus built later skip this call.
        if (GameData.autoSignIn && GameData.firstMenuPending)
        {
            GamesHelper.onStart();
        }

        TransitionManager.reset();
        Scroll.setRange(130, -96);
        GameData.firstMenuPending = false;
    }

    private void setup()
    {
    }

    private void teardown()
    {
    }

    @Override
    public void resume()
    {
        setup();
    }

    @Override
    public void update(float deltaTime)
    {
        game.getInput().getKeyEvents();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Runs every frame, even while a transition or scroll is in progress.
        GamesHelper.update(deltaTime);

        if (!TransitionManager.updateTransition(deltaTime))
        {
            if (Scroll.update(deltaTime))
            {
                confirmMode = !confirmMode;
            }

            if (!Scroll.isMoving())
            {
                // pendingSignIn is set by Yes or by buttonFour when signed out. It delays
                // GamesHelper.onStart until the first still frame, and the return drops that
                // frame's touches.
                if (pendingSignIn)
                {
                    pendingSignIn = false;
                    GamesHelper.onStart();
                    return;
                }

                // Unlike pendingSignIn, these do not return, so touches in the same frame are
                // still handled.
                if (pendingAchievements)
                {
                    pendingAchievements = false;
                    GamesHelper.showAchievements();
                }

                if (pendingLeaderboards)
                {
                    pendingLeaderboards = false;
                    GamesHelper.showLeaderboards();
                }

                int touchEventsLength = touchEvents.size();

                for (int i = 0; i < touchEventsLength; i++)
                {
                    TouchEvent touchEvent = touchEvents.get(i);
                    touchPoint.set(touchEvent.x, touchEvent.y);
                    camera.touchToWorld(touchPoint);

                    // Only type 1 events act, with no press tracking. Most branches return, so
                    // after one action the rest of this frame's events are dropped.
                    if (touchEvent.type == 1)
                    {
                        if (!showingDialog)
                        {
                            if (Collision.contains(buttonOne, touchPoint))
                            {
                                if (confirmMode)
                                {
                                    GameAssets.playSound(GameAssets.whipSound);
                                    Scroll.startBackward();
                                    return;
                                }

                                GameAssets.playSound(GameAssets.keyPressSound);

                                // The flag is cleared as the dialog opens, so the question is
                                // asked once. After answering, buttonOne must be pressed again to
                                // start transition 2.
                                if (GameData.signInQuestionPending)
                                {
                                    GameData.signInQuestionPending = false;
                                    showingDialog = true;
                                    return;
                                }

                                TransitionManager.startTransition(false, 2);
                                return;
                            }

                            if (Collision.contains(buttonTwo, touchPoint))
                            {
                                if (confirmMode)
                                {
                                    GameAssets.playSound(GameAssets.keyPressSound);

                                    if (GamesHelper.isSignedIn())
                                    {
                                        pendingAchievements = true;
                                        return;
                                    }

                                    // The player is not signed in, so the sign-in dialog opens
                                    // instead; choosing Yes there queues the sign-in.
                                    showingDialog = true;
                                    return;
                                }

                                // This branch does not return, so later events in the same list
                                // are still checked.
                                GameData.soundEnabled = !GameData.soundEnabled;
                                toggleOption();
                                GameAssets.playSound(GameAssets.keyPressSound);
                            }
                            else if (Collision.contains(buttonThree, touchPoint))
                            {
                                if (confirmMode)
                                {
                                    GameAssets.playSound(GameAssets.keyPressSound);

                                    if (GamesHelper.isSignedIn())
                                    {
                                        pendingLeaderboards = true;
                                        return;
                                    }

                                    showingDialog = true;
                                    return;
                                }

                                GameAssets.playSound(GameAssets.whipSound);
                                Scroll.startBackward();
                                return;
                            }
                            else if (Collision.contains(buttonFour, touchPoint))
                            {
                                GameAssets.playSound(GameAssets.keyPressSound);

                                if (!confirmMode)
                                {
                                    // The back press is posted to the UI thread through
                                    // runOnUiThread instead of being called from this update.
                                    glGame.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            glGame.onBackPressed();
                                        }
                                    });
                                    return;
                                }

                                // Both branches clear soundEnabled and save. Signed out stores
                                // autoSignIn true and defers onStart through pendingSignIn.
                                // Otherwise it stores false and calls onStop at once.
                                if (GamesHelper.isSignedOut())
                                {
                                    GameData.signInQuestionPending = false;
                                    GameData.autoSignIn = true;
                                    GameData.save(game.getFileIO());
                                    pendingSignIn = true;
                                    return;
                                }

                                GameData.signInQuestionPending = false;
                                GameData.autoSignIn = false;
                                GameData.save(game.getFileIO());
                                GamesHelper.onStop();
                            }
                        }
                        else if (Collision.contains(buttonYes, touchPoint))
                        {
                            // Stores autoSignIn as true and saves before sign-in starts; onStart
                            // runs on the next still frame through pendingSignIn.
                            GameAssets.playSound(GameAssets.keyPressSound);
                            showingDialog = false;
                            GameData.signInQuestionPending = false;
                            GameData.autoSignIn = true;
                            GameData.save(game.getFileIO());
                            pendingSignIn = true;
                            return;
                        }
                        else if (Collision.contains(buttonNo, touchPoint))
                        {
                            GameAssets.playSound(GameAssets.keyPressSound);
                            showingDialog = false;
                            GameData.signInQuestionPending = false;
                            // With autoSignIn false, the constructor's automatic
                            // GamesHelper.onStart is skipped on the next start.
                            GameData.autoSignIn = false;
                            GameData.save(game.getFileIO());
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pause()
    {
        teardown();
    }

    @Override
    public void present(float deltaTime)
    {
        GL10 gl = glGraphics.getGL();
        camera.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        spriteBatch.beginBatch(GameAssets.gameScreenTexture);

        for (int y = 0; y < 4; ++y)
        {
            for (int x = 0; x < 8; ++x)
            {
                spriteBatch.drawSprite(48 + x * 96, 64 + y * 128, 96F, 128F, GameAssets.headerBanner);
            }
        }

        spriteBatch.drawSprite(360F, 328F, 480F, 232F, GameAssets.legendHeader);
        // The corner sprite is picked by using GamesHelper.signInState as an index into menuItems.
        spriteBatch.drawSprite(632F, 12F, 176F, 24F, GameAssets.menuItems[GamesHelper.signInState]);

        if (!showingDialog)
        {
            // The icons take their height from Scroll.position, so they move with the scroll.
            float y = Scroll.position;

            if (confirmMode)
            {
                spriteBatch.drawSprite(168F, y, 96F, 96F, GameAssets.iconSlot12);
                spriteBatch.drawSprite(296F, y, 96F, 96F, GameAssets.iconSlot7);
                spriteBatch.drawSprite(424F, y, 96F, 96F, GameAssets.iconSlot8);
                // In confirmMode the fourth icon follows the sign-in state, matching the sign-in
                // or sign-out action of buttonFour.
                spriteBatch.drawSprite(552F, y, 96F, 96F, GamesHelper.isSignedOut() ? GameAssets.iconSlot10 : GameAssets.iconSlot11);
            }
            else
            {
                spriteBatch.drawSprite(168F, y, 96F, 96F, GameAssets.iconSlot1);
                spriteBatch.drawSprite(296F, y, 96F, 96F, GameData.soundEnabled ? GameAssets.iconSlot3 : GameAssets.iconSlot4);
                spriteBatch.drawSprite(424F, y, 96F, 96F, GameAssets.iconSlot9);
                spriteBatch.drawSprite(552F, y, 96F, 96F, GameAssets.iconSlot6);
            }
        }
        else
        {
            // progressDots[4] is drawn at the full 720 by 480, covering the menu behind the
            // dialog.
            spriteBatch.drawSprite(360F, 240F, 720F, 480F, GameAssets.progressDots[4]);
            spriteBatch.drawSprite(360F, 240F, 480F, 352F, GameAssets.selectorDot);
            spriteBatch.drawSprite(360F, 240F, 440F, 312F, GameAssets.sideRail);
            spriteBatch.drawSprite(360F, 284F, 360F, 128F, GameAssets.hudPanel);
            // The two panels at x 265 and 455 mark the Yes and No choices.
            spriteBatch.drawSprite(265F, 146F, 160F, 64F, GameAssets.panelTop);
            spriteBatch.drawSprite(265F, 146F, 112F, 24F, GameAssets.smallButtonA);
            spriteBatch.drawSprite(455F, 146F, 160F, 64F, GameAssets.panelTop);
            spriteBatch.drawSprite(455F, 146F, 112F, 24F, GameAssets.smallButtonB);
        }

        TransitionManager.drawTransition(glGame, 0F);
        spriteBatch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose()
    {
    }

    private void toggleOption()
    {
    }
}
