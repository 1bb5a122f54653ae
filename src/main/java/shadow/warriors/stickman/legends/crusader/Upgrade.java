/*
 * Describes one of 24 upgrades by index, filling in category, level and cost from a fixed table in
 * the constructor. Indices 0 to 23 form three categories of eight, with category = index / 8 and
 * level = index % 8.
 */
package shadow.warriors.stickman.legends.crusader;

public class Upgrade {
    
    int index; // which upgrade this is
    int category; // group: 0, 1 or 2
    int level; // this upgrade's level
    /**
     * Zero for every category 0 entry and for level 0 in categories 1 and 2; otherwise it is 1000
     * * 2^level.
     */
    int cost;
    boolean purchased; // true if player purchased this upgrade
    
    public Upgrade(int index) {
        this.index = index;
        // An index outside 0 to 23 matches no case, which leaves category, level and cost at 0 and
        // purchased false, the Java defaults.
        switch (index) {
            // Category 0 runs through levels 0 to 7 at index 0 to 7, and every one of them costs
            // nothing.
            case 0:
                category = 0;
                level = 0;
                cost = 0;
                // Every case sets purchased false, so a newly built Upgrade is never marked as
                // bought.
                purchased = false;
                break;
            case 1:
                category = 0;
                level = 1;
                cost = 0;
                purchased = false;
                break;
            case 2:
                category = 0;
                level = 2;
                cost = 0;
                purchased = false;
                break;
            case 3:
                category = 0;
                level = 3;
                cost = 0;
                purchased = false;
                break;
            case 4:
                category = 0;
                level = 4;
                cost = 0;
                purchased = false;
                break;
            case 5:
                category = 0;
                level = 5;
                cost = 0;
                purchased = false;
                break;
            case 6:
                category = 0;
                level = 6;
                cost = 0;
                purchased = false;
                break;
            case 7:
                category = 0;
                level = 7;
                cost = 0;
                purchased = false;
                break;
            // Index 8 starts category 1, and its level 0 entry is free.
            case 8:
                category = 1;
                level = 0;
                cost = 0;
                purchased = false;
                break;
            case 9:
                // Costs double with each level, from 2000 at level 1 to 128000 at level 7 (index
                // 15).
                category = 1;
                level = 1;
                cost = 2000;
                purchased = false;
                break;
            case 10:
                category = 1;
                level = 2;
                cost = 4000;
                purchased = false;
                break;
            case 11:
                category = 1;
                level = 3;
                cost = 8000;
                purchased = false;
                break;
            case 12:
                category = 1;
                level = 4;
                cost = 16000;
                purchased = false;
                break;
            case 13:
                category = 1;
                level = 5;
                cost = 32000;
                purchased = false;
                break;
            case 14:
                category = 1;
                level = 6;
                cost = 64000;
                purchased = false;
                break;
            case 15:
                category = 1;
                level = 7;
                cost = 128000;
                purchased = false;
                break;
            // Index 16 starts category 2, which is priced exactly like category 1, level for
            // level.
            case 16:
                category = 2;
                level = 0;
                cost = 0;
                purchased = false;
                break;
            case 17:
                category = 2;
                level = 1;
                cost = 2000;
                purchased = false;
                break;
            case 18:
                category = 2;
                level = 2;
                cost = 4000;
                purchased = false;
                break;
            case 19:
                category = 2;
                level = 3;
                cost = 8000;
                purchased = false;
                break;
            case 20:
                category = 2;
                level = 4;
                cost = 16000;
                purchased = false;
                break;
            case 21:
                category = 2;
                level = 5;
                cost = 32000;
                purchased = false;
                break;
            case 22:
                category = 2;
                level = 6;
                cost = 64000;
                purchased = false;
                break;
            // Index 23 is the last entry and costs 128000, which is 1000 * 2^7.
            case 23:
                category = 2;
                level = 7;
                cost = 128000;
                purchased = false;
                break;

        }
    }
}
