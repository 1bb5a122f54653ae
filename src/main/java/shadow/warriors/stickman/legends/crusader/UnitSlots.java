/*
 * Holds the 24 shop slots and the static current slot that the screen operates on. canSelect must
 * run first because it sets current; purchase, selectForUse, chooseCurrent, setLoadoutSlot and the
 * isCurrent* and getCurrent* methods then read it, each isCurrent* form passing current.index to
 * the per-slot check. A slot's category decides where ownership and activity are kept in GameData:
 * 0 uses UnitStats unlocks and the equipment loadout, 1 the unlocked items and selected weapon, 2
 * the unlocked levels and the selected civilization slot.
 */
package shadow.warriors.stickman.legends.crusader;

public class UnitSlots {
    /* Shop slots */
	public static final Upgrade[] slots = {
            new Upgrade(0), new Upgrade(1), new Upgrade(2), new Upgrade(3),
            new Upgrade(4), new Upgrade(5), new Upgrade(6), new Upgrade(7),
            new Upgrade(8), new Upgrade(9), new Upgrade(10), new Upgrade(11),
            new Upgrade(12), new Upgrade(13), new Upgrade(14), new Upgrade(15),
            new Upgrade(16), new Upgrade(17), new Upgrade(18), new Upgrade(19),
            new Upgrade(20), new Upgrade(21), new Upgrade(22), new Upgrade(23)
    };
	/* Current slot to operate on */
	static Upgrade current;

	/* Slot selection: makes the slot current */
	public static boolean canSelect(int slot) {
		current = slots[slot];

		// Sets current even when returning false. A purchased slot is never selectable, a category
		// 0 slot needs its unit unlocked, and other categories are always selectable.
		return !current.purchased &&
				(!isCurrentPurchasable() || isUnlocked(slot));
	}

	/* Purchase */
	public static boolean canAfford() {
		return GameData.coins >= getCurrentCost();
	}

	public static boolean purchase() {
		if (canAfford()) {
			// Coins are deducted before the unlock is recorded, and only categories 1 and 2 record
			// an unlock.
			GameData.coins -= getCurrentCost();

			switch (current.category) {
				case 1:
					GameData.unlockedItems[current.level] = true;
					break;

				case 2:
					GameData.unlockedLevels[current.level] = true;
					break;
			}

			GamesHelper.unlockProgressAchievements();

			return true;
		}

		return false;
	}

	/* Selection of the current slot */
	public static boolean selectForUse() {
		if (!isCurrentSelected()) {
			// selectedCivilizationSlot holds the selected slot index, the value isSelected compares
			// against.
			GameData.selectedCivilizationSlot = current.index;
			GameData.civilization = current.level;

			return true;
		}

		return false;
	}

	public static boolean chooseCurrent() {
		if (!isCurrentChosen()) {
			GameData.selectedWeaponSlot = current.index;
			GameData.selectedWeapon = current.level;

			return true;
		}

		return false;
	}

	/* Loadout slot changer capture */
	public static void setLoadoutSlot(int loadout_slot) {
		if (isCurrentInLoadout()) {
			int current_slot = findLoadoutIndex();

			if (current_slot == loadout_slot) {
				return;
			}

			// Swaps so that the current level does not appear twice: with equipment [0,2,4,7],
			// current level 4 and target 0, the result is [4,2,0,7].
			GameData.equipment[current_slot] = GameData.equipment[loadout_slot];
			GameData.equipmentLevels[current_slot] =
					GameData.equipmentLevels[loadout_slot];
		}

		GameData.equipment[loadout_slot] = current.level;
		// equipmentLevels receives current.index, the value the isCurrent* checks use as a slot,
		// next to the level stored in equipment.
		GameData.equipmentLevels[loadout_slot] = current.index;
	}

	/* Category boolean flags */
	public static boolean isCurrentValidType() {
		return isValidType(current.index);
	}

	public static boolean isValidType(int slot) {
		switch (slots[slot].category) {
			case 0:
			case 1:
			case 2:
				return true;
		}

		return false;
	}

	public static boolean isCurrentPurchasable() {
		return isPurchasable(current.index);
	}

	/* Item category: Purchasable */
	public static boolean isPurchasable(int slot) {
		return slots[slot].category == 0;
	}

	public static boolean isCurrentOwned() {
		return isOwned(current.index);
	}

	/* Item owned boolean flag */
	public static boolean isOwned(int slot) {
		switch (slots[slot].category) {
			case 0: return UnitStats.isUnlocked(slots[slot].level);
			case 1: return GameData.unlockedItems[slots[slot].level];
			case 2: return GameData.unlockedLevels[slots[slot].level];
		}

		return false;
	}

	public static boolean isCurrentFlagOne() {
		return isFlagOne(current.index);
	}

	/* Profile item category: Chosen flag */
	public static boolean isFlagOne(int slot) {
		return slots[slot].category == 1;
	}

	public static boolean isCurrentFlagTwo() {
		return isFlagTwo(current.index);
	}

	/* Level icon category: Selected flag */
	public static boolean isFlagTwo(int slot) {
		return slots[slot].category == 2;
	}

	public static boolean isCurrentInLoadout() {
		return isInLoadout(current.index);
	}

	/* Loadout: Equipment flag */
	public static boolean isInLoadout(int slot) {
		boolean result = false;
		// Matches by level, not by slot, so any slot sharing a level with an equipped unit counts
		// as in the loadout.
		int level = slots[slot].level;

		for (int i = 0; i < 4; i++) {
			if (GameData.equipment[i] == level) {
				result = true;

				break;
			}
		}

		return result;
	}

	public static boolean isCurrentSelected() {
		return isSelected(current.index);
	}

	/* Item state flag */
	public static boolean isSelected(int slot) {
		return GameData.selectedCivilizationSlot == slot;
	}

	/* Category-aware function: Find selected state flag */
	public static boolean isCurrentActive() {
		return isActive(current.index);
	}

	public static boolean isActive(int slot) {
		// Active means something different per category: the selected civilization slot for
		// category 2, an equipped level for category 0 and the chosen weapon slot for category 1.
		return (isFlagTwo(slot) && isSelected(slot)) ||
				(isPurchasable(slot) && isInLoadout(slot)) ||
				(isFlagOne(slot) && isChosen(slot));
	}

	public static boolean isCurrentChosen() {
		return isChosen(current.index);
	}

	/* Profile item: Chosen state flag */
	public static boolean isChosen(int slot) {
		return GameData.selectedWeaponSlot == slot;
	}

	/* Loadout finder */
	public static int findLoadoutIndex() {
		for (int i = 0; i < 4; i++) {
			if (GameData.equipment[i] == current.level) {
				return i;
			}
		}

		// Falls back to position 0 when nothing matches; setLoadoutSlot calls this only after
		// isCurrentInLoadout is true.
		return 0;
	}

	/* Unlock checking */
	public static boolean isUnlocked(int slot) {
		return UnitStats.isUnlocked(slots[slot].level);
	}

	/* Gets */
	public static int getCurrentCost() {
		return getCost(current.index);
	}

	public static int getCost(int slot) {
		return slots[slot].cost;
	}

	public static int getCurrentPrice() {
		return getPrice(current.index);
	}

	public static int getPrice(int slot) {
		// Only category 0 slots have an energy price; the others report 0.
		return isPurchasable(slot) ? UnitStats.getEnergyCost(slots[slot].level) : 0;
	}
}
