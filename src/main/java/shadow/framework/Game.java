/*
 * What a screen needs from its host: input, files and screen changes.
 */
package shadow.framework;

import shadow.engine.Screen;
import shadow.framework.input.Input;

public interface Game {

    Input getInput ();

    FileIO getFileIO ();

    void setScreen (Screen screen);
}
