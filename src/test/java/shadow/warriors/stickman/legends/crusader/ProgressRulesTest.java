/*
 * Exercises the static rules directly, without launching the game. It covers slot selection and
 * pricing in UnitSlots, loadout swaps, the Scroll row's motion, TransitionManager's phases and ad
 * check, and GameData's derived and capped values. Each test starts from GameTest.resetProgress,
 * so the numbers assume weapon slot 8, civilization slot 16, equipment {3, 1, 2, 0} and progress
 * 0.
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules behind the menus and the progress: shop slots, the menu row's scroll, the
 * transition's phases and the values GameData derives. Plain JUnit.
 */
public class ProgressRulesTest {

    @Before
    public void defaults () {
        GameTest.resetProgress();
    }

    @Test
    public void aSlotIsSelectableUnlessBoughtOrLockedAndBecomesCurrentEitherWay () {
        // canSelect(4) returns false, yet slot 4 still becomes current.
        assertTrue(UnitSlots.canSelect(2));
        assertFalse(UnitSlots.canSelect(4));
        assertEquals(4, UnitSlots.current.index);
        assertTrue(UnitSlots.canSelect(12));
        // purchased is reset right after so later asserts see slot 12 unbought.
        UnitSlots.slots[12].purchased = true;
        assertFalse(UnitSlots.canSelect(12));
        UnitSlots.slots[12].purchased = false;
        assertEquals(16000, UnitSlots.getCost(12));
        assertEquals(400, UnitSlots.getPrice(6));
        assertEquals(0, UnitSlots.getPrice(14));
    }

    @Test
    public void choosingAndSelectingAreRefusedForWhatIsAlreadyActive () {
        // Slot 8 is weapon 0 and slot 16 civilization 0, both already in use, so choosing or
        // selecting them again is refused, while slot 9 becomes weapon 1 and slot 21 civilization
        // 5, replacing 16 as active.
        UnitSlots.canSelect(8);
        assertFalse(UnitSlots.chooseCurrent());
        assertTrue(UnitSlots.isCurrentActive());
        UnitSlots.canSelect(9);
        assertTrue(UnitSlots.chooseCurrent());
        assertEquals(1, GameData.selectedWeapon);
        UnitSlots.canSelect(16);
        assertFalse(UnitSlots.selectForUse());
        UnitSlots.canSelect(21);
        assertTrue(UnitSlots.selectForUse());
        assertEquals(5, GameData.civilization);
        assertTrue(UnitSlots.isActive(21) && !UnitSlots.isActive(16));
    }

    @Test
    public void aSkillTakesALoadoutPlaceAndSwapsOutOfItsOldOne () {
        // Skill 1 already holds place 1, so setting place 1 changes nothing; moving it to place 3
        // swaps it with skill 0, giving {3, 0, 2, 1}, and the levels swap in step.
        UnitSlots.canSelect(1);
        UnitSlots.setLoadoutSlot(1);
        assertArrayEquals(new int[]{3, 1, 2, 0}, GameData.equipment);
        UnitSlots.setLoadoutSlot(3);
        assertArrayEquals(new int[]{3, 0, 2, 1}, GameData.equipment);
        assertArrayEquals(new int[]{3, 0, 2, 1}, GameData.equipmentLevels);
        // Slot 7 is skill 7; placing it at 0 replaces skill 3, which then leaves the loadout.
        UnitSlots.canSelect(7);
        UnitSlots.setLoadoutSlot(0);
        assertArrayEquals(new int[]{7, 0, 2, 1}, GameData.equipment);
        assertFalse(UnitSlots.isInLoadout(3));
    }

    @Test
    public void theRowSlidesDownToItsEndOnceThenBackUp () {
        // Moving backward from 130, 0.1 s reaches -14 (144 units); the next 0.1 s would pass -96,
        // so it stops there with update returning true, keeps moving, and 0.2 s later rests at 130
        // with update false.
        Scroll.setRange(130, -96);
        Scroll.startBackward();
        assertFalse(Scroll.update(0.1f));
        assertEquals(-14, Scroll.position, 0.01f);
        assertTrue(Scroll.update(0.1f));
        assertEquals(-96, Scroll.position, 0);
        assertTrue(Scroll.isMoving());
        assertFalse(Scroll.update(0.2f));
        assertEquals(130, Scroll.position, 0);
        assertFalse(Scroll.isMoving());
    }

    @Test
    public void theTransitionFadesInThenOutAndAsksForAnAdOnlyPastTheCooldown () {
        // Phase is 0 after the reset, so update returns false; after reset one 0.1 s update
        // returns true and a second brings phase back to 0.
        assertFalse(TransitionManager.updateTransition(1));
        TransitionManager.reset();
        assertTrue(TransitionManager.updateTransition(0.1f));
        TransitionManager.updateTransition(0.1f);
        assertEquals(0, TransitionManager.phase);
        // With adCooldown 0, 0.19 s reaches phase 2 and 0.01 s more phase 4, skipping phase 3,
        // which ServicesTest sees when an ad shows.
        AdManager.adCooldown = 0;
        TransitionManager.startTransition(true, 1);
        TransitionManager.updateTransition(0.19f);
        assertEquals(2, TransitionManager.phase);
        TransitionManager.updateTransition(0.01f);
        assertEquals(4, TransitionManager.phase);
        assertEquals(1, TransitionManager.nextScreenType);
    }

    @Test
    public void gameDataDerivesHealthEnergyAndRegenFromProgressAndBonus () {
        GameData.progress = 2;
        assertEquals(630, GameData.calcMaxHealth());
        assertEquals(300, GameData.calcMaxEnergy());
        assertEquals(1 / 24f, GameData.calcEnergyRegenInterval(), 0);
        GameData.civilization = 1;
        assertEquals(1 / 36f, GameData.calcEnergyRegenInterval(), 0);
        GameData.civilization = 0;
        // From 500, updateMaxHealth returns the 130 gained up to 630, then 0, so the first call
        // also stores the new maximum.
        GameData.previousMaxHealth = 500;
        assertEquals(130, GameData.updateMaxHealth());
        assertEquals(0, GameData.updateMaxHealth());
        // nextUpgrade moves the interval to 1/28 s, and nextLevel refills energy to the maximum.
        GameData.nextUpgrade();
        assertEquals(1 / 28f, GameData.energyRegenInterval, 0);
        GameData.energy = 0;
        GameData.nextLevel();
        assertEquals(GameData.calcMaxEnergy(), GameData.energy);
    }

    @Test
    public void healingEnergyAndSpendingAreCappedOrRefused () {
        // heal returns only what it applied: 90 + 50 is capped at 100, so 10; restoreEnergy
        // likewise gives 5 from 95 + 20, and a negative amount comes back as is.
        Unit hero = BattleState.view.hero;
        hero.maxHealth = 100;
        hero.health = 90;
        assertEquals(10, GameData.heal(50));
        assertEquals(100, hero.health);
        GameData.maxEnergy = 100;
        GameData.energy = 95;
        assertEquals(5, GameData.restoreEnergy(20));
        GameData.regenEnergy();
        assertEquals(100, GameData.energy);
        assertEquals(-10, GameData.restoreEnergy(-10));
        // At 100 energy, canAfford(1) holds and canAfford(4) does not; spend(1) takes 60 energy
        // and adds 50 to totalSpent, so the argument is not the amount taken.
        assertTrue(GameData.canAfford(1));
        assertFalse(GameData.canAfford(4));
        GameData.spend(1);
        assertEquals(40, GameData.energy);
        assertEquals(50, GameData.totalSpent);
    }

    @Test
    public void theRatingPromptIsConsumedOnceFromTheFourthStage () {
        // Stage 3 leaves the prompt pending; at stage 4 it is consumed once and refused after.
        GameData.stage = 3;
        assertFalse(GameData.consumeRatingPrompt());
        GameData.stage = 4;
        assertTrue(GameData.consumeRatingPrompt());
        assertFalse(GameData.consumeRatingPrompt());
    }
}
