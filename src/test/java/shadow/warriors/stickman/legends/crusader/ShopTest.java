/*
 * Drives the shop and the rating screen by tapping fixed world points, then checks GameData's
 * static fields and the screens' public state. openShop and openRating bring up their screen and
 * draw half a second of frames before returning it. Each test then taps tab, slot and button
 * positions in a set order: a slot's details must be open before its buy, select or equip button
 * is tapped.
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/**
 * The shop and the rating screen, through their touch paths. The shop opens from the arena's
 * centre arrow.
 */
public class ShopTest extends GameTest {

    /**
     * Puts the hero at x 360 before the tap at (360, 348), then draws half a second of frames
     * before reading the screen, which is cast to LevelScreen.
     */
    LevelScreen openShop () throws Exception {
        openBattle();
        BattleState.view.hero.position.x = 360;
        tap(360, 348);
        frames(0.5f);
        return (LevelScreen) screen();
    }

    /**
     * Slots lie on a grid 138 apart, with columns running rightward from x 153 and rows running
     * downward from y 241; for example, tapSlot(0, 1) taps (153, 103).
     */
    void tapSlot (int column, int row) throws Exception {
        tap(153 + column * 138, 241 - row * 138);
    }

    @Test
    public void theTabsAndASlotsDetailsOpen () throws Exception {
        LevelScreen shop = openShop();
        // The expected slot index fits tab × 8 + row × 4 + column: on tab 2, 2 × 8 + 1 = 17.
        tap(576, 360);
        assertEquals(2, shop.tab);
        tapSlot(1, 0);
        assertEquals(1, shop.state);
        assertEquals(17, shop.selectedSlot);
        tap(156, 376);
        assertEquals(0, shop.state);
    }

    @Test
    public void anItemIsBoughtWithCoinsAndRefusedWhenTheyFallShort () throws Exception {
        // 2500 coins buy item 1 and leave 500, so the item costs 2000. Item 2 is then refused: one
        // more sound plays, the coins stay at 500 and the details stay open.
        GameData.coins = 2500;
        LevelScreen shop = openShop();
        tap(360, 360);
        tapSlot(1, 0);
        tap(360, 108);
        assertTrue(GameData.unlockedItems[1]);
        assertEquals(500, GameData.coins);
        tap(156, 376);
        tapSlot(2, 0);
        int sounds = playedSounds();
        tap(360, 108);
        assertFalse(GameData.unlockedItems[2]);
        assertEquals(500, GameData.coins);
        assertEquals(sounds + 1, playedSounds());
        assertEquals(1, shop.state);
    }

    @Test
    public void aBonusIsBoughtThenSelected () throws Exception {
        // The same button at (360, 108) first buys the bonus, then on a second tap selects it as
        // civilization 2 in slot 2 × 8 + 2 = 18.
        GameData.coins = 4000;
        openShop();
        tap(576, 360);
        tapSlot(2, 0);
        tap(360, 108);
        assertTrue(GameData.unlockedLevels[2]);
        tap(360, 108);
        assertEquals(18, GameData.selectedCivilizationSlot);
        assertEquals(2, GameData.civilization);
    }

    @Test
    public void anOwnedWeaponIsChosen () throws Exception {
        // Because weapon 3 is already owned, the button selects it with no purchase, in slot 1 × 8
        // + 3 = 11.
        GameData.unlockedItems[3] = true;
        openShop();
        tap(360, 360);
        tapSlot(3, 0);
        tap(360, 108);
        assertEquals(11, GameData.selectedWeaponSlot);
        assertEquals(3, GameData.selectedWeapon);
    }

    @Test
    public void aSkillIsEquippedIntoALoadoutPlaceSwappingWhenAlreadyEquipped () throws Exception {
        GameData.progress = 6;
        LevelScreen shop = openShop();
        // No tab is tapped here. The button at (360, 76) opens the loadout places (state 2), and
        // (302, 68) and (418, 68) are places 0 and 1.
        tapSlot(2, 0);
        tap(360, 76);
        assertEquals(2, shop.state);
        tap(302, 68);
        assertArrayEquals(new int[]{2, 1, 3, 0}, GameData.equipment);
        // Back, then the details' close at (156, 376), before picking the slot in row 1, column 0.
        // That slot is skill 4, which replaces skill 1 in place 1.
        tap(92, 440);
        tap(156, 376);
        tapSlot(0, 1);
        tap(360, 76);
        tap(418, 68);
        assertArrayEquals(new int[]{2, 4, 3, 0}, GameData.equipment);
    }

    @Test
    public void backReturnsToTheBattleInTheArenasMiddle () throws Exception {
        openShop();
        // Back at (92, 440) leaves for the campaign, and the hero is still at x 360, where
        // openShop put it.
        tap(92, 440);
        frames(0.5f);
        assertTrue(screen() instanceof CampaignScreen);
        assertEquals(360, BattleState.view.hero.position.x, 0);
    }

    LevelSelectScreen openRating () throws Exception {
        // Stage 4 and a cleared sign-in question are set before the tap at (168, 130) that opens
        // the rating screen.
        GameData.stage = 4;
        GameData.signInQuestionPending = false;
        tap(168, 130);
        frames(0.5f);
        return (LevelSelectScreen) screen();
    }

    @Test
    public void ratingFiveOpensTheStorePageAndAReleaseContinues () throws Exception {
        LevelSelectScreen rating = openRating();
        // Stars sit 74 apart, with three stars at x 360, so 360 + 2 × 74 = 508 gives five. (360,
        // 122) then submits, and 0.05 s of frames lets the store intent start.
        tap(508, 232);
        assertEquals(5, rating.rating);
        tap(360, 122);
        frames(0.05f);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // (100, 400) leaves for the campaign, and the rating prompt is no longer pending.
        tap(100, 400);
        frames(0.5f);
        assertTrue(screen() instanceof CampaignScreen);
        assertFalse(GameData.ratingPromptPending);
    }

    @Test
    public void ratingThreeOpensNoStorePage () throws Exception {
        openRating();
        // Submitting three stars starts no activity at all.
        tap(360, 232);
        tap(360, 122);
        frames(0.05f);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
