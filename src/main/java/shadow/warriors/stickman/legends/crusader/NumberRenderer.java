/*
 * Draws integers as rows of digit sprites, some preceded by one or two icon sprites, through the
 * SpriteBatcher stored by setDrawer. Each method writes the value's decimal text to
 * GameData.statusText and picks a start x from the style: 1 shifts left by about half the run, 2
 * by the whole run, and any other value starts at cx. It then draws its icons and passes the
 * advanced x to drawDigits or drawLargeDigits with style 0. Each method returns the x just past
 * its last digit, so callers can chain more drawing after it.
 */
package shadow.warriors.stickman.legends.crusader;

import shadow.framework.gl.SpriteBatcher;

public class NumberRenderer {

  /**
   * Must be set through setDrawer before any draw method runs, since every sprite here is drawn
   * through it.
   */
  static SpriteBatcher drawer;

  /**
   * Draws a 104-wide label button and then the digits in colour 0. The style offsets add 52 or
   * 104, which are half and all of the button width, to the width of the digit run.
   */
  static float drawNumber(float cx, float y, int value, int style) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 52.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 104.0f);
    }
    drawer.drawSprite(x + 52.0f, y, 104.0f, 24.0f, GameAssets.labelButton);
    x += 104.0f;
    return drawDigits(x, y, value, 0, 0);
  }

  /**
   * Each digit steps 13.3 units and is drawn 16 wide, centred 8 past its slot start, so
   * neighbouring digits overlap slightly. For value 42 with style 2, x becomes cx - (2 * 13.3 -
   * 2.66) = cx - 23.94, and the returned x is 26.6 past that.
   */
  static float drawDigits(float cx, float y, int value, int style, int colorIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f);
    }
    float dx = x;
    for (int i = 0; i < GameData.statusText.length(); i++) {
      // Each character is parsed back into its digit to index smallDigits[colorIdx], so value must
      // be non-negative: a minus sign would make Integer.parseInt throw.
      GameData.debugText = GameData.statusText.substring(i, i + 1);
      drawer.drawSprite(8.0f + dx, y, 16.0f, 16.0f, GameAssets.smallDigits[colorIdx][Integer.parseInt(GameData.debugText)]);
      dx += 13.3f;
    }
    return dx;
  }

  /**
   * Draws value, a star mark, then iconValue. The style offset adds both digit runs and the 16
   * units the mark takes, or half of all that for style 1.
   */
  static float drawNumberWithIcon(float cx, float y, int value, int iconValue, int style, int colorIdx) {
    GameData.statusText = String.valueOf(value);
    GameData.debugText = String.valueOf(iconValue);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + ((float) GameData.debugText.length() * 6.66f - 2.66f) + 8.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + ((float) GameData.debugText.length() * 13.3f - 2.66f) + 16.0f);
    }
    // This call overwrites debugText, so both widths have to be read before it.
    x = drawDigits(x, y, value, 0, colorIdx);
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.starMarks[colorIdx]);
    x += 8.0f;
    x += 8.0f;
    return drawDigits(x, y, iconValue, 0, colorIdx);
  }

  /**
   * Draws a 16-wide checkbox, then a 4-unit gap, 20 units before the digits, which matches the
   * offsets 10 and 20. iconIdx also picks the digit colour.
   */
  static float drawCountedIcon(float cx, float y, int value, int style, int iconIdx, boolean flag) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 10.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 20.0f);
    }
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.checkBoxes[iconIdx]);
    x += 8.0f;
    x += 12.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  static void setDrawer(SpriteBatcher batch) {
    drawer = batch;
  }

  /**
   * Draws a 16-wide toggle mark directly before the digits. The offsets 8 and 16 are half and all
   * of that width.
   */
  static float drawLabeledValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 8.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 16.0f);
    }
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.toggleMarks[iconIdx]);
    x += 8.0f;
    x += 8.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * Draws a 64-wide unit sprite, then calls drawLabeledValue, so the row reads unit sprite, toggle
   * mark, digits. The offsets add 64 + 16 for those two sprites, halved for style 1.
   */
  static float drawBonusValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 8.0f + 32.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 16.0f + 64.0f);
    }
    drawer.drawSprite(x + 32.0f, y, 64.0f, 16.0f, GameAssets.unit[iconIdx]);
    x += 32.0f;
    x += 32.0f;
    return drawLabeledValue(x, y, value, 0, iconIdx);
  }

  /**
   * The 48-wide slider end is followed by an 8-unit gap, because x moves 24 + 32 = 56 in total,
   * which matches the offsets 28 and 56.
   */
  static float drawSmallValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 24.0f + 4.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 48.0f + 8.0f);
    }
    drawer.drawSprite(x + 24.0f, y, 48.0f, 16.0f, GameAssets.sliderEnds[iconIdx]);
    x += 24.0f;
    x += 32.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  static float drawBoxedValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 32.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 64.0f);
    }
    drawer.drawSprite(x + 32.0f, y, 64.0f, 16.0f, GameAssets.fillBars[iconIdx]);
    x += 32.0f;
    x += 32.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * Uses the same layout as drawBoxedValue, with the emptyBars sprite in place of fillBars.
   */
  static float drawTaggedValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 32.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 64.0f);
    }
    drawer.drawSprite(x + 32.0f, y, 64.0f, 16.0f, GameAssets.emptyBars[iconIdx]);
    x += 32.0f;
    x += 32.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * Draws two 16-wide icons with a 4-unit gap between them, 36 units before the digits, which
   * matches the offsets 18 and 36.
   */
  static float drawPairLeft(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 18.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 36.0f);
    }
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.starMarksAlt[iconIdx]);
    x += 8.0f;
    x += 12.0f;
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.keyIcons[iconIdx]);
    x += 8.0f;
    x += 8.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * Same as drawPairLeft, with a lock icon in place of the alternate star mark.
   */
  static float drawPairRight(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 18.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 36.0f);
    }
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.lockIcons[iconIdx]);
    x += 8.0f;
    x += 12.0f;
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.keyIcons[iconIdx]);
    x += 8.0f;
    x += 8.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * Uses the drawCountedIcon layout, with a lock icon in place of the checkbox.
   */
  static float drawIconValue(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - ((float) GameData.statusText.length() * 6.66f - 2.66f + 10.0f);
        break;
      case 2:
        x = cx - ((float) GameData.statusText.length() * 13.3f - 2.66f + 20.0f);
    }
    drawer.drawSprite(x + 8.0f, y, 16.0f, 16.0f, GameAssets.lockIcons[iconIdx]);
    x += 8.0f;
    x += 12.0f;
    return drawDigits(x, y, value, 0, iconIdx);
  }

  /**
   * A larger version of drawDigits that draws 24-wide mediumDigits sprites stepping 20 units. With
   * style 2, value 123 starts at cx - (30 - 4) = cx - 26. Value must be non-negative here too.
   */
  static float drawLargeDigits(float cx, float y, int value, int style, int colorIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - (float) (GameData.statusText.length() * 10 - 4);
        break;
      case 2:
        x = cx - (float) (GameData.statusText.length() * 20 - 4);
    }
    float dx = x;
    for (int i = 0; i < GameData.statusText.length(); i++) {
      GameData.debugText = GameData.statusText.substring(i, i + 1);
      drawer.drawSprite(12.0f + dx, y, 24.0f, 24.0f, GameAssets.mediumDigits[colorIdx][Integer.parseInt(GameData.debugText)]);
      dx += 20.0f;
    }
    return dx;
  }

  /**
   * Draws a 24-wide close icon directly before the large digits. The offsets 12 and 24 are half
   * and all of that icon width.
   */
  static float drawLargeIcon(float cx, float y, int value, int style, int iconIdx) {
    GameData.statusText = String.valueOf(value);
    float x = cx;
    switch (style) {
      case 1:
        x = cx - (float) (GameData.statusText.length() * 10 - 4 + 12);
        break;
      case 2:
        x = cx - (float) (GameData.statusText.length() * 20 - 4 + 24);
    }
    drawer.drawSprite(12.0f + x, y, 24.0f, 24.0f, GameAssets.closeIcons[iconIdx]);
    x += 24.0f;
    return drawLargeDigits(x, y, value, 0, iconIdx);
  }
}
