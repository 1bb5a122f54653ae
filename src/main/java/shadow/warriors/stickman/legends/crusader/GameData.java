/*
 * Holds the player's state as static fields that every screen reads and changes, and stores it in
 * a ".save" file with one value per line. The static block sets the defaults. Maximum health,
 * maximum energy and the energy regen interval are derived from progress and upgradeLevel through
 * Perks, so they are recomputed after a load and never written to the file. load reads lines by
 * position, so its order must match save exactly. Energy moves through canAfford, spend,
 * restoreEnergy and regenEnergy, and each of these keeps it at or below maxEnergy. heal and
 * updateMaxHealth work on the hero at BattleState.view.hero.
 */
package shadow.warriors.stickman.legends.crusader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

import shadow.framework.FileIO;
import shadow.framework.impl.GameHost;

public class GameData
{
    /**
     * Starts true and is not written by save, so it is true again whenever the class is
     * initialized; the MainMenuScreen constructor clears it after its first run.
     */
    public static boolean firstMenuPending;
    /**
     * Cleared by MainMenuScreen when the sign-in dialog first opens or a sign-in choice is made,
     * and saved so that the cleared state survives a reload.
     */
    public static boolean signInQuestionPending;
    public static boolean autoSignIn;
    public static boolean ratingPromptPending;
    public static boolean soundEnabled;
    public static int score;
    public static int bossKills;
    public static int coins;
    public static int stage;
    public static int highestStage;
    public static boolean[] unlockedLevels;
    public static boolean[] unlockedItems;
    public static int selectedWeapon;
    public static int selectedWeaponSlot;
    public static int civilization;
    public static int selectedCivilizationSlot;
    /**
     * Set by its field initializer rather than in the static block. Both this array and
     * equipmentLevels hold four entries, which load and save copy index by index.
     */
    public static int[] equipment = {3, 1, 2, 0};
    public static int[] equipmentLevels;
    public static int experience;
    public static int totalSpent;
    public static int progress;
    public static int upgradeLevel;
    public static int currentMaxHealth;
    public static int maxEnergy;
    /**
     * Holds the maximum from the last updateMaxHealth call, so that the call can return the
     * change.
     */
    public static int previousMaxHealth;
    public static int energy;
    public static float energyRegenInterval;
    /**
     * Holds the signed pos1 minus pos2 from the latest distance call, kept after the absolute
     * value is returned.
     */
    public static float lastDistance;
    public static GameHost host;
    public static Random random;
    public static String statusText;
    public static String debugText;

    /**
     * The body is empty, so the messages that load and save pass here produce no output.
     */
    public static void log(String message)
    {
    }

    /**
     * Order matters here: progress and upgradeLevel are set to 0 before the calc methods read
     * them, and previousMaxHealth copies currentMaxHealth so that the first updateMaxHealth
     * reports only growth beyond this start. It calls calcMaxHealth directly instead of
     * updateMaxHealth, so class setup never touches BattleState.view.hero.
     */
    static
    {
        random = new Random();
        firstMenuPending = true;
        signInQuestionPending = true;
        autoSignIn = false;
        ratingPromptPending = true;
        soundEnabled = true;
        score = 0;
        bossKills = 0;
        coins = 0;
        stage = 0;
        highestStage = 0;
        // Only index 0 starts unlocked in both arrays. load, save and the all-unlocked checks each
        // handle exactly eight entries.
        unlockedLevels = new boolean[]{true, false, false, false, false, false, false, false};

        unlockedItems = new boolean[]{true, false, false, false, false, false, false, false};

        selectedWeapon = 0;
        selectedWeaponSlot = 8;
        civilization = 0;
        selectedCivilizationSlot = 16;
        equipmentLevels = new int[]{3, 1, 2, 0};

        experience = 0;
        totalSpent = 0;
        progress = 0;
        upgradeLevel = 0;
        currentMaxHealth = calcMaxHealth();
        maxEnergy = calcMaxEnergy();
        previousMaxHealth = currentMaxHealth;
        energy = maxEnergy;
        energyRegenInterval = calcEnergyRegenInterval();
    }

    /**
     * Expects 41 lines: four booleans, 21 integers, then eight level flags and eight item flags.
     * Boolean.parseBoolean returns false for any text other than "true" (ignoring case) and for
     * the null that readLine gives at end of file, so boolean lines never fail. A missing or
     * non-numeric integer line throws NumberFormatException, which is logged. Fields assigned
     * before it keep their new values, later ones keep their old values, and the derived values
     * are not recomputed.
     */
    public static void load(FileIO fileIO)
    {
        BufferedReader in = null;

        try
        {
            // Values are read back in the same order save() writes them
            in = new BufferedReader(new InputStreamReader(fileIO.readFile(".save")));
            signInQuestionPending = Boolean.parseBoolean(in.readLine());
            autoSignIn = Boolean.parseBoolean(in.readLine());
            ratingPromptPending = Boolean.parseBoolean(in.readLine());
            soundEnabled = Boolean.parseBoolean(in.readLine());
            score = Integer.parseInt(in.readLine());
            bossKills = Integer.parseInt(in.readLine());
            coins = Integer.parseInt(in.readLine());
            stage = Integer.parseInt(in.readLine());
            highestStage = Integer.parseInt(in.readLine());
            experience = Integer.parseInt(in.readLine());
            totalSpent = Integer.parseInt(in.readLine());
            progress = Integer.parseInt(in.readLine());
            upgradeLevel = Integer.parseInt(in.readLine());
            civilization = Integer.parseInt(in.readLine());
            selectedCivilizationSlot = Integer.parseInt(in.readLine());
            equipment[0] = Integer.parseInt(in.readLine());
            equipment[1] = Integer.parseInt(in.readLine());
            equipment[2] = Integer.parseInt(in.readLine());
            equipment[3] = Integer.parseInt(in.readLine());
            equipmentLevels[0] = Integer.parseInt(in.readLine());
            equipmentLevels[1] = Integer.parseInt(in.readLine());
            equipmentLevels[2] = Integer.parseInt(in.readLine());
            equipmentLevels[3] = Integer.parseInt(in.readLine());
            selectedWeapon = Integer.parseInt(in.readLine());
            selectedWeaponSlot = Integer.parseInt(in.readLine());

            for (int unlockedIndex = 0; unlockedIndex < 8; unlockedIndex++)
            {
                unlockedLevels[unlockedIndex] = Boolean.parseBoolean(in.readLine());
            }

            for (int unlockedIndex = 0; unlockedIndex < 8; unlockedIndex++)
            {
                unlockedItems[unlockedIndex] = Boolean.parseBoolean(in.readLine());
            }

            // This runs only after every line has parsed. energy is not stored, so it is refilled
            // to the new maximum. This path also calls loadStats on BattleState.view.hero.
            updateMaxHealth();
            resetEnergy();
            energyRegenInterval = calcEnergyRegenInterval();
            return;
        }
        catch (IOException e)
        {
            log("Load error: IOException");
            return;
        }
        catch (NumberFormatException e)
        {
            log("Load error: NumberFormatException");
            return;
        }
        finally
        {
            // in is still null when readFile or building the reader threw, so there is nothing to
            // close.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException closeError)
                {
                    log("Load closingFile error: IOException");
                }
            }
        }
    }

    /**
     * Writes each value on its own line, in the order load reads them back. String concatenation
     * renders booleans as "true" or "false" and ints in decimal. energy, the maximums, the regen
     * interval and firstMenuPending are not written.
     */
    public static void save(FileIO fileIO)
    {
        BufferedWriter out = null;

        try
        {
            out = new BufferedWriter(new OutputStreamWriter(fileIO.writeFile(".save")));
            out.write(signInQuestionPending + "\n");
            out.write(autoSignIn + "\n");
            out.write(ratingPromptPending + "\n");
            out.write(soundEnabled + "\n");
            out.write(score + "\n");
            out.write(bossKills + "\n");
            out.write(coins + "\n");
            out.write(stage + "\n");
            out.write(highestStage + "\n");
            out.write(experience + "\n");
            out.write(totalSpent + "\n");
            out.write(progress + "\n");
            out.write(upgradeLevel + "\n");
            out.write(civilization + "\n");
            out.write(selectedCivilizationSlot + "\n");
            out.write(equipment[0] + "\n");
            out.write(equipment[1] + "\n");
            out.write(equipment[2] + "\n");
            out.write(equipment[3] + "\n");
            out.write(equipmentLevels[0] + "\n");
            out.write(equipmentLevels[1] + "\n");
            out.write(equipmentLevels[2] + "\n");
            out.write(equipmentLevels[3] + "\n");
            out.write(selectedWeapon + "\n");

            out.write(selectedWeaponSlot + "\n");

            for (int unlockedIndex = 0; unlockedIndex < 8; unlockedIndex++)
            {
                out.write(unlockedLevels[unlockedIndex] + "\n");
            }

            for (int unlockedIndex = 0; unlockedIndex < 8; unlockedIndex++)
            {
                out.write(unlockedItems[unlockedIndex] + "\n");
            }
            return;
        }
        catch (IOException e)
        {
            log("Save error: IOException");
            return;
        }
        catch (NumberFormatException e)
        {
            log("Save error: NumberFormatException");
            return;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    // Closing the BufferedWriter flushes its buffer, so the lines above reach the
                    // file here. The finally block runs this even after a write error.
                    out.close();
                }
                catch (IOException closeError)
                {
                    log("Save closingFile error: IOException");
                }
            }
        }
    }

    /**
     * Each upgrade adds 4 to the argument, so upgradeLevel 1 passes 28 and upgradeLevel 2 passes
     * 32.
     */
    public static float calcEnergyRegenInterval()
    {
        // Example: upgradeLevel 0 passes 24 to Perks.boostType5, and the interval is the reciprocal
        // of the result.
        return 1F / Perks.boostType5((upgradeLevel + 1) * 4 + 20);
    }

    /**
     * Example: progress 0 passes 340 to Perks.boostType0, and each further level of progress adds
     * 40.
     */
    public static int calcMaxHealth()
    {
        return Perks.boostType0((progress + 1) * 40 + 300);
    }


    /**
     * Example: progress 0 passes 100 to Perks.boostType1, and each further level of progress adds
     * 50.
     */
    public static int calcMaxEnergy()
    {
        return Perks.boostType1((progress + 1) * 50 + 50);
    }

    /**
     * Of the derived values, only the regen interval reads upgradeLevel, so health and energy are
     * left as they are.
     */
    public static void nextUpgrade()
    {
        upgradeLevel++;
        energyRegenInterval = calcEnergyRegenInterval();
    }

    /**
     * progress must be raised first, because both calc methods read it. Energy is then refilled to
     * the new maximum, so any energy left over is replaced, not added to.
     */
    public static void nextLevel()
    {
        progress++;
        updateMaxHealth();
        resetEnergy();
    }

    public static void resetEnergy()
    {
        maxEnergy = calcMaxEnergy();
        energy = maxEnergy;
    }

    public static boolean canAfford(int type)
    {
        // spend() deducts the same UnitStats.getEnergyCost value, so a true result means spending
        // leaves energy at 0 or above.
        int baseCost = UnitStats.getEnergyCost(type);
        return energy >= baseCost;
    }

    /**
     * Needs BattleState.view.hero to be set, since loadStats is called on it. Returns the change
     * in maximum since the previous call: if the maximum goes from 340 to 380 the result is 40,
     * and a second call with no change in progress returns 0.
     */
    public static int updateMaxHealth()
    {
        currentMaxHealth = calcMaxHealth();
        int diff = currentMaxHealth - previousMaxHealth;
        previousMaxHealth = currentMaxHealth;
        BattleState.view.hero.loadStats();
        return diff;
    }

    /**
     * No check is made here; canAfford is the guard for this call. energy and totalSpent move by
     * the same cost, so energy 100 with cost 30 leaves 70 and adds 30 to totalSpent.
     */
    public static void spend(int type)
    {
        energy -= UnitStats.getEnergyCost(type);
        totalSpent += UnitStats.getEnergyCost(type);
    }

    /**
     * Raises the hero's health by at most the missing amount and returns what was applied.
     * Example: maxHealth 400, health 350 and amount 80 give remaining 50, so health becomes 400
     * and 50 is returned.
     */
    public static int heal(int amount)
    {
        int remaining = BattleState.view.hero.maxHealth - BattleState.view.hero.health;
        int taken;

        if (amount > remaining)
        {
            taken = remaining;
        }
        else
        {
            taken = amount;
        }

        BattleState.view.hero.health += taken;
        return taken;
    }

    /**
     * Same clamp as heal, applied to energy. Example: maxEnergy 100, energy 70 and amount 50 give
     * energyNeeded 30, so energy becomes 100 and 30 is returned.
     */
    public static int restoreEnergy(int amount)
    {
        int energyNeeded = maxEnergy - energy;
        int energyGiven;

        if (amount > energyNeeded)
        {
            energyGiven = energyNeeded;
        }
        else
        {
            energyGiven = amount;
        }

        energy += energyGiven;
        return energyGiven;
    }

    /**
     * Adds one point per call, and only while energy is below maxEnergy. How often it runs is up
     * to the caller.
     */
    public static void regenEnergy()
    {
        if (energy < maxEnergy)
        {
            ++energy;

            if (energy > maxEnergy)
            {
                energy = maxEnergy;
            }
        }
    }

    public static boolean consumeRatingPrompt()
    {
        boolean showTutorial = false;

        // This returns true at most once: the first call at stage 4 or more clears
        // ratingPromptPending, and later calls return false until a load restores the flag.
        if (ratingPromptPending && stage >= 4)
        {
            ratingPromptPending = false;
            showTutorial = true;
        }
        return showTutorial;
    }

    /**
     * Returns false at the first locked index among 0 to 7, and true only when all eight are set.
     */
    public static boolean allLevelsUnlocked()
    {
        for (int unlockedIndex = 0; unlockedIndex < 8; ++unlockedIndex)
        {
            if (!unlockedLevels[unlockedIndex])
            {
                return false;
            }
        }
        return true;
    }

    public static boolean allItemsUnlocked()
    {
        for (int unlockedIndex = 0; unlockedIndex < 8; ++unlockedIndex)
        {
            if (!unlockedItems[unlockedIndex])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks UnitStats about types 0 to 7 and stops at the first one that is not unlocked.
     */
    public static boolean allSkillsOwned()
    {
        for (int owned = 0; owned < 8; ++owned)
        {
            if (!UnitStats.isUnlocked(owned))
            {
                return false;
            }
        }
        return true;
    }

    public static float distance(float pos1, float pos2)
    {
        // Only the signed difference is stored; the absolute value is returned
        lastDistance = pos1 - pos2;
        // Example: distance(3, 5) stores -2 in lastDistance and returns 2.
        return lastDistance < 0F ? lastDistance * -1F : lastDistance;
    }
}
