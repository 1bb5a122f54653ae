package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartReachesTheMainMenuWithBothAtlasesAndTheSoundsLoaded () throws Exception {
        GameAssets.splashTexture = GameAssets.gameScreenTexture = null;
        GameAssets.menuMusic = null;
        GameAssets.levelUpSoundC = null;
        Start start = new Start();
        start.launch();
        start.run(1.5f, false);
        assertTrue(start.main.getCurrentScreen() instanceof MainMenuScreen);
        assertEquals(800, GameAssets.splashTexture.width);
        assertEquals(4096, GameAssets.gameScreenTexture.height);
        assertNotNull(GameAssets.menuMusic);
        assertNotNull(GameAssets.levelUpSoundC);
    }
}
