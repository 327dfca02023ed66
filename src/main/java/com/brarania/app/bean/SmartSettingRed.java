/*
 * Presets k1 to 8, t1 to 5, t2 to 30 and j2 to 1, and zeroes t3 to t5.
 */
package com.brarania.app.bean;

public class SmartSettingRed extends SmartBaseSetting {

    public SmartSettingRed(){

        setK1(8);
        setT1(5);

        setT2(30);
        setT3(0);

        setT4(0);
        setT5(0);

        setJ2(1);

    }

}
