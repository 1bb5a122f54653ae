package shadow.framework.impl;

import shadow.engine.Screen;
import shadow.framework.Game;

/**
 * A screen drawn with GL: glGame is the host and glGraphics its surface.
 */
public abstract class GLScreen extends Screen {

    protected final GameHost glGame;
    protected final GLGraphics glGraphics;

    public GLScreen (Game game) {
        super(game);
        glGame = (GameHost) game;
        glGraphics = glGame.getGLGraphics();
    }
}
