/*
 * Holds left and right click settings for single, double and long press: each press type has a
 * boolean switch per side and an int action per side, and double and long press also carry
 * separate Tws and UnTws int values. deepCopy moves every one of the twenty fields from another
 * model into this one. The three equality methods each compare one press type's switches and main
 * actions only, and the two string methods render different subsets of the fields.
 */
package com.galnolor.device.model.a3510;

public class A3510CustomBtnModel {
  /**
   * The six switches start true and every int value starts at 0, so a freshly constructed model
   * has all switches on with action 0.
   */
  private boolean leftSingleSwitch = true;
  private boolean rightSingleSwitch = true;
  /**
   * leftSingleClick and rightSingleClick are the only single-click values; single click has no Tws
   * or UnTws variants.
   */
  private int leftSingleClick;
  private int rightSingleClick;
  private boolean leftDoubleSwitch = true;
  private boolean rightDoubleSwitch = true;
  private int leftDoubleClick;
  /**
   * The Tws and UnTws variants are kept apart from leftDoubleClick and the long-press values of
   * the same side; deepCopy copies them and toA3951CustomBtnString prints them, but the equality
   * checks and toString ignore them.
   */
  private int leftTwsDoubleClick;
  private int leftUnTwsDoubleClick;
  private int rightDoubleClick;
  private int rightTwsDoubleClick;
  private int rightUnTwsDoubleClick;
  /**
   * Long press mirrors the double-click layout: a switch, a main action, then Tws and UnTws values
   * per side.
   */
  private boolean leftLongPressSwitch = true;
  private boolean rightLongPressSwitch = true;
  private int leftLongPressClick;
  private int leftTwsLongClick;
  private int leftUnTwsLongClick;
  private int rightLongPressClick;
  private int rightTwsLongClick;
  private int rightUnTwsLongClick;

  public A3510CustomBtnModel() {
  }

  /**
   * The getters and setters below pass values straight through with no checks, so any int is
   * accepted.
   */
  public boolean isLeftSingleSwitch() {
    return leftSingleSwitch;
  }

  public void setLeftSingleSwitch(boolean leftSingleSwitch) {
    this.leftSingleSwitch = leftSingleSwitch;
  }

  public boolean isRightSingleSwitch() {
    return rightSingleSwitch;
  }

  public void setRightSingleSwitch(boolean rightSingleSwitch) {
    this.rightSingleSwitch = rightSingleSwitch;
  }

  public int getLeftSingleClick() {
    return leftSingleClick;
  }

  public void setLeftSingleClick(int leftSingleClick) {
    this.leftSingleClick = leftSingleClick;
  }

  public int getRightSingleClick() {
    return rightSingleClick;
  }

  public void setRightSingleClick(int rightSingleClick) {
    this.rightSingleClick = rightSingleClick;
  }

  public boolean isLeftDoubleSwitch() {
    return leftDoubleSwitch;
  }

  public void setLeftDoubleSwitch(boolean leftDoubleSwitch) {
    this.leftDoubleSwitch = leftDoubleSwitch;
  }

  public boolean isRightDoubleSwitch() {
    return rightDoubleSwitch;
  }

  public void setRightDoubleSwitch(boolean rightDoubleSwitch) {
    this.rightDoubleSwitch = rightDoubleSwitch;
  }

  public int getLeftDoubleClick() {
    return leftDoubleClick;
  }

  public void setLeftDoubleClick(int leftDoubleClick) {
    this.leftDoubleClick = leftDoubleClick;
  }

  public int getLeftTwsDoubleClick() {
    return leftTwsDoubleClick;
  }

  public void setLeftTwsDoubleClick(int leftTwsDoubleClick) {
    this.leftTwsDoubleClick = leftTwsDoubleClick;
  }

  public int getLeftUnTwsDoubleClick() {
    return leftUnTwsDoubleClick;
  }

  public void setLeftUnTwsDoubleClick(int leftUnTwsDoubleClick) {
    this.leftUnTwsDoubleClick = leftUnTwsDoubleClick;
  }

  public int getRightDoubleClick() {
    return rightDoubleClick;
  }

  public void setRightDoubleClick(int rightDoubleClick) {
    this.rightDoubleClick = rightDoubleClick;
  }

  public int getRightTwsDoubleClick() {
    return rightTwsDoubleClick;
  }

  public void setRightTwsDoubleClick(int rightTwsDoubleClick) {
    this.rightTwsDoubleClick = rightTwsDoubleClick;
  }

  public int getRightUnTwsDoubleClick() {
    return rightUnTwsDoubleClick;
  }

  public void setRightUnTwsDoubleClick(int rightUnTwsDoubleClick) {
    this.rightUnTwsDoubleClick = rightUnTwsDoubleClick;
  }

  public boolean isLeftLongPressSwitch() {
    return leftLongPressSwitch;
  }

  public void setLeftLongPressSwitch(boolean leftLongPressSwitch) {
    this.leftLongPressSwitch = leftLongPressSwitch;
  }

  public boolean isRightLongPressSwitch() {
    return rightLongPressSwitch;
  }

  public void setRightLongPressSwitch(boolean rightLongPressSwitch) {
    this.rightLongPressSwitch = rightLongPressSwitch;
  }

  public int getLeftLongPressClick() {
    return leftLongPressClick;
  }

  public void setLeftLongPressClick(int leftLongPressClick) {
    this.leftLongPressClick = leftLongPressClick;
  }

  public int getLeftTwsLongClick() {
    return leftTwsLongClick;
  }

  public void setLeftTwsLongClick(int leftTwsLongClick) {
    this.leftTwsLongClick = leftTwsLongClick;
  }

  public int getLeftUnTwsLongClick() {
    return leftUnTwsLongClick;
  }

  public void setLeftUnTwsLongClick(int leftUnTwsLongClick) {
    this.leftUnTwsLongClick = leftUnTwsLongClick;
  }

  public int getRightLongPressClick() {
    return rightLongPressClick;
  }

  public void setRightLongPressClick(int rightLongPressClick) {
    this.rightLongPressClick = rightLongPressClick;
  }

  public int getRightTwsLongClick() {
    return rightTwsLongClick;
  }

  public void setRightTwsLongClick(int rightTwsLongClick) {
    this.rightTwsLongClick = rightTwsLongClick;
  }

  public int getRightUnTwsLongClick() {
    return rightUnTwsLongClick;
  }

  public void setRightUnTwsLongClick(int rightUnTwsLongClick) {
    this.rightUnTwsLongClick = rightUnTwsLongClick;
  }

  /**
   * Overwrites all twenty fields of this object with model's values, field by field in place
   * rather than into a new object; model must not be null.
   */
  public void deepCopy(A3510CustomBtnModel model) {
    // Int fields are read directly and switches through their getters; the result is the same,
    // since those getters just return the field.
    this.leftSingleClick = model.leftSingleClick;
    this.leftDoubleClick = model.leftDoubleClick;
    this.leftLongPressClick = model.leftLongPressClick;
    this.leftSingleSwitch = model.isLeftSingleSwitch();
    this.leftDoubleSwitch = model.isLeftDoubleSwitch();
    this.leftLongPressSwitch = model.isLeftLongPressSwitch();
    this.rightSingleClick = model.rightSingleClick;
    this.rightDoubleClick = model.rightDoubleClick;
    this.rightLongPressClick = model.rightLongPressClick;
    this.rightSingleSwitch = model.isRightSingleSwitch();
    this.rightDoubleSwitch = model.isRightDoubleSwitch();
    this.rightLongPressSwitch = model.isRightLongPressSwitch();
    this.leftTwsDoubleClick = model.leftTwsDoubleClick;
    this.rightTwsDoubleClick = model.rightTwsDoubleClick;
    this.leftTwsLongClick = model.leftTwsLongClick;
    this.rightTwsLongClick = model.rightTwsLongClick;
    this.leftUnTwsDoubleClick = model.leftUnTwsDoubleClick;
    this.rightUnTwsDoubleClick = model.rightUnTwsDoubleClick;
    this.leftUnTwsLongClick = model.leftUnTwsLongClick;
    this.rightUnTwsLongClick = model.rightUnTwsLongClick;
  }

  /**
   * True when both single-click switches and both single-click actions match; other must not be
   * null.
   */
  public boolean isSingleEquals(A3510CustomBtnModel other) {
    return this.leftSingleSwitch == other.isLeftSingleSwitch()
      && this.rightSingleSwitch == other.isRightSingleSwitch()
      && this.leftSingleClick == other.getLeftSingleClick()
      && this.rightSingleClick == other.getRightSingleClick();
  }

  /**
   * Only the two switches and leftDoubleClick and rightDoubleClick are compared. For example, two
   * models that differ only in leftTwsDoubleClick, 1 against 2, still compare equal here.
   */
  public boolean isDoubleEquals(A3510CustomBtnModel other) {
    return this.leftDoubleSwitch == other.isLeftDoubleSwitch()
      && this.rightDoubleSwitch == other.isRightDoubleSwitch()
      && this.leftDoubleClick == other.getLeftDoubleClick()
      && this.rightDoubleClick == other.getRightDoubleClick();
  }

  /**
   * Compares the long-press switches and leftLongPressClick and rightLongPressClick only, so
   * differing Tws or UnTws long values, say rightUnTwsLongClick 3 against 0, do not make it false.
   */
  public boolean isLongEquals(A3510CustomBtnModel other) {
    return this.leftLongPressSwitch == other.isLeftLongPressSwitch()
      && this.rightLongPressSwitch == other.isRightLongPressSwitch()
      && this.leftLongPressClick == other.getLeftLongPressClick()
      && this.rightLongPressClick == other.getRightLongPressClick();
  }

  @Override
  public String toString() {
    // Prints the twelve fields the equality checks use, six switches and six main actions, with no
    // Tws or UnTws values.
    return "A3510CustomBtnModel{" +
      "leftSingleSwitch=" + leftSingleSwitch +
      ", rightSingleSwitch=" + rightSingleSwitch +
      ", leftSingleClick=" + leftSingleClick +
      ", rightSingleClick=" + rightSingleClick +
      ", leftDoubleSwitch=" + leftDoubleSwitch +
      ", rightDoubleSwitch=" + rightDoubleSwitch +
      ", leftDoubleClick=" + leftDoubleClick +
      ", rightDoubleClick=" + rightDoubleClick +
      ", leftLongPressSwitch=" + leftLongPressSwitch +
      ", rightLongPressSwitch=" + rightLongPressSwitch +
      ", leftLongPressClick=" + leftLongPressClick +
      ", rightLongPressClick=" + rightLongPressClick +
      '}';
  }

  /**
   * Prints sixteen fields, left side then right side: each double and long switch followed by its
   * UnTws and Tws values, then the single-click switches and actions. leftDoubleClick,
   * rightDoubleClick, leftLongPressClick and rightLongPressClick are left out.
   */
  public String toA3951CustomBtnString() {
    return "{" +
      "leftDoubleSwitch=" + leftDoubleSwitch +
      ", leftUnTwsDoubleClick=" + leftUnTwsDoubleClick +
      ", leftTwsDoubleClick=" + leftTwsDoubleClick +
      ", leftLongPressSwitch=" + leftLongPressSwitch +
      ", leftUnTwsLongClick=" + leftUnTwsLongClick +
      ", leftTwsLongClick=" + leftTwsLongClick +
      ", rightDoubleSwitch=" + rightDoubleSwitch +
      ", rightUnTwsDoubleClick=" + rightUnTwsDoubleClick +
      ", rightTwsDoubleClick=" + rightTwsDoubleClick +
      ", rightLongPressSwitch=" + rightLongPressSwitch +
      ", rightUnTwsLongClick=" + rightUnTwsLongClick +
      ", rightTwsLongClick=" + rightTwsLongClick +
      ", leftSingleSwitch=" + leftSingleSwitch +
      ", leftSingleClick=" + leftSingleClick +
      ", rightSingleSwitch=" + rightSingleSwitch +
      ", rightSingleClick=" + rightSingleClick +
      '}';
  }
}
