/*
 * Drives the battle end to end. Each test opens the arena from the main menu through openBattle,
 * then places the hero by writing position.x or spawns soldiers directly. It feeds taps and held
 * touches through the inherited touch path and advances simulated seconds with frames. Finally it
 * reads the hero, the soldiers, BattleState and GameData to check the outcome. Every test starts
 * from the defaults that GameTest's startGame restores.
 */
package shadow.warriors.stickman.legends.crusader;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The battle's jobs, played through CampaignScreen's touch path as the host runs it. In the arena
 * the camera stands still, so world and screen points are the same.
 */
public class BattleTest extends GameTest {

    /**
     * Read when the test object is built, before startGame runs, so battle and hero are whatever
     * BattleState.view refers to at that moment; every assertion below reads them.
     */
    BattleScene battle = BattleState.view;
    Unit hero = battle.hero;

    @Test
    public void theHeroWalksWhileAButtonIsHeldAndSwitchesWhenTheFingerSlides () throws Exception {
        openBattle();
        float start = hero.position.x;
        // A held down at (180, 68) must walk the hero right, giving direction 1 and more than 50
        // units gained within 0.25 s.
        touch(ACTION_DOWN, 180, 68);
        frames(0.25f);
        assertEquals(1, hero.direction);
        assertTrue(hero.position.x > start + 50);
        float turn = hero.position.x;
        // The same finger slides to x 60 without lifting, and that alone must flip direction to -1
        // and carry the hero back more than 50 units.
        touch(ACTION_MOVE, 60, 68);
        frames(0.25f);
        assertEquals(-1, hero.direction);
        assertTrue(hero.position.x < turn - 50);
        touch(ACTION_UP, 60, 68);
        // The position is taken after the release frame, so the next 0.25 s may add less than 0.01
        // units and must leave state 0.
        float stop = hero.position.x;
        frames(0.25f);
        assertEquals(stop, hero.position.x, 0.01f);
        assertEquals(0, hero.state);
    }

    @Test
    public void enemiesComeFromBothSidesAndStrikeTheHero () throws Exception {
        openBattle();
        // Standing at 572 and tapping there enters the field, which the later arrow test also
        // marks by inHit turning false.
        hero.position.x = 572;
        tap(572, 348);
        frames(0.4f);
        assertFalse(BattleState.inHit);
        // At x 3600, 1.5 s gives spawns time to appear; the loop needs at least one active soldier
        // on each side of the hero.
        hero.position.x = 3600;
        frames(1.5f);
        boolean left = false, right = false;
        for (Soldier soldier : battle.units) {
            left |= soldier.isActive() && soldier.position.x < hero.position.x;
            right |= soldier.isActive() && soldier.position.x > hero.position.x;
        }
        assertTrue(left && right);
        // Six more seconds let them reach him, so his health must fall below maxHealth.
        frames(6);
        assertTrue(hero.health < hero.maxHealth);
    }

    @Test
    public void theBasicAttackHitsByReachAndItsComboKillsOnTheFourthStep () throws Exception {
        openBattle();
        // A type 0 soldier 100 units ahead, the distance at which the basic taps are expected to
        // reach.
        Soldier soldier = soldierAt(hero.position.x + 100, 0);
        int[] healthAfter = new int[4];
        // Each tap at (660, 68) plus 0.15 s of frames is one combo step, and healthAfter keeps the
        // soldier's health after each: 40 after the first, 20 after the third, dead after the
        // fourth, and one kill paying 10 coins, 10 experience and 1 score.
        for (int step = 0; step < 4; step++) {
            tap(660, 68);
            frames(0.15f);
            healthAfter[step] = soldier.health;
        }
        assertEquals(40, healthAfter[0]);
        assertEquals(20, healthAfter[2]);
        assertTrue(soldier.isDead());
        assertEquals(10, GameData.coins);
        assertEquals(10, GameData.experience);
        assertEquals(1, GameData.score);
    }

    @Test
    public void knockbackHitsEveryEnemyAndCostsEnergy () throws Exception {
        openBattle();
        // At 300 units the soldier is well past the basic reach used above, yet the tap at (420,
        // 68) must hit it at once: energy falls by exactly 50, health goes to 40 and knockedBack
        // is set, with no frames run past the tap's own.
        Soldier soldier = soldierAt(hero.position.x + 300, 0);
        int energy = GameData.energy;
        tap(420, 68);
        assertEquals(energy - 50, GameData.energy);
        assertEquals(40, soldier.health);
        assertTrue(soldier.knockedBack);
    }

    @Test
    public void drainFinishesTheFallenAndHealsTheHero () throws Exception {
        // Raised before openBattle so the tap at (300, 68) is available; at progress 0 the refusal
        // test below finds the same tap leaving the hero idle.
        GameData.progress = 3;
        openBattle();
        Soldier fallen = soldierAt(hero.position.x + 300, 0);
        // The soldier is killed first to give drain a fallen target, and health 100 and energy 10
        // are fixed baselines, so the asserts expect state 4 on the body, 10 health healed and 5
        // energy gained.
        fallen.die();
        hero.health = 100;
        GameData.energy = 10;
        tap(300, 68);
        assertEquals(4, fallen.state);
        assertEquals(110, hero.health);
        assertEquals(15, GameData.energy);
    }

    @Test
    public void theStunWavePushesNearEnemiesAndSlowsThemAfterItsDelay () throws Exception {
        // equipment[1] is 1 at the defaults; writing 5 changes what the tap at (420, 68) casts,
        // the point the knockback test uses with the defaults.
        GameData.progress = 10;
        GameData.resetEnergy();
        GameData.equipment[1] = 5;
        openBattle();
        Soldier near = soldierAt(hero.position.x + 150, 0);
        int speed = near.speed;
        tap(420, 68);
        assertTrue(near.knockedBack);
        // stunQueued is set at the cast, but stunned and the halved speed appear only after 0.25 s
        // of frames; speed / 2 is integer division.
        assertTrue(battle.stunQueued);
        frames(0.25f);
        assertTrue(battle.stunned);
        assertEquals(speed / 2, near.speed);
    }

    @Test
    public void aProjectileHitsTheNearestEnemyAndFliesOnWithThePowerLeft () throws Exception {
        openBattle();
        // Two soldiers in a line at 250 and 400 units; the far one comes from units[1], not
        // soldierAt, so pendingUnits is not raised for it.
        Soldier near = soldierAt(hero.position.x + 250, 0);
        Soldier far = battle.units[1].spawnSoldier(hero.position.x + 400, 144, hero, 0);
        tap(540, 68);
        frames(0.35f);
        assertTrue(near.isDead());
        assertTrue(far.isActive());
        // After the near soldier dies, the first projectile must still hold 100 health, and within
        // 0.2 s more the far soldier must die too.
        Projectile projectile = battle.projectiles[0];
        assertEquals(100, projectile.health);
        frames(0.2f);
        assertTrue(far.isDead());
    }

    @Test
    public void aCastIsRefusedWhenEnergyIsShortTheSkillLockedOrTheHeroBusy () throws Exception {
        openBattle();
        // With 40 energy neither the tap at (420, 68), which costs 50 in the knockback test, nor
        // the tap at (300, 68) may start a cast, so state stays 0.
        GameData.energy = 40;
        tap(420, 68);
        assertEquals(0, hero.state);
        tap(300, 68);
        assertEquals(0, hero.state);
        // With 200 energy the tap at (540, 68) must spend at least 99, leaving at most 101; a
        // second tap straight after must not lower energy further.
        GameData.energy = 200;
        tap(540, 68);
        int energy = GameData.energy;
        assertTrue(energy <= 101);
        tap(540, 68);
        assertTrue(GameData.energy >= energy);
        // From zero, one second of frames must regenerate more than 15 energy.
        GameData.energy = 0;
        frames(1);
        assertTrue(GameData.energy > 15);
    }

    @Test
    public void killsPayTheShopsCurrencyAndExperienceWithLevelAndRankUps () throws Exception {
        openBattle();
        // Both counters start just below what the asserts need, so one projectile kill must lift
        // progress to 1 and upgradeLevel to 1, with at least four sounds played on the way.
        int sounds = playedSounds();
        GameData.experience = 1195;
        GameData.totalSpent = 790;
        Soldier soldier = soldierAt(hero.position.x + 250, 0);
        tap(540, 68);
        frames(0.3f);
        assertTrue(soldier.isDead());
        assertEquals(10, GameData.coins);
        assertEquals(1, GameData.progress);
        assertEquals(1, GameData.upgradeLevel);
        assertTrue(playedSounds() >= sounds + 4);
    }

    @Test
    public void theHeroDiesTheEndMenuOpensOnceAndTheGameIsSaved () throws Exception {
        CampaignScreen battleScreen = openBattle();
        // The save is deleted first so its reappearance proves the death wrote it; a soldier 30
        // units away and 1 health let the hero die within 1.5 s, and screenState 2 is the end menu
        // that MenusTest's endBattle also expects.
        main.deleteFile(".save");
        soldierAt(hero.position.x + 30, 0);
        hero.health = 1;
        frames(1.5f);
        assertTrue(hero.isDead());
        assertEquals(2, battleScreen.screenState);
        File save = new File(main.getFilesDir(), ".save");
        // Deleting the fresh save and running another second checks it is written once, not again
        // while the end menu stays open.
        assertTrue(save.delete());
        frames(1);
        assertFalse(save.exists());
    }

    @Test
    public void theArenasArrowsOpenTheFieldGoBackAStageAndOpenTheShop () throws Exception {
        // The first tap at (148, 348) must leave the hero in the arena, with inHit still true.
        openBattle();
        tap(148, 348);
        frames(0.5f);
        assertTrue(BattleState.inHit);
        GameData.stage = 3;
        hero.position.x = 572;
        tap(572, 348);
        frames(0.5f);
        assertFalse(BattleState.inHit);
        // On entering the field at stage 3 the hero is placed at targetsA[pattern[3]].
        assertEquals(BattleState.targetsA[BattleState.pattern[3]], hero.position.x, 0);

        // openArena needs state 3, inHit true and stage 3 set by hand; the back arrow at 148 must
        // then drop the stage to 2 and leave the arena.
        BattleState.state = 3;
        BattleState.inHit = true;
        GameData.stage = 3;
        openArena();
        hero.position.x = 148;
        tap(148, 348);
        frames(0.5f);
        assertFalse(BattleState.inHit);
        assertEquals(2, GameData.stage);

        // Standing at 360 in the arena and tapping there opens a LevelScreen.
        openArena();
        hero.position.x = 360;
        tap(360, 348);
        frames(0.5f);
        assertTrue(screen() instanceof LevelScreen);
    }

    /**
     * Rebuilds the arena without the menu path: prepareNext, then a transition whose second
     * argument becomes nextScreenType, as ProgressRulesTest shows, run for 0.5 s; callers set
     * state, inHit and stage first.
     */
    void openArena () throws Exception {
        BattleState.prepareNext();
        TransitionManager.startTransition(false, 2);
        frames(0.5f);
    }

    @Test
    public void theFieldsArrowsClearTheStageOrReturnToTheArena () throws Exception {
        // In the field, standing on getTargetB and tapping (360, 348) clears the stage: after 2.5
        // s the hero is back in the arena with stage and highestStage both 1.
        openBattle();
        hero.position.x = 572;
        tap(572, 348);
        frames(0.5f);
        hero.position.x = BattleState.getTargetB();
        tap(360, 348);
        frames(2.5f);
        assertTrue(BattleState.inHit);
        assertEquals(1, GameData.stage);
        assertEquals(1, GameData.highestStage);

        // Field entered again from 572, for the second arrow.
        hero.position.x = 572;
        tap(572, 348);
        frames(0.5f);
        // Standing on getTargetA instead returns to the arena without clearing: a new screen
        // object, the hero at 572 and the stage still 1.
        hero.position.x = BattleState.getTargetA();
        CampaignScreen field = (CampaignScreen) screen();
        tap(360, 348);
        frames(2.5f);
        assertNotSame(field, screen());
        assertTrue(BattleState.inHit);
        assertEquals(572, hero.position.x, 0);
        assertEquals(1, GameData.stage);
    }
}
