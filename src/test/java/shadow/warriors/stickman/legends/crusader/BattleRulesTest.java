/*
 * Checks the battle's rules against fixed numbers: stage travel and counting, soldier limits and
 * rolls, level and rank thresholds, perk boosts, the attack combo, skill stats, and the lives of
 * units, soldiers and projectiles. The classes keep static state such as GameData and
 * BattleState.view, so each test starts from resetProgress and fixes random rolls through rolling.
 */
package shadow.warriors.stickman.legends.crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the battle rests on: stages, levels and ranks, perks, combos, skill stats, and how
 * units, soldiers and projectiles change state. Plain JUnit: none of them touches Android.
 */
public class BattleRulesTest {

    /**
     * The hero of BattleState.view, shared with the code under test; tests that need a known place
     * spawn it first.
     */
    Unit hero = BattleState.view.hero;

    @Before
    public void defaults () {
        GameTest.resetProgress();
    }

    /**
     * A Random whose nextInt returns value for any bound, so a roll can be pinned to 0 or 5.
     */
    static Random rolling (int value) {
        return new Random() {
            @Override
            public int nextInt (int bound) {
                return value;
            }
        };
    }

    @Test
    public void advanceFromTheArenaAndBackPlacesTheHeroAndCountsTheStage () {
        // Leaving the arena puts the hero in a hit at x 148; coming back puts him at 360.
        BattleState.advance(false);
        assertTrue(BattleState.inHit);
        assertEquals(148, hero.position.x, 0);
        BattleState.advance(true);
        assertEquals(360, hero.position.x, 0);

        // At stage 5 a tap gives state 2, and the next advance lands on targetsA of pattern entry
        // 5, with the left bound 360 behind the hero.
        GameData.stage = 5;
        BattleState.handleTap();
        assertEquals(2, BattleState.state);
        BattleState.advance(false);
        assertFalse(BattleState.inHit);
        assertEquals(BattleState.targetsA[BattleState.pattern[5]], hero.position.x, 0);
        assertEquals(hero.position.x - 360, BattleState.view.leftBound, 0);

        // The next tap and advance count stage 6 and clear the tap, but leave the higher
        // highestStage of 9 alone.
        GameData.highestStage = 9;
        BattleState.handleTap();
        BattleState.advance(false);
        assertTrue(BattleState.inHit);
        assertEquals(6, GameData.stage);
        assertEquals(9, GameData.highestStage);
        assertFalse(BattleState.wasTapped);

        // prepareNext gives state 3, whose advance steps back to stage 5 on targetsB; one more
        // reaches the hit at x 572.
        BattleState.prepareNext();
        assertEquals(3, BattleState.state);
        BattleState.advance(false);
        assertEquals(5, GameData.stage);
        assertEquals(BattleState.targetsB[BattleState.pattern[5]], hero.position.x, 0);
        BattleState.prepareNext();
        BattleState.advance(false);
        assertTrue(BattleState.inHit);
        assertEquals(572, hero.position.x, 0);
    }

    @Test
    public void stageValuesAreCappedAndEventsRolled () {
        // Stage 45 gives 11 to 16 soldiers, level index 19 and phase 1.
        GameData.stage = 45;
        assertEquals(11, BattleState.getMinSoldiers());
        assertEquals(16, BattleState.getMaxSoldiers());
        assertEquals(19, BattleState.getLevelIndex());
        assertEquals(1, BattleState.phase());
        assertFalse(BattleState.isFirstHalf());
        BattleState.view.bossBlocked = false;
        // With every roll 0, type 2 comes out unless the boss is blocked, then type 1; a roll of 5
        // gives type 0 with the block still set.
        GameData.random = rolling(0);
        assertEquals(2, BattleState.rollSoldierType());
        BattleState.view.bossBlocked = true;
        assertEquals(1, BattleState.rollSoldierType());
        GameData.random = rolling(5);
        assertEquals(0, BattleState.rollSoldierType());
    }

    @Test
    public void levelsAndRanksNeedMoreThanTheirThresholds () {
        assertEquals(1200, Levels.levelThresholds[1]);
        assertEquals(2000, Levels.rankThresholds[2]);
        // Exactly 1200 experience doesn't level up; one more does.
        GameData.experience = 1200;
        assertFalse(Levels.canLevelUp());
        GameData.experience = 1201;
        assertTrue(Levels.canLevelUp());
        GameData.progress = 1;
        assertEquals(1, Levels.expIntoLevel());
        assertEquals(1400, Levels.expToNextLevel());
        // At progress 99 even the largest int can't level up, and nothing is left to the next
        // level.
        GameData.progress = 99;
        GameData.experience = Integer.MAX_VALUE;
        assertFalse(Levels.canLevelUp());
        assertEquals(0, Levels.expToNextLevel());
        // 801 points spent is enough to rank up, and all 801 count into the rank.
        GameData.totalSpent = 801;
        assertTrue(Levels.canRankUp());
        assertEquals(801, Levels.pointsIntoRank());
    }

    @Test
    public void perksBoostOnlyTheTypesOfTheSelectedBonusRow () {
        // Under the reset defaults, boostType0 lifts 7 to 10 and boostType5 leaves 7 as it is.
        assertEquals(10, Perks.boostType0(7));
        assertEquals(7, Perks.boostType5(7));
        // Civilization 7 turns 10 into 20 with the flag and 15 without; civilization 3 leaves 10,
        // and civilization 6 gives 15 through boostType4.
        GameData.civilization = 7;
        assertEquals(20, Perks.boostType2Or3(10, true));
        assertEquals(15, Perks.boostType2Or3(10, false));
        GameData.civilization = 3;
        assertEquals(10, Perks.boostType2Or3(10, true));
        GameData.civilization = 6;
        assertEquals(15, Perks.boostType4(10));
        GameData.civilization = 0;
        GameData.previousMaxHealth = 100000;
        GameData.energy = 100000;
        // From 100000 each, refreshing at civilization 0 leaves current max health equal to
        // previousMaxHealth and max energy equal to energy.
        Perks.refreshLimits();
        assertEquals(GameData.currentMaxHealth, GameData.previousMaxHealth);
        assertEquals(GameData.maxEnergy, GameData.energy);
    }

    @Test
    public void theComboStepsThroughFourFramesAndRestartsOnAPauseOrASkill () {
        // With weapon 2, each of five steps returns frame 0; damage is 4 on the first, 14 on the
        // fourth and 4 again on the fifth as the combo starts over.
        GameData.selectedWeapon = 2;
        int[] damage = new int[5];
        for (int step = 0; step < 5; step++) {
            assertEquals(0, SpriteSequence.nextFrame(2, 0));
            damage[step] = SpriteSequence.scaledDamage(2);
        }
        assertEquals(4, damage[0]);
        assertEquals(14, damage[3]);
        assertEquals(4, damage[4]);
        // Half a second between steps sends the combo back to frame 0; a skill frame of 5 comes
        // back as given and sets frameCount to 0.
        SpriteSequence.advance(0.5f);
        SpriteSequence.nextFrame(2, 0);
        assertEquals(0, SpriteSequence.frameIndex);
        assertEquals(5, SpriteSequence.nextFrame(2, 5));
        assertEquals(0, SpriteSequence.frameCount);
        assertEquals(90, SpriteSequence.sumDamage(1));
    }

    @Test
    public void skillStatsFollowTheWeaponTheBonusAndTheLevel () {
        // Two steps with weapon 1 come before the stat checks: skill 0 costs 10 with a count of
        // 90, skill 1 allows 10, skill 4 allows 800, skill 2 costs 150, and skill 0 resolves to id
        // 1.
        GameData.selectedWeapon = 1;
        SpriteSequence.nextFrame(1, 0);
        SpriteSequence.nextFrame(1, 0);
        assertEquals(10, UnitStats.getAdjustedCost(0));
        assertEquals(90, UnitStats.getMaxCount(0));
        assertEquals(10, UnitStats.getMaxCount(1));
        assertEquals(800, UnitStats.getMaxCount(4));
        assertEquals(150, UnitStats.getAdjustedCost(2));
        assertEquals(1, UnitStats.getResolvedId(0));
        assertEquals(4, UnitStats.getResolvedId(4));
        // Skill 4 is locked at reset progress and open at progress 6.
        assertTrue(UnitStats.isUnlocked(2));
        assertFalse(UnitStats.isUnlocked(4));
        GameData.progress = 6;
        assertTrue(UnitStats.isUnlocked(4));
    }

    @Test
    public void aUnitWalksAttacksIsKnockedBackAndDies () {
        // Walking 0.5 s moves the hero from 360 to 560, so 400 units a second.
        hero.spawn(360, 208);
        hero.walk();
        hero.update(0.5f);
        assertEquals(560, hero.position.x, 0.01f);
        // A second attack is refused while one runs; 0.1 s in, it is in subState 1, and forcing
        // subState 2 makes it ready after 0.1 s and idle 0.2 s later.
        assertTrue(hero.startAttack(0.1f, 0.3f));
        assertFalse(hero.startAttack(0.1f, 0.3f));
        hero.update(0.1f);
        assertEquals(1, hero.subState);
        hero.subState = 2;
        hero.update(0.1f);
        assertTrue(hero.ready);
        hero.update(0.2f);
        assertEquals(0, hero.state);
        // A 10-damage hit from direction -1 with force 100 doesn't kill, and 0.05 s later has
        // pushed the hero from 560 to 555.
        assertFalse(hero.takeDamage(10, -1, 100));
        hero.update(0.05f);
        assertEquals(555, hero.position.x, 0.01f);
        // A 100000 hit kills; a dead unit can't attack, and finish leaves it neither active nor
        // dead.
        assertTrue(hero.takeHit(100000, 1));
        assertTrue(hero.isDead());
        assertFalse(hero.startAttack(0.1f, 0.3f));
        hero.finish();
        assertFalse(hero.isActive() || hero.isDead());
    }

    @Test
    public void aSoldierScalesWithTheStageThinksAndIsSlowedOnce () {
        // At stage 2 a type 2 soldier has 1400 health, 56 damage and buys for 240; spawned at y
        // 144 it stands at 240 and faces -1, toward the hero at 360.
        GameData.stage = 2;
        hero.spawn(360, 208);
        Soldier soldier = new Soldier().spawnSoldier(500, 144, hero, 2);
        assertEquals(1400, soldier.maxHealth);
        assertEquals(56, soldier.damage);
        assertEquals(240, soldier.position.y, 0);
        assertEquals(-1, soldier.direction);
        assertEquals(240, soldier.buyPrice());
        assertTrue(soldier.startAttack(5, 5));
        soldier.update(0.1f);
        assertEquals(1, soldier.subState);
        // An idle, thinking soldier with every roll 0 is in state 1 after 0.3 s.
        soldier.idle();
        soldier.thinking = true;
        GameData.random = rolling(0);
        soldier.update(0.3f);
        assertEquals(1, soldier.state);
        int speed = soldier.speed;
        // Slowing twice halves the speed only once; unslowing restores it.
        soldier.setSlowed(true, true);
        soldier.setSlowed(true, true);
        assertEquals(speed / 2, soldier.speed);
        soldier.setSlowed(false, false);
        assertEquals(speed, soldier.speed);
        // Once the hero is dead, the soldier goes back to state 0.
        hero.die();
        soldier.update(0.3f);
        assertEquals(0, soldier.state);
    }

    @Test
    public void aProjectileSpendsItsPowerOnTheHealthOfWhatItHits () {
        Projectile projectile = new Projectile();
        // The constructor calls die, so a new projectile starts in state 1.
        assertEquals(1, projectile.state);
        // Type 2 flying left for 0.1 s goes from x 100 to 0, so its speed entry is 1000.
        projectile.spawn(100, 144, -1, 2);
        projectile.advance(0.1f);
        assertEquals(0, projectile.position.x, 0.01f);
        Soldier soldier = new Soldier().spawnSoldier(0, 144, hero, 0);
        // Health starts at type 2's adjusted cost of 150; a soldier with 50 health takes 50 of it,
        // leaving 100.
        assertEquals(50, projectile.takeDamage(soldier));
        assertEquals(100, projectile.health);
        soldier.health = 500;
        // Against 500 health only the 100 left is spent, and the projectile dies.
        assertEquals(100, projectile.takeDamage(soldier));
        assertEquals(1, projectile.state);
        // Type 6 dies after a hit of only 5.
        projectile.spawn(100, 144, 1, 6);
        soldier.health = 5;
        projectile.takeDamage(soldier);
        assertEquals(1, projectile.state);
    }
}
