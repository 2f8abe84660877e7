/*
 * Holds an EQ index together with an optional bean of eight custom values, and can take both over
 * from another instance.
 */
package com.galnolor.device.model.eq;

public class EQInfoWithCustomValues{

    private int eqIndex;
    private EQWaveValueBean customValues;

    public int getEqIndex() {
        return this.eqIndex;
    }

    public void setEqIndex(int eqIndex1) {
        this.eqIndex = eqIndex1;
    }

    public EQWaveValueBean getCustomValues() {
        return this.customValues;
    }

    public void setCustomValues(EQWaveValueBean customValues1) {
        this.customValues = customValues1;
    }

    /**
     * Copies the index; when no values are held yet, the source's bean object itself is taken and
     * shared, otherwise the source's numbers are copied into the existing bean.
     */
    public void deepCopy(EQInfoWithCustomValues src) {
        this.eqIndex = src.eqIndex;
        if (this.customValues == null) {
            this.customValues = src.getCustomValues();
            return;
        }
       customValues.deepCopy(src.getCustomValues());
    }
}
