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
        GameData.continueMode = true;
        GameData.kills = 345;
        GameData.retries = 6;
        GameData.progress = 2;
        GameData.equipment[2] = 5;
        GameData.unlockedItems[4] = true;
        GameData.save(main.getFileIO());
        GameData.continueMode = false;
        GameData.kills = GameData.retries = GameData.progress = GameData.equipment[2] = 0;
        GameData.unlockedItems[4] = false;
        GameData.energy = 0;

        GameData.load(main.getFileIO());

        assertTrue(GameData.continueMode);
        assertEquals(345, GameData.kills);
        assertEquals(6, GameData.retries);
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
        GameData.kills = 99;
        GameData.load(main.getFileIO());
        assertTrue(GameData.continueMode);
        assertFalse(GameData.vibrationEnabled);
        assertEquals(7, GameData.lives);
        assertEquals(99, GameData.kills);
    }

    @Test
    public void theFirstSurfaceLoadsTheSaveAndPausingSavesOnceLoaded () throws Exception {
        GameData.kills = 1234;
        GameData.save(main.getFileIO());
        GameData.kills = 0;
        Start next = new Start();
        next.launch();
        assertEquals(1234, GameData.kills);

        GameData.kills = 55;
        next.controller.pause();
        assertEquals("1234", saved().get(6));
        next.controller.resume();
        next.run(0.1f, false);
        next.controller.pause();
        assertEquals("55", saved().get(6));
    }

    @Test
    public void aMissingFileLeavesTheProgressAsItIs () throws Exception {
        RuntimeEnvironment.getApplication().deleteFile(".save");
        GameData.kills = 8;
        GameData.load(main.getFileIO());
        assertEquals(8, GameData.kills);
    }
}
