/*
 * Holds a multi-stage setting: one k1 value, then a t, a d and a j value for each of five stages,
 * plus min and max bounds for k, for each t and for d. Subclasses preset the stage values in their
 * constructors. getBytes packs the stage values, but not the bounds, into a 16-byte array.
 */
package com.brarania.app.bean;

public class SmartBaseSetting {
    /**
     * Only stage 1 has a k value, and stages 2 to 5 carry t, d and j alone, which is why getBytes
     * writes four bytes for stage 1 and three for each later stage.
     */
    private int k1 = 8;
    private int t1 = 30;
    private int d1 = 10;
    private int j1 = 0;

    private int t2 = 30;
    private int d2 = 10;
    private int j2 = 0;

    private int t3 = 30;
    private int d3 = 10;
    private int j3 = 0;

    private int t4 = 30;
    private int d4 = 10;
    private int j4 = 0;

    private int t5 = 30;
    private int d5 = 10;
    private int j5 = 0;


    //范围
    private int minK = 0;
    private int maxK = 16;

    private int minT1 = 0;
    private int maxT1 = 30;

    private int minT2 = 0;
    private int maxT2 = 30;

    private int minT3 = 0;
    private int maxT3 = 30;

    private int minT4 = 0;
    private int maxT4 = 30;

    private int minT5 = 0;
    private int maxT5 = 30;

    /**
     * The d range runs from 1 to 20 while every other range starts at 0, and the default d of 10
     * falls inside it.
     */
    private int minD = 1;
    private int maxD = 20;


    /**
     * Every accessor below is a plain read or write with no range check and no effect on any other
     * field.
     */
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

    public int getD1() {
        return d1;
    }

    public void setD1(int d1) {
        this.d1 = d1;
    }

    public int getJ1() {
        return j1;
    }

    public void setJ1(int j1) {
        this.j1 = j1;
    }

    public int getT2() {
        return t2;
    }

    public void setT2(int t2) {
        this.t2 = t2;
    }

    public int getD2() {
        return d2;
    }

    public void setD2(int d2) {
        this.d2 = d2;
    }

    public int getJ2() {
        return j2;
    }

    public void setJ2(int j2) {
        this.j2 = j2;
    }

    public int getT3() {
        return t3;
    }

    public void setT3(int t3) {
        this.t3 = t3;
    }

    public int getD3() {
        return d3;
    }

    public void setD3(int d3) {
        this.d3 = d3;
    }

    public int getJ3() {
        return j3;
    }

    public void setJ3(int j3) {
        this.j3 = j3;
    }

    public int getT4() {
        return t4;
    }

    public void setT4(int t4) {
        this.t4 = t4;
    }

    public int getD4() {
        return d4;
    }

    public void setD4(int d4) {
        this.d4 = d4;
    }

    public int getJ4() {
        return j4;
    }

    public void setJ4(int j4) {
        this.j4 = j4;
    }

    public int getT5() {
        return t5;
    }

    public void setT5(int t5) {
        this.t5 = t5;
    }

    public int getD5() {
        return d5;
    }

    public void setD5(int d5) {
        this.d5 = d5;
    }

    public int getJ5() {
        return j5;
    }

    public void setJ5(int j5) {
        this.j5 = j5;
    }

    public int getMinK() {
        return minK;
    }

    public void setMinK(int minK) {
        this.minK = minK;
    }

    public int getMaxK() {
        return maxK;
    }

    public void setMaxK(int maxK) {
        this.maxK = maxK;
    }

    public int getMinT1() {
        return minT1;
    }

    public void setMinT1(int minT1) {
        this.minT1 = minT1;
    }

    public int getMaxT1() {
        return maxT1;
    }

    public void setMaxT1(int maxT1) {
        this.maxT1 = maxT1;
    }

    public int getMinT2() {
        return minT2;
    }

    public void setMinT2(int minT2) {
        this.minT2 = minT2;
    }

    public int getMaxT2() {
        return maxT2;
    }

    public void setMaxT2(int maxT2) {
        this.maxT2 = maxT2;
    }

    public int getMinT3() {
        return minT3;
    }

    public void setMinT3(int minT3) {
        this.minT3 = minT3;
    }

    public int getMaxT3() {
        return maxT3;
    }

    public void setMaxT3(int maxT3) {
        this.maxT3 = maxT3;
    }

    public int getMinT4() {
        return minT4;
    }

    public void setMinT4(int minT4) {
        this.minT4 = minT4;
    }

    public int getMaxT4() {
        return maxT4;
    }

    public void setMaxT4(int maxT4) {
        this.maxT4 = maxT4;
    }

    public int getMinT5() {
        return minT5;
    }

    public void setMinT5(int minT5) {
        this.minT5 = minT5;
    }

    public int getMaxT5() {
        return maxT5;
    }

    public void setMaxT5(int maxT5) {
        this.maxT5 = maxT5;
    }

    public int getMinD() {
        return minD;
    }

    public void setMinD(int minD) {
        this.minD = minD;
    }

    public int getMaxD() {
        return maxD;
    }

    public void setMaxD(int maxD) {
        this.maxD = maxD;
    }

    /**
     * Produces 16 bytes: k1, t1, d1 and j1, then t, d and j for each of stages 2 to 5. The
     * defaults give {8, 30, 10, 0} followed by {30, 10, 0} four times. Each cast keeps only the
     * low 8 bits, so a value of -1 set by a caller becomes 0xFF.
     */
    public byte[] getBytes() {
        return new byte[]{
                (byte) k1, (byte) t1, (byte) d1, (byte) j1,
                (byte) t2, (byte) d2, (byte) j2,
                (byte) t3, (byte) d3, (byte) j3,
                (byte) t4, (byte) d4, (byte) j4,
                (byte) t5, (byte) d5, (byte) j5};
    }
}
