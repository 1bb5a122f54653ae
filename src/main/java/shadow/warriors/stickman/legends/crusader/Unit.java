/*
 * A combat unit driven by an integer state: 0 idle, 1 walking, 2 attacking, 3 dead and 4 finished.
 * spawn sets it up from GameData and Perks. update runs each frame to advance timers, apply short
 * knockback slides and walking movement, and step the attack sub-states. Action methods switch
 * state and reset stateTime, and the ready flag gates startAttack.
 */
package shadow.warriors.stickman.legends.crusader;

import shadow.engine.GameObject;

public class Unit extends GameObject {

    // common fields
    int civilization;
    int cost;
    int state;
    int subState;
    int health;
    int maxHealth;
    int speed;
    int direction;
    boolean selected;
    float timeSinceHit;
    int knockbackForce;
    boolean knockedBack;
    boolean ranged;
    boolean hasAttacked;
    float attackTime;
    float warmupTime;
    float stateTime;
    int knockbackDirection;
    float knockbackTime;
    boolean ready;
    boolean interruptible;
    float animSpeed;

    public Unit() {
        super(0, 0, 16, 128);
    }

    public void update (float deltaTime) {

        stateTime += deltaTime;
        timeSinceHit += deltaTime;
        // A knockback lasts until knockbackTime reaches 0.1. Force 100 with direction -1 slides
        // about 10 units toward negative x, on top of any walking movement in the same frame.
        if (knockedBack) {
            knockbackTime += deltaTime;
            if (knockbackTime >= 0.1f) {
                knockedBack = false;
            } else {
                position.add(knockbackForce * knockbackDirection * deltaTime, 0);
                updateBounds();
            }
        }

        switch (state) {

            // walking
            case 1:
                position.add(speed * direction * deltaTime, 0);
                updateBounds();
                break;

            // attacking
            case 2:
                switch (subState) {
                    case 0:
                        // Warmup ends once stateTime reaches warmupTime; stateTime keeps counting
                        // from the start of the attack.
                        if (stateTime >= warmupTime) {
                            subState = 1;
                        }
                        break;
                    case 2:
                        // While hasAttacked is false, the unit becomes ready again, and after 0.1
                        // of stateTime it is also interruptible.
                        if (!hasAttacked) {
                            ready = true;
                            if (stateTime >= 0.1f) {
                                interruptible = true;
                            }
                        }
                        // After attackTime, idle() resets the state and stateTime; hasAttacked
                        // then becomes true only for units that are not ranged.
                        if (stateTime >= attackTime) {
                            idle();
                            hasAttacked = !ranged;
                        }
                        break;
                }
                break;

            // dead
            case 3:
                if (stateTime >= 5)
                    break;

        }
    }


    public void spawn(float x, float y) {
        position.set(x, y);
        updateBounds();
        // speed must be set before computeAnimSpeed reads it, and loadStats must run before the
        // unit is used so health is filled in.
        ranged = true;
        loadStats();
        setDirection(1);
        idle();
        speed = Perks.boostType4(400);
        computeAnimSpeed();
        knockbackForce = 100;
        knockedBack = false;
        knockbackDirection = -1;
        // Starts high so a freshly spawned unit does not look recently hit, until knockback resets
        // it to 0.
        timeSinceHit = 100f;
        selected = false;
        civilization = GameData.civilization;
        cost = GameData.equipment[2];
        attackTime = 0.3f;
        hasAttacked = false;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Returns true only on the hit that kills. A unit that survives is knocked back with the given
     * force.
     */
    public boolean takeDamage(int damage, int dir, int kbForce) {
        health -= damage;
        if (health <= 0) {
            die();
            return true;
        } else {
            knockback(dir, kbForce);
        }
        return false;
    }

    public void idle() {
        state = 0;
        stateTime = 0;
        ready = true;
        interruptible = true;
    }

    public boolean startAttack(float warmupTime, float attackTime) {
        // A refused call changes nothing. No new attack starts until idle, walk or the attack
        // sub-state in update sets ready again.
        if (ready) {
            ready = false;
            interruptible = false;
            state = 2;
            stateTime = 0;
            subState = 0;
            this.warmupTime = warmupTime;
            this.attackTime = attackTime;
            return true;
        }
        return false;
    }

    /**
     * Behaves like takeDamage with a fixed knockback force of 100.
     */
    public boolean takeHit(int damage, int direction) {
        health -= damage;
        if (health <= 0) {
            die();
            return true;
        } else {
            knockback(direction, 100);
            return false;
        }
    }

    public void walk() {
        // stateTime resets only when the unit enters walking, so repeated calls keep the elapsed
        // time.
        if (state != 1) {
            state = 1;
            stateTime = 0;
        }
        ready = true;
        interruptible = true;
    }

    public void knockback(int direction, int knockbackForce) {
        this.knockbackForce = knockbackForce;
        knockedBack = true;
        knockbackTime = 0f;
        knockbackDirection = direction;
        timeSinceHit = 0f;
    }

    public void die() {
        // Clamps overkill to 0 and cancels any knockback slide still running.
        health = 0;
        state = 3;
        stateTime = 0;
        ready = false;
        interruptible = false;
        knockedBack = false;
    }

    public void finish() {
        state = 4;
        stateTime = 0;
        ready = false;
        interruptible = false;
    }

    public boolean isActive() {
        return state != 3 && state != 4;
    }

    public boolean isDead() {
        return state == 3;
    }

    protected void computeAnimSpeed() {
        // Speeds below 150 are raised to 150. Speed 400 gives 1/(400/15) = 0.0375, 600 gives
        // 0.025, and anything up to 150 gives 0.1.
        animSpeed = 1f / ((speed > 150 ? speed : 150) / 15f);
    }

    public void loadStats() {
        // Health starts from previousMaxHealth, which Perks.refreshLimits keeps at or below
        // currentMaxHealth.
        maxHealth = GameData.currentMaxHealth;
        health = GameData.previousMaxHealth;
    }
}
