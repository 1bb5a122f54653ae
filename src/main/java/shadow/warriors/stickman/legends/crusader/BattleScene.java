/*
 * Runs one side-scrolling battle in which soldiers approach a hero from both sides. The
 * constructor builds fixed pools of soldiers and projectiles, reset clears them, and update is
 * called with elapsed seconds to advance spawning, hero input, timers, attacks and collisions in a
 * fixed order. moveHero, stopHero and castSkill change hero state, and update resolves the attack
 * once the hero's subState reaches 1. Kills, hits and misses go to BattleListener and are tallied
 * both in this scene's counters and in shared GameData totals. leftCount and rightCount track how
 * many soldiers stand on each side and decide where the next one spawns.
 */
package shadow.warriors.stickman.legends.crusader;

import shadow.geometry.Collision;

public class BattleScene {

	/**
	 * Callbacks through which the scene reports combat events; an int pType argument carries a
	 * soldier unitType or a skill type.
	 */
	public interface BattleListener {
		void onMeleeMiss();
		void onSkillCast(int pType);
		void onMeleeHit();
		void onProjectileHit(int pType);
		void onMeleeKill();
		void onProjectileKill(int pType);
		void onWoundingBlow();
		void onSoldierMiss(int pType);
		void onKillingBlow();
		void onHeroHurt(int pType);
		void onLevelUp();
		void onHeroKilled(int pType);
		void onRankUp();
	}

	/**
	 * rallyActive (set by castKnockback) and retreatPhaseActive (set by castDrain) open a 0.5 s
	 * window that shares phaseTimer; when it ends, tickPhase zeroes the phase scores.
	 */
	boolean retreatPhaseActive;
	float phaseTimer;
	int phaseScoreA;
	int phaseScoreB;
	boolean bossBlocked;
	boolean stunned;
	float stunTimer;
	/**
	 * stunQueued is a 0.2 s delay before stunned becomes true, and stunned then lasts 10 s.
	 */
	boolean stunQueued;
	float stunQueueTimer;
	BattleListener listener;
	int gameOver;
	int unitsDefeated;
	int scoreGained;
	/**
	 * Soldiers spawned and not yet killed: spawnUnit raises it and recordKill lowers it, and
	 * tickSpawnTimer compares it with the soldier limits.
	 */
	int pendingUnits;
	boolean leftPressed;
	boolean rightPressed;
	boolean skillPressed;
	int lastInput;
	int currentType;
	int pendingCount;
	int specialKills;
	/**
	 * Left edge of the 720-wide view around the hero (hero x minus 360); update recomputes it each
	 * tick before spawning.
	 */
	float backLimit;
	float leftBound;
	float rightBound;
	float spawnTimer;
	/**
	 * Soldiers counted by side: leftCount holds those facing +1 (left of the hero) and rightCount
	 * those facing -1.
	 */
	int leftCount;
	int rightCount;
	/**
	 * Index at which nextFreeUnit starts its circular search of the soldier pool.
	 */
	int poolCursor;
	float resourceTimer;
	boolean spawnLocked;
	float spawnLockTimer;
	boolean rallyActive;
	Unit hero;
	Soldier[] units;
	Projectile[] projectiles;

	/**
	 * Everything is allocated up front, so later spawns reuse pooled objects instead of creating
	 * new ones.
	 */
	public BattleScene() {
		hero = new Unit();
		units = new Soldier[200];

		for (int i = 0; i < 200; i++) {
			units[i] = new Soldier();
		}

		projectiles = new Projectile[400];

		for (int i = 0; i < 400; i++) {
			projectiles[i] = new Projectile();
		}
	}

	/**
	 * Returns the absolute difference truncated to int, and also leaves the signed difference a -
	 * b in GameData.lastDistance.
	 */
	private int distance(float a, float b) {
		GameData.lastDistance = a - b;
		return (int) (GameData.lastDistance < 0.0f ? GameData.lastDistance * -1.0f : GameData.lastDistance);
	}

	/**
	 * Keeps an active unit's x within [getTopMargin, getOffset]; inactive units are left alone.
	 * update applies it to soldiers as well as the hero.
	 */
	private void clampHero(Unit unit) {
		if (unit.isActive()) {
			if (unit.position.x < BattleState.getTopMargin()) {
				unit.position.x = BattleState.getTopMargin();
			} else if (unit.position.x > BattleState.getOffset()) {
				unit.position.x = BattleState.getOffset();
			}
		}
	}

	/**
	 * Resolves one soldier swing. It hits only when the gap is within its type's attackRanges
	 * entry, and a true result from takeHit means the blow was fatal.
	 */
	private void engageUnit(Soldier unit) {

		if (!hero.isActive()) {
			return;
		}

		// only units facing the hero can strike
		if (!((unit.direction == -1 && hero.position.x < unit.position.x) || (unit.direction == 1 && hero.position.x > unit.position.x))) {
			return;
		}

		float diff = unit.position.x - hero.position.x;

		diff = diff < 0.0f ? diff * -1.0f : diff;

		if (diff <= Soldier.attackRanges[unit.unitType]) {
			if (hero.takeHit(unit.damage, unit.direction)) {
				listener.onHeroKilled(unit.unitType);
				listener.onKillingBlow();
			} else {
				listener.onHeroHurt(unit.unitType);
				listener.onWoundingBlow();
			}
		} else {
			listener.onSoldierMiss(unit.unitType);
		}
	}

	/**
	 * Finds the overlapping active soldier closest to the hero (not to the projectile), hits it,
	 * and returns whether anything was hit.
	 */
	private boolean fireProjectile(Projectile projectile) {
		boolean impact = false;
		// 720 works as a "none found" sentinel, so an overlapping soldier 720 or more from the
		// hero is never chosen.
		float nearest = 720.0f;
		int targetIndex = 0;

		for (int i = 0; i < units.length; i++) {
			Soldier candidate = units[i];

			if (candidate.isActive() && Collision.overlaps(projectile.bounds, candidate.bounds)) {
				float distance = distanceTo(candidate);

				if (distance < nearest) {
					nearest = distance;
					targetIndex = i;
				}
			}
		}

		if (nearest < 720.0f) {
			Soldier target = units[targetIndex];

			// Knockback points opposite to the target's facing, pushing it back the way it came.
			target.hitWithReward(projectile.type, projectile.takeDamage(target), target.direction * -1, projectile.getKnockbackForce());

			if (target.isDead()) {
				listener.onProjectileKill(projectile.type);
				recordKill(target);
			} else {
				listener.onProjectileHit(projectile.type);
			}

			impact = true;
		}

		return impact;
	}

	private float distanceTo(Soldier unit) {
		float diff = unit.position.x - hero.position.x;
		return diff < 0.0f ? diff * -1.0f : diff;
	}

	/**
	 * Energy regenerates once per energyRegenInterval, and only while the hero is active.
	 * Resetting the timer to 0 drops any overshoot past the interval.
	 */
	private void tickResource(float dt) {
		if (hero.isActive()) {
			resourceTimer += dt;

			if (resourceTimer >= GameData.energyRegenInterval) {
				resourceTimer = 0.0f;
				GameData.regenEnergy();
			}
		}
	}

	/**
	 * A projectile is out when it leaves the level margins or travels more than 720 past the hero
	 * in its own direction.
	 */
	private boolean isOutOfBounds(Projectile projectile) {
		return projectile.position.x < BattleState.getTopMargin() || projectile.position.x > BattleState.getOffset() || (projectile.direction == -1 && projectile.position.x < hero.position.x - 720.0f) || (projectile.direction == 1 && projectile.position.x > hero.position.x + 720.0f);
	}

	/**
	 * Clears spawnLocked 0.5 s after a knockback or drain cast has set it.
	 */
	private void tickSpawnLock(float dt) {
		if (spawnLocked) {
			spawnLockTimer += dt;

			if (spawnLockTimer >= 0.5f) {
				spawnLocked = false;
				spawnLockTimer = 0.0f;
			}
		}
	}

	/**
	 * A soldier within 40 of the hero starts an attack. When the hero is walking (state 1), the
	 * hero is placed 40 away on the side the soldier faces.
	 */
	private void stackUnit(Soldier unit) {
		float distance = distanceTo(unit);

		if (distance > 40.0f) {
			return;
		}

		if (hero.state == 1) {
			hero.position.x = unit.position.x + unit.direction * 40;
			hero.updateBounds();
		} else if (hero.state == 1) {
			unit.position.x = hero.position.x + hero.direction * 40;
			unit.updateBounds();
		}

		unit.startAttack(0.0f, 0.0f);
	}

	/**
	 * Only one phase runs at a time; the rally check comes first, so an active rally delays any
	 * retreat timeout.
	 */
	private void tickPhase(float dt) {
		if (rallyActive) {
			phaseTimer += dt;

			if (phaseTimer >= 0.5f) {
				phaseTimer = 0.0f;
				phaseScoreA = 0;
				rallyActive = false;
			}
		} else if (retreatPhaseActive) {
			phaseTimer += dt;

			if (phaseTimer >= 0.5f) {
				phaseTimer = 0.0f;
				phaseScoreA = 0;
				phaseScoreB = 0;
				retreatPhaseActive = false;
			}
		}
	}

	/**
	 * Type 2 soldiers stop and attack at 75% of their range; for example, a range of 100 triggers
	 * at 75 or closer.
	 */
	private void stopUnit(Soldier unit) {
		float distance = distanceTo(unit);

		if (distance <= Soldier.attackRanges[unit.unitType] * 0.75f) {
			unit.startAttack(0.0f, 0.0f);
		}
	}

	/**
	 * The queue check runs first, so the 10 s stun starts in the same tick that the 0.2 s delay
	 * ends.
	 */
	private void tickStun(float dt) {
		if (stunQueued) {
			stunQueueTimer += dt;

			if (stunQueueTimer >= 0.2f) {
				stunQueued = false;
				stunQueueTimer = 0.0f;
				stunned = true;
				stunTimer = 0.0f;
			}
		}

		if (stunned) {
			stunTimer += dt;

			if (stunTimer >= 10.0f) {
				stunned = false;
				stunTimer = 0.0f;
			}
		}
	}

	/**
	 * Only idle or walking soldiers (state 0 or 1) turn. Each turn moves one count from one side
	 * to the other, so the total stays the same.
	 */
	private void updateUnitCounts(Soldier unit) {
		boolean moving = unit.state == 0 || unit.state == 1;

		if (!moving) {
			return;
		}

		// turn units towards the hero and keep the side counters in sync
		if (hero.position.x < unit.position.x && unit.direction == 1) {
			unit.setDirection(-1);
			--leftCount;
			++rightCount;
		} else if (hero.position.x > unit.position.x && unit.direction == -1) {
			unit.setDirection(1);
			--rightCount;
			++leftCount;
		}
	}

	/**
	 * Widens leftBound and rightBound to cover 360 on each side of the hero; it never narrows
	 * them.
	 */
	private void clampBounds() {
		if (leftBound > hero.position.x - 360.0f) {
			leftBound = hero.position.x - 360.0f;
		}

		if (rightBound < hero.position.x + 360.0f) {
			rightBound = hero.position.x + 360.0f;
		}
	}

	/**
	 * Below getMinSoldiers a unit spawns every tick with no delay. Below getMaxSoldiers one spawns each
	 * time more than 0.5 s has built up.
	 */
	private boolean tickSpawnTimer(float dt) {
		if (pendingUnits < BattleState.getMinSoldiers()) {
			spawnTimer = 0.0f;
			spawnUnit();
			return true;
		}

		if (pendingUnits < BattleState.getMaxSoldiers()) {
			spawnTimer += dt;

			if (spawnTimer > 0.5f) {
				spawnTimer = 0.0f;
				spawnUnit();
				return true;
			}
		}

		return false;
	}

	/**
	 * True when the hero faces the unit: hero direction -1 with the unit to its left, or +1 with
	 * the unit to its right.
	 */
	private boolean isFacingHero(Soldier unit) {
		return (hero.direction == -1 && hero.position.x > unit.position.x) || (hero.direction == 1 && hero.position.x < unit.position.x);
	}

	/**
	 * Pays out coins and experience, checks for a level-up, and frees the soldier's place in the
	 * spawn and side counts.
	 */
	private void recordKill(Soldier unit) {
		++unitsDefeated;
		scoreGained += unit.buyPrice();
		GameData.coins += unit.buyPrice();
		GameData.experience += unit.upgradePrice();

		if (Levels.canLevelUp()) {
			GameData.nextLevel();
			listener.onLevelUp();
		}

		++GameData.score;
		++pendingCount;

		if (unit.unitType == 2) {
			++specialKills;
			++GameData.bossKills;
		}

		--pendingUnits;

		// A unit facing -1 was counted on the right. The clamp to 0 keeps a count from going
		// negative if it drifted.
		if (unit.direction == -1) {
			--rightCount;
			rightCount = rightCount >= 0 ? rightCount : 0;
		} else {
			--leftCount;
			leftCount = leftCount >= 0 ? leftCount : 0;
		}
	}

	/**
	 * Reach is SpriteSequence.getSize(). anyTarget reports whether anything was struck, and anyHit
	 * reports whether anything died.
	 */
	private boolean tryGroupAttack() {
		// grouped attacks hit every unit in range, otherwise only the nearest one
		boolean grouped = UnitStats.multipliers[currentType] > 1;
		float nearest = 720.0f;
		int targetIndex = 0;
		boolean anyTarget = false;
		boolean anyHit = false;

		for (int i = 0; i < units.length; i++) {
			Soldier unit = units[i];

			if (!unit.isActive() || !isFacingHero(unit)) {
				continue;
			}

			float distance = distanceTo(unit);

			if (distance > SpriteSequence.getSize()) {
				continue;
			}

			if (grouped) {
				if (unit.hitWithReward(currentType, UnitStats.getAdjustedCost(currentType), hero.direction, UnitStats.knockbackForces[currentType])) {
					recordKill(unit);
					anyHit = true;
				}

				anyTarget = true;
			} else if (distance < nearest) {
				nearest = distance;
				targetIndex = i;
			}
		}

		if (!grouped && nearest < 720.0f) {
			Soldier unit = units[targetIndex];

			if (unit.hitWithReward(currentType, UnitStats.getAdjustedCost(currentType), hero.direction, UnitStats.knockbackForces[currentType])) {
				recordKill(unit);
				anyHit = true;
			}

			anyTarget = true;
		}

		if (anyHit) {
			listener.onMeleeKill();
			listener.onKillingBlow();
		} else if (anyTarget) {
			listener.onMeleeHit();
			listener.onWoundingBlow();
		}

		return anyTarget;
	}

	/**
	 * State 1 marks a free projectile slot; null means all 400 are in use.
	 */
	private Projectile findReadyProjectile() {
		for (Projectile projectile : projectiles) {
			if (projectile.state == 1) {
				return projectile;
			}
		}

		return null;
	}

	/**
	 * Spawns 64 beyond the view edge: with hero x at 1000 and backLimit at 640, the left spawn is
	 * at 576 and the right at 1424.
	 */
	private void spawnUnit() {
		boolean left;

		// pick the side to spawn on from the level edges and the current balance
		if (backLimit - 64.0f < 25.0f) {
			left = false;
		} else if (backLimit + 720.0f + 64.0f > 7100.0f) {
			left = true;
		} else if (leftCount < rightCount) {
			left = true;
		} else if (leftCount <= rightCount && hero.direction == -1) {
			left = true;
		} else {
			left = false;
		}

		++pendingUnits;

		Soldier unit = nextFreeUnit().spawnSoldier(left ? backLimit - 64.0f : backLimit + 720.0f + 64.0f, 144.0f, hero, BattleState.rollSoldierType());

		if (unit.unitType == 2) {
			bossBlocked = true;
		}

		// Newly spawned soldiers start with thinking set.
		unit.thinking = true;

		if (left) {
			++leftCount;
		} else {
			++rightCount;
		}
	}

	/**
	 * Walks the pool circularly from poolCursor and leaves the cursor just past the slot it
	 * returns.
	 */
	private Soldier nextFreeUnit() {
		int start = poolCursor;

		for (int i = 0; i < 200; i++) {
			Soldier unit = units[poolCursor];
			++poolCursor;

			poolCursor = poolCursor >= 200 ? 0 : poolCursor;

			if (!unit.isActive()) {
				return unit;
			}
		}

		// With all 200 active, the slot where the search began is reused even though it is still
		// live.
		return units[start];
	}

	/**
	 * Matches the 424 offset at which soldiers spawn (360 + 64).
	 */
	private int getAttackRange() {
		return 424;
	}

	/**
	 * backLimit is set after hero.spawn so it uses the new position. bossBlocked starts true only
	 * when stage is zero.
	 */
	public void reset() {
		// Perks refresh before the hero spawns and before max health is updated, so both see the
		// current limits.
		Perks.refreshLimits();
		hero.spawn(360.0f, 208.0f);
		GameData.updateMaxHealth();

		unitsDefeated = 0;
		scoreGained = 0;
		gameOver = 0;

		for (Soldier unit : units) {
			unit.finish();
		}

		for (Projectile projectile : projectiles) {
			projectile.die();
		}

		specialKills = 0;
		pendingUnits = 0;
		leftPressed = false;
		rightPressed = false;
		skillPressed = false;
		lastInput = 0;
		// The default attack comes from equipment slot 2 until castSkill changes it.
		currentType = GameData.equipment[2];
		backLimit = hero.position.x - 360.0f;
		spawnTimer = 0.0f;
		leftCount = 0;
		rightCount = 0;
		poolCursor = 0;
		SpriteSequence.reset();
		resourceTimer = 0.0f;
		spawnLocked = false;
		spawnLockTimer = 0.0f;
		rallyActive = false;
		retreatPhaseActive = false;
		phaseTimer = 0.0f;
		phaseScoreA = 0;
		phaseScoreB = 0;
		bossBlocked = GameData.stage == 0;
		stunned = false;
		stunTimer = 0.0f;
		stunQueued = false;
		stunQueueTimer = 0.0f;
	}

	public void update(float dt) {
		// A long frame is capped at 0.02 s, so timers and movement step by no more than that per
		// call.
		if (dt > 0.02f) {
			dt = 0.02f;
		}

		backLimit = hero.position.x - 360.0f;

		// Spawning and bound widening pause while BattleState.inHit is set.
		if (!BattleState.inHit) {
			tickSpawnTimer(dt);
		}

		if (leftPressed) {
			moveHero(-1);
		} else if (rightPressed) {
			moveHero(1);
		} else {
			stopHero();
		}

		SpriteSequence.advance(dt);
		tickResource(dt);
		tickSpawnLock(dt);
		tickPhase(dt);
		tickStun(dt);

		hero.update(dt);
		clampHero(hero);

		// Hero state 2 is attacking, 3 is dying and 4 ends the tick early, so soldiers,
		// projectiles and the health record are not updated.
		switch (hero.state) {
			case 2: {
				if (hero.subState == 1) {
					// Moving subState from 1 to 2 makes each swing resolve exactly once.
					hero.subState = 2;

					if (UnitStats.isBasicAttack(currentType)) {
						if (!tryGroupAttack()) {
							listener.onMeleeMiss();
						}
					} else {
						// Ranged types fire one projectile per multiplier and check each for an
						// immediate hit at its spawn point.
						for (int i = 0; i < UnitStats.multipliers[currentType]; i++) {
							Projectile projectile = findReadyProjectile();

							projectile.spawn(hero.position.x + hero.direction * 40, hero.bounds.position.y, hero.direction, currentType);
							fireProjectile(projectile);
						}

						if (UnitStats.isAirborne(currentType)) {
							listener.onSkillCast(currentType);
						}
					}
				}

				break;
			}

			case 3: {
				// The game ends once the hero has been in the dying state for more than 1 s.
				if (hero.stateTime > 1.0f) {
					gameOver = 1;
				}

				break;
			}

			case 4:
				return;
		}

		if (!BattleState.inHit) {
			clampBounds();
		}

		for (Soldier unit : units) {
			unit.update(dt);
			clampHero(unit);
			updateUnitCounts(unit);

			// keep walking units within attack range of the hero
			if (unit.state == 1 && distance(unit.position.x, hero.position.x) > getAttackRange()) {
				// For example, with the hero at 1000, a walking soldier at 1500 is pulled back to
				// 1424.
				if (unit.position.x > hero.position.x) {
					unit.position.x = hero.position.x + getAttackRange();
					unit.updateBounds();
				} else if (unit.position.x < hero.position.x) {
					unit.position.x = hero.position.x - getAttackRange();
					unit.updateBounds();
				}
			}

			// Soldier swings resolve once, using the same subState handoff as the hero.
			if (unit.state == 2 && unit.subState == 1) {
				unit.subState = 2;
				engageUnit(unit);
			}

			if (unit.isActive() && hero.isActive()) {
				// The slow applies only to soldiers within 240 of the hero, and only while stunned
				// is true.
				unit.setSlowed(stunned, distanceTo(unit) < 240.0f);
				stackUnit(unit);

				if (unit.unitType == 2) {
					stopUnit(unit);
				}
			}
		}

		for (Projectile projectile : projectiles) {
			projectile.advance(dt);

			if (projectile.state == 0) {
				// A projectile in flight (state 0) is removed only after a tick in which it hit
				// nothing and has left the bounds.
				if (!fireProjectile(projectile) && isOutOfBounds(projectile)) {
					projectile.die();
				}
			}
		}

		// The hero's health is stored at the end of every tick that gets this far.
		GameData.previousMaxHealth = hero.health;
	}

	/**
	 * Ignored unless the hero is interruptible; update calls this every tick while a direction is
	 * held.
	 */
	public void moveHero(int direction) {
		if (hero.interruptible) {
			hero.setDirection(direction);
			hero.walk();
		}
	}

	/**
	 * Fails without cost if the hero is inactive or not ready, or if the equipped type is
	 * unaffordable or locked. The equipped type is charged first, then passed through
	 * SpriteSequence.nextFrame, and the result picks the cooldown, scale and special effect.
	 */
	public boolean castSkill(int pType) {
		int equipped = GameData.equipment[pType];

		if (!hero.isActive() || !GameData.canAfford(equipped) || !hero.ready || !UnitStats.isUnlocked(equipped)) {
			return false;
		}

		lastInput = pType;
		currentType = equipped;
		GameData.spend(currentType);
		currentType = SpriteSequence.nextFrame(GameData.selectedWeapon, currentType);
		hero.startAttack(UnitStats.cooldowns[currentType], UnitStats.scales[currentType]);

		// Types 1, 3 and 5 add area effects on top of the normal attack that update resolves.
		switch (currentType) {
			case 1:
				castKnockback();
				break;
			case 3:
				castDrain();
				break;
			case 5:
				castStunWave();
				break;
			default:
				break;
		}

		// The rank-up check runs after every successful cast.
		if (Levels.canRankUp()) {
			GameData.nextUpgrade();
			listener.onRankUp();
		}

		return true;
	}

	/**
	 * phaseScoreA grows by the full reward for every active unit, killed or not. heal then
	 * replaces it with its return value.
	 */
	public void castKnockback() {
		// Starts the rally phase and the spawn lock, and cancels any retreat phase.
		listener.onSkillCast(currentType);
		spawnLocked = true;
		spawnLockTimer = 0.0f;
		rallyActive = true;
		retreatPhaseActive = false;
		phaseTimer = 0.0f;
		phaseScoreA = 0;

		int reward = UnitStats.getAdjustedCost(currentType);

		for (Soldier unit : units) {
			if (!unit.isActive()) {
				continue;
			}

			if (unit.hitWithReward(currentType, reward, unit.direction * -1, UnitStats.knockbackForces[currentType])) {
				recordKill(unit);
			}

			phaseScoreA += reward;
		}

		phaseScoreA = GameData.heal(phaseScoreA);
	}

	/**
	 * Consumes every soldier in state 3. Each adds 20% of its maxHealth to the heal and 10% to
	 * energy; for example, maxHealth 100 gives 20 and 10.
	 */
	public void castDrain() {
		listener.onSkillCast(currentType);
		spawnLocked = true;
		spawnLockTimer = 0.0f;
		phaseScoreA = 0;
		phaseScoreB = 0;
		retreatPhaseActive = true;
		rallyActive = false;
		phaseTimer = 0.0f;

		for (Soldier unit : units) {
			if (unit.state == 3) {
				phaseScoreA = (int) (phaseScoreA + unit.maxHealth * 0.2f);
				phaseScoreB = (int) (phaseScoreB + unit.maxHealth * 0.1f);
				unit.finish();
			}
		}

		phaseScoreA = GameData.heal(phaseScoreA);
		phaseScoreB = GameData.restoreEnergy(phaseScoreB);
	}

	/**
	 * Pushes back active soldiers within 240 at once; the stun itself begins 0.2 s later through
	 * tickStun.
	 */
	public void castStunWave() {
		listener.onSkillCast(currentType);
		stunQueued = true;
		stunQueueTimer = 0.0f;

		for (Soldier unit : units) {
			if (unit.isActive() && distanceTo(unit) < 240.0f) {
				unit.knockback(unit.direction * -1, UnitStats.knockbackForces[currentType]);
			}
		}
	}

	/**
	 * Only a walking hero goes idle, so releasing input never cancels an attack or death.
	 */
	public void stopHero() {
		if (hero.state == 1) {
			hero.idle();
		}
	}

}
