/*
 * Holds a set of mode flags and int options as public fields with accessors, some of whose setters
 * return this so calls can be chained.
 */
package com.galnolor.device.model.a3510;

public class A3510ANC {
  public boolean mHasAncMode;

  public boolean mHasCustom;

  public int mOption;

  public int mAncOption;

  public int mTransOption;

  public int mAncCustom;

  public boolean mHasTransSubItem;


  /**
   * Argument order matters: the three booleans sit first, second and last, around the four ints.
   */
  public A3510ANC(boolean mHasAncMode, boolean mHasCustom, int mOption, int mAncOption, int mTransOption, int mAncCustom,boolean mHasTransSubItem) {
    this.mHasAncMode = mHasAncMode;
    this.mHasCustom = mHasCustom;
    this.mOption = mOption;
    this.mAncOption = mAncOption;
    this.mTransOption = mTransOption;
    this.mAncCustom = mAncCustom;
    this.mHasTransSubItem = mHasTransSubItem;
  }

  /**
   * Leaves every boolean false and every int 0 until set or copied into.
   */
  public A3510ANC() {
  }


  public boolean ismHasAncMode() {
    return mHasAncMode;
  }

  public void setmHasAncMode(boolean mHasAncMode) {
    this.mHasAncMode = mHasAncMode;
  }

  public boolean ismHasCustom() {
    return mHasCustom;
  }


  public int getmOption() {
    return mOption;
  }

  /**
   * This and the other int setters return this for chaining; the only boolean setter,
   * setmHasAncMode, returns void.
   */
  public A3510ANC setmOption(int mOption) {
    this.mOption = mOption;
    return this;
  }

  public int getmAncOption() {
    return mAncOption;
  }

  public A3510ANC setmAncOption(int mAncOption) {
    this.mAncOption = mAncOption;
    return this;
  }

  public int getmTransOption() {
    return mTransOption;
  }

  public A3510ANC setmTransOption(int mTransOption) {
    this.mTransOption = mTransOption;
    return this;
  }

  public int getmAncCustom() {
    return mAncCustom;
  }

  public A3510ANC setmAncCustom(int mAncCustom) {
    this.mAncCustom = mAncCustom;
    return this;
  }


  @Override
  public String toString() {
    // Lists every field except mHasCustom.
    return "A3510ANC{ mHasAncMode = " + mHasAncMode + " , mOption = " + mOption + " , mAncOption = " + mAncOption + " , mTransOption = " + mTransOption + "mAncCustom = " + mAncCustom+ " mHasTransSubItem = " + mHasTransSubItem +" }";
  }

  /**
   * Copies all seven fields from name into this object, so it mutates the receiver rather than
   * creating a new one; a null name leaves this unchanged, and this is returned either way.
   */
  public A3510ANC deepCopy(A3510ANC name) {
    if (name != null) {
      mHasAncMode = name.mHasAncMode;
      mHasCustom = name.mHasCustom;
      mOption = name.mOption;
      mAncOption = name.mAncOption;
      mTransOption = name.mTransOption;
      mAncCustom = name.mAncCustom;
      mHasTransSubItem = name.mHasTransSubItem;
    }
    return this;
  }
}
