package shadow.engine;

import shadow.framework.Game;

/**
 * One screen of the game. The host runs update, then present, once a frame with the frame's time
 * in seconds, and hands the activity's pause, resume and destroy on as pause, resume and dispose.
 */
public abstract class Screen {

    protected final Game game;

    public Screen (Game game) {
        this.game = game;
    }

    public abstract void update (float deltaTime);

    public abstract void present (float deltaTime);

    public abstract void pause ();

    public abstract void resume ();

    public abstract void dispose ();
}
