/*
 * A projectile that moves horizontally, with its stats looked up by type in UnitStats. spawn fills
 * in health, speed and the y offset and sets state 0, and advance moves it only in that state.
 * die, or a lethal takeDamage, switches it to state 1; the constructor also calls die, so a new
 * instance stays idle until spawn.
 */
package shadow.warriors.stickman.legends.crusader;

import shadow.engine.GameObject;

public class Projectile extends GameObject {
	int health, state, type, direction;
	int speed;
	float elapsed;

	public Projectile() {
		super(0, 0, 80.0f, 8.0f);
		die();
	}

	public void spawn(float x, float y, int l, int t) {
		type = t;
		health = UnitStats.getAdjustedCost(type);
		direction = l;
		position.set(x, UnitStats.offsetY[type] + y);
		updateBounds();
		speed = UnitStats.speeds[type];
		state = 0;
		elapsed = 0.0f;
	}

	public int takeDamage(Soldier attacker) {
		int damage;
		// Damage is clamped to remaining health. For example, health 30 against a target with 50
		// health returns 30 and leaves 0.
		if (attacker.health > health) {
			damage = health;
		} else {
			damage = attacker.health;
		}

		health -= damage;

		// Type 6 ends on its first hit, whatever health it has left.
		if (health <= 0 || type == 6) {
			die();
		}

		return damage;
	}

	public void die() {
		state = 1;
		elapsed = 0.0f;
	}

	public void advance(float deltaTime) {
		elapsed += deltaTime;
		switch (state) {
			case 0: {
				// Moves only in state 0, at speed * direction units per second.
				position.add(speed * direction * deltaTime,0);
				updateBounds();
			}
		}
	}

	public int getLean() {
		if (type == 2 || type == 6) {
			// Grows more negative as time passes, e.g. -1800 after 0.01 s.
			return (int)(elapsed * -180000.0f);
		} else {
			return 0;
		}
	}

	public int getDistanceToTarget() {
		int distance = (int) (BattleState.view.hero.position.x - position.x);

		return distance < 0 ? distance * -1 : distance;
	}

	public int getRange() {
		return UnitStats.offsetX[type];
	}

	public int getKnockbackForce() {
		return UnitStats.knockbackForces[type];
	}
}
