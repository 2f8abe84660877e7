/*
 * Holds eight float EQ values. They can be set one by one, from eight arguments or from an
 * eight-element array, and read one by one or as a fresh array. deepCopy copies the values between
 * instances. equals and hashCode compare by content, and hashCode walks getPostions in index order
 * so that it agrees with equals.
 */
package com.galnolor.device.model.eq;

/**
 * 8 段 EQ 值
 */
public class EQWaveValueBean {

    /**
     * The eight values map to indexes 0 to 7 in getPostions and toString; the no-argument
     * constructor leaves all of them at 0.0f.
     */
    private float postion0;
    private float postion1;
    private float postion2;
    private float postion3;
    private float postion4;
    private float postion5;
    private float postion6;
    private float postion7;

    public EQWaveValueBean(float p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
        setPostion0(p0);
        setPostion1(p1);
        setPostion2(p2);
        setPostion3(p3);
        setPostion4(p4);
        setPostion5(p5);
        setPostion6(p6);
        setPostion7(p7);
    }
    /**
     * Only an array of exactly eight elements is used; any other length leaves all eight values at
     * 0.0f, and a null array throws NullPointerException on the length check.
     */
    public EQWaveValueBean(float[] eqc) {
        if (eqc.length == 8){
            setPostion0(eqc[0]);
            setPostion1(eqc[1]);
            setPostion2(eqc[2]);
            setPostion3(eqc[3]);
            setPostion4(eqc[4]);
            setPostion5(eqc[5]);
            setPostion6(eqc[6]);
            setPostion7(eqc[7]);
        }
    }

    public EQWaveValueBean() {
    }

    /**
     * 深拷贝赋值
     */
    public void deepCopy(EQWaveValueBean src){
        // Plain float fields are copied, so the two beans share nothing afterwards; a null source
        // throws NullPointerException.
        this.postion0 = src.postion0;
        this.postion1 = src.postion1;
        this.postion2 = src.postion2;
        this.postion3 = src.postion3;
        this.postion4 = src.postion4;
        this.postion5 = src.postion5;
        this.postion6 = src.postion6;
        this.postion7 = src.postion7;
    }

    /**
     * 内容比较
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument yields false; fields are compared with ==, so 0.0f matches -0.0f and a
        // bean holding NaN is not equal even to itself.
        EQWaveValueBean EQWaveValueBean = (EQWaveValueBean) obj;
        if (EQWaveValueBean != null) {
            if (EQWaveValueBean.postion0 == postion0 && EQWaveValueBean.postion1 == postion1 && EQWaveValueBean.postion2 == postion2
                    && EQWaveValueBean.postion3 == postion3 && EQWaveValueBean.postion4 == postion4 && EQWaveValueBean.postion5 == postion5
                    && EQWaveValueBean.postion6 == postion6 && EQWaveValueBean.postion7 == postion7) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This is the same folding as Arrays.hashCode over the eight values in index order, except
        // that each value goes through hashOf; for all-zero values the result is 31 to the eighth
        // power, wrapped to int.
        int result = 1;
        for (float p : getPostions()) {
            result = 31 * result + hashOf(p);
        }
        return result;
    }

    private static int hashOf(float p) {
        // 0.0 and -0.0 are equal under ==, so both hash alike.
        return p == 0.0f ? 0 : Float.floatToIntBits(p);
    }

    public float getPostion0() {
        return postion0;
    }

    public float getPostion1() {
        return postion1;
    }

    public float getPostion2() {
        return postion2;
    }

    public float getPostion3() {
        return postion3;
    }

    public float getPostion4() {
        return postion4;
    }

    public float getPostion5() {
        return postion5;
    }

    public float getPostion6() {
        return postion6;
    }

    public float getPostion7() {
        return postion7;
    }

    public void setPostion0(float postion0) {
        this.postion0 = postion0;
    }

    public void setPostion1(float postion1) {
        this.postion1 = postion1;
    }

    public void setPostion2(float postion2) {
        this.postion2 = postion2;
    }

    public void setPostion3(float postion3) {
        this.postion3 = postion3;
    }

    public void setPostion4(float postion4) {
        this.postion4 = postion4;
    }

    public void setPostion5(float postion5) {
        this.postion5 = postion5;
    }

    public void setPostion6(float postion6) {
        this.postion6 = postion6;
    }

    public void setPostion7(float postion7) {
        this.postion7 = postion7;
    }

    public float[] getPostions(){
        // A new array is built on each call, so writing into it never changes the bean.
        float[] pos = new float[8];
        pos[0]=postion0;
        pos[1]=postion1;
        pos[2]=postion2;
        pos[3]=postion3;
        pos[4]=postion4;
        pos[5]=postion5;
        pos[6]=postion6;
        pos[7]=postion7;
        return pos;
    }

    @Override
    public String toString() {
        // Prints the eight values in index order using Java's default float formatting.
        return "EQWaveValueBean{" +
                "postion0=" + postion0 +
                ", postion1=" + postion1 +
                ", postion2=" + postion2 +
                ", postion3=" + postion3 +
                ", postion4=" + postion4 +
                ", postion5=" + postion5 +
                ", postion6=" + postion6 +
                ", postion7=" + postion7 +
                '}';
    }
}
