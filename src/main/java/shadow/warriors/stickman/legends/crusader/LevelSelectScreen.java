/*
 * Runs a rating dialog in the 720 by 480 camera space. update turns touch releases into actions:
 * in the first stage a release inside a slot rectangle sets the one-based rating, and a release on
 * the submit rectangle ends that stage. A rating of 4 or more also sets pendingRateApp, and a
 * later update hands that flag to glGame.rateApp. In the second stage a release starts a
 * transition to TransitionManager.nextScreenType. While TransitionManager reports a running
 * transition, update handles no touches and present still draws the overlay.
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

/**
 * Two-stage screen. The first stage picks a rating from 1 to 5 and confirms it. In the second stage
 * any release starts the transition.
 */
public class LevelSelectScreen extends GLScreen
{
    SpriteBatcher spriteBatch;
    Camera2D camera;
    Vector2 touchPoint;
    Rect[] slots;
    /**
     * present draws its panel at 360, 122, which is this rect's first corner plus half of its 160
     * by 64 size.
     */
    Rect submitButton;
    int rating;
    /**
     * True during the first stage. Nothing in this class sets it back once it is cleared.
     */
    boolean showingSlots;
    boolean pendingRateApp;
    /**
     * One flag is shared by all pointers, so a press from any touch arms the next release.
     */
    boolean wasPressed;

    public LevelSelectScreen(GameHost activity)
    {
        super(activity);
        spriteBatch = glGame.batcher;
        camera = new Camera2D(glGraphics, 720, 480);
        touchPoint = new Vector2();
        slots = new Rect[5];

        for (int slotIndex = 0; slotIndex < 5; ++slotIndex)
        {
            // Slots are 74 units apart starting at 180. present draws slot i at 212 + 74 * i, so
            // slot 2 lands at 360, the centre of the 720-unit width.
            slots[slotIndex] = new Rect(180 + slotIndex * 74, 200, 64, 64);
        }

        submitButton = new Rect(280F, 90F, 160F, 64F);
        // rating runs from 1 to 5 and starts at 1, so the first slot is lit.
        rating = 1;
        showingSlots = true;
        pendingRateApp = false;
        wasPressed = false;
        setup();
        TransitionManager.reset();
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

        // Touches are fetched before this check, but on frames where a transition is running none
        // of them are handled and the rateApp request waits.
        if (TransitionManager.updateTransition(deltaTime))
        {
            return;
        }

        if (pendingRateApp)
        {
            // Runs on an update after the confirming release, and is cleared so that it fires
            // once.
            glGame.rateApp();
            pendingRateApp = false;
        }

        int touchEventsLength = touchEvents.size();

        for (int eventIndex = 0; eventIndex < touchEventsLength; eventIndex++)
        {
            TouchEvent touchEvent = touchEvents.get(eventIndex);
            touchPoint.set(touchEvent.x, touchEvent.y);
            // Converts the screen position into world units so that it can be tested against the
            // rects.
            camera.touchToWorld(touchPoint);

            // A release only counts when a press was seen before it
            if (touchEvent.type == 0)
            {
                wasPressed = true;
            }
            else if (touchEvent.type == 1 && wasPressed)
            {
                wasPressed = false;

                if (showingSlots)
                {
                    // Only the first slot containing the point counts. rating is stored
                    // one-based.
                    for (int slotIndex = 0; slotIndex < 5; slotIndex++)
                    {
                        if (Collision.contains(slots[slotIndex], touchPoint))
                        {
                            GameAssets.playSound(GameAssets.crocSoundB);
                            rating = slotIndex + 1;
                            break;
                        }
                    }

                    // This is checked after the slot loop, so one release can both pick a slot and
                    // confirm. A rating of 4 or 5 also queues rateApp.
                    if (Collision.contains(submitButton, touchPoint))
                    {
                        GameAssets.playSound(GameAssets.levelUpSoundA);

                        if (rating >= 4)
                        {
                            pendingRateApp = true;
                        }

                        showingSlots = false;
                    }
                }
                else
                {
                    GameAssets.playSound(GameAssets.keyPressSound);
                    // In this stage a release starts the transition wherever it lands, as long as
                    // a press came before it.
                    TransitionManager.startTransition(false, TransitionManager.nextScreenType);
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

        // Tiles the background with 8 columns and 4 rows of 96 by 128 sprites, centred from 48 to
        // 720 across and from 64 to 448 up.
        for (int y = 0; y < 4; ++y)
        {
            for (int x = 0; x < 8; ++x)
            {
                spriteBatch.drawSprite(48 + x * 96, 64 + y * 128, 96F, 128F, GameAssets.headerBanner);
            }
        }

        spriteBatch.drawSprite(360F, 412F, 664F, 64F, GameAssets.selectorDot);
        // sideRail is drawn 8 units smaller than selectorDot on each axis at the same centre, the
        // same pairing the panels below use.
        spriteBatch.drawSprite(360F, 412F, 656F, 56F, GameAssets.sideRail);

        if (showingSlots)
        {
            spriteBatch.drawSprite(360F, 412F, 600F, 32F, GameAssets.matchBanner);
            spriteBatch.drawSprite(360F, 204F, 440F, 280F, GameAssets.selectorDot);
            spriteBatch.drawSprite(360F, 204F, 416F, 256F, GameAssets.sideRail);
            spriteBatch.drawSprite(360F, 292F, 368F, 32F, GameAssets.titleStrip);

            for (int slotIndex = 0; slotIndex < 5; slotIndex++)
            {
                // Every slot index below rating is lit. For example, rating 3 lights slots
                // 0, 1 and 2.
                spriteBatch.drawSprite(slotIndex * 74 + 180 + 32, 216F, 64F, 64F, rating > slotIndex ? GameAssets.squareButtonA : GameAssets.squareButtonB);
            }

            spriteBatch.drawSprite(360F, 122F, 160F, 64F, GameAssets.panelTop);
            spriteBatch.drawSprite(360F, 125F, 80F, 24F, GameAssets.smallLabelStrip);
        }
        else
        {
            spriteBatch.drawSprite(360F, 412F, 600F, 32F, GameAssets.shadowActivated);
            spriteBatch.drawSprite(360F, 216F, 440F, 144F, GameAssets.selectorDot);
            spriteBatch.drawSprite(360F, 216F, 416F, 120F, GameAssets.sideRail);

            // Draws the slots at the same positions without the submit panel, so the chosen rating
            // stays visible.
            for (int slotIndex = 0; slotIndex < 5; slotIndex++)
            {
                spriteBatch.drawSprite(slotIndex * 74 + 180 + 32, 216F, 64F, 64F, rating > slotIndex ? GameAssets.squareButtonA : GameAssets.squareButtonB);
            }
        }

        // The transition overlay goes into the same batch after the screen content and before
        // endBatch.
        TransitionManager.drawTransition(glGame, 0F);
        spriteBatch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose()
    {
    }
}
