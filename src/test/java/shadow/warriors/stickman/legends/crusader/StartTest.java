/*
 * Runs Start's launch and its frame loop unpaced to check the loading path. It checks that 1.5 s
 * of frames reach the main menu with both texture atlases and the sounds loaded, and that each
 * sound made is held in a public field of GameAssets. It also checks that a second
 * onSurfaceCreated gives both atlases new texture ids.
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import shadow.framework.Audio;
import shadow.framework.Sound;
import stubgl.GL10Stub;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartReachesTheMainMenuWithBothAtlasesAndTheSoundsLoaded () throws Exception {
        // Clearing these statics first means the non-null and size checks can pass only on values
        // that this run loads.
        GameAssets.splashTexture = GameAssets.gameScreenTexture = null;
        GameAssets.menuMusic = null;
        GameAssets.levelUpSoundC = null;
        Start start = new Start();
        start.launch();
        Set<Sound> made = new HashSet<>();
        // The audio is swapped after launch but before any frame is drawn, so every sound made
        // while the frames load assets is recorded in made.
        ReflectionHelpers.setField(start.main, "audio", new Audio(start.main) {
            @Override
            public Sound newSound (String fileName) {
                Sound sound = super.newSound(fileName);
                made.add(sound);
                return sound;
            }
        });
        start.run(1.5f, false);
        assertTrue(start.main.getCurrentScreen() instanceof MainMenuScreen);
        assertEquals(800, GameAssets.splashTexture.width);
        assertEquals(4096, GameAssets.gameScreenTexture.height);
        assertNotNull(GameAssets.menuMusic);
        assertNotNull(GameAssets.levelUpSoundC);
        // every sound made is kept in a field, so dispose can release it
        for (Field field : GameAssets.class.getFields()) {
            // Each field's value is read with get(null), since the fields are static. Any recorded
            // sound still left in made afterwards is held by no field.
            removeSounds(field.get(null), made);
        }
        assertEquals(0, made.size());
    }

    @Test
    public void aLaterSurfaceUploadsBothAtlasesAgain () throws Exception {
        Start start = new Start();
        start.launch();
        start.run(1.5f, false);
        int splash = ReflectionHelpers.getField(GameAssets.splashTexture, "textureId");
        int atlas = ReflectionHelpers.getField(GameAssets.gameScreenTexture, "textureId");
        // A fresh GL stub and a second onSurfaceCreated act as a recreated surface. The atlases
        // must be uploaded again, each getting a texture id different from before.
        start.gl = GL10Stub.create();
        start.main.onSurfaceCreated(start.gl, null);
        assertNotEquals(splash, (int) ReflectionHelpers.getField(GameAssets.splashTexture, "textureId"));
        assertNotEquals(atlas, (int) ReflectionHelpers.getField(GameAssets.gameScreenTexture, "textureId"));
        // A further 0.1 s of frames checks that the game stays on the main menu after the reload.
        start.run(0.1f, false);
        assertTrue(start.main.getCurrentScreen() instanceof MainMenuScreen);
    }

    /**
     * Recurses into Object arrays, nested ones included, so sounds held in arrays of arrays are
     * found. Null values, primitive arrays and other values fail both checks and are ignored.
     */
    static void removeSounds (Object value, Set<Sound> sounds) {
        if (value instanceof Sound) {
            sounds.remove(value);
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                removeSounds(item, sounds);
            }
        }
    }
}
