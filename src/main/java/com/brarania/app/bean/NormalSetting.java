/*
 * Holds three pairs of k and t integers plus maxKg, and packs the pairs into a byte array.
 */
package com.brarania.app.bean;

public class NormalSetting{

    private int k1=8;
    private int t1=30;

    private int k2=10;
    private int t2=30;

    private int k3=12;
    private int t3=30;

    private int maxKg=16;

    public int getK1() {
        return k1;
    }

    public void setK1(int k1) {
        this.k1 = k1;
    }

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public int getK2() {
        return k2;
    }

    public void setK2(int k2) {
        this.k2 = k2;
    }

    public int getT2() {
        return t2;
    }

    public void setT2(int t2) {
        this.t2 = t2;
    }

    public int getK3() {
        return k3;
    }

    public void setK3(int k3) {
        this.k3 = k3;
    }

    public int getT3() {
        return t3;
    }

    public void setT3(int t3) {
        this.t3 = t3;
    }

    public int getMaxKg() {
        return maxKg;
    }

    public void setMaxKg(int maxKg) {
        this.maxKg = maxKg;
    }

    /**
     * Packs only the six pair values, in the order k1 t1 k2 t2 k3 t3, and leaves maxKg out, so the
     * defaults give {8, 30, 10, 30, 12, 30}. Each cast keeps only the low 8 bits, so a value of
     * 300 would be packed as 44.
     */
    public byte[] getBytes(){
        return new byte[]{
                (byte)k1,(byte)t1,
                (byte)k2,(byte)t2,
                (byte)k3,(byte)t3,
        };
    }

}
