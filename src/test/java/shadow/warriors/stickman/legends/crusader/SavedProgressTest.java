/*
 * Checks GameData's save file through the game's own file IO. It covers a save restored over
 * changed fields, a file cut short, a save loaded when a new Start launches, saving on pause, and
 * a missing file. Values are read back from GameData or from the file's lines through saved().
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SavedProgressTest extends GameTest {

    @Test
    public void saveThenLoadRestoresTheProgress () throws Exception {
        GameData.autoSignIn = true;
        GameData.coins = 345;
        GameData.stage = 6;
        GameData.progress = 2;
        GameData.equipment[2] = 5;
        GameData.unlockedItems[4] = true;
        // Fields are changed after saving so each assert proves load restored them; energy 0 shows
        // load also refills energy to calcMaxEnergy and sets currentMaxHealth.
        GameData.save(main.getFileIO());
        GameData.autoSignIn = false;
        GameData.coins = GameData.stage = GameData.progress = GameData.equipment[2] = 0;
        GameData.unlockedItems[4] = false;
        GameData.energy = 0;

        GameData.load(main.getFileIO());

        assertTrue(GameData.autoSignIn);
        assertEquals(345, GameData.coins);
        assertEquals(6, GameData.stage);
        assertEquals(5, GameData.equipment[2]);
        assertTrue(GameData.unlockedItems[4]);
        assertEquals(GameData.calcMaxHealth(), GameData.currentMaxHealth);
        assertEquals(GameData.calcMaxEnergy(), GameData.energy);
    }

    @Test
    public void aFileCutShortKeepsTheFieldsReadBeforeTheCut () throws Exception {
        try (OutputStream out = main.getFileIO().writeFile(".save")) {
            out.write("false\ntrue\nfalse\nfalse\n42\n7\n".getBytes());
        }
        GameData.coins = 99;
        GameData.load(main.getFileIO());
        assertTrue(GameData.autoSignIn);
        assertFalse(GameData.soundEnabled);
        assertEquals(7, GameData.bossKills);
        assertEquals(99, GameData.coins);
    }

    @Test
    public void theFirstSurfaceLoadsTheSaveAndPausingSavesOnceLoaded () throws Exception {
        GameData.coins = 1234;
        GameData.save(main.getFileIO());
        GameData.coins = 0;
        // A second Start loads the save during launch, giving 1234 coins.
        Start next = new Start();
        next.launch();
        assertEquals(1234, GameData.coins);

        GameData.coins = 55;
        next.controller.pause();
        assertEquals("1234", saved().get(6));
        next.controller.resume();
        next.run(0.1f, false);
        next.controller.pause();
        assertEquals("55", saved().get(6));
    }

    @Test
    public void aMissingFileLeavesTheProgressAsItIs () throws Exception {
        // With no file, load leaves coins at 8.
        RuntimeEnvironment.getApplication().deleteFile(".save");
        GameData.coins = 8;
        GameData.load(main.getFileIO());
        assertEquals(8, GameData.coins);
    }
}
