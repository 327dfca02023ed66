/*
 * Checks how two preset beans serialise: a NormalSetting whose T3 is set to 300 must give exactly
 * the six listed bytes, and a default SmartSettingRed must give sixteen bytes.
 */
package com.brarania.app.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetBytesTest {

    @Test
    public void presetsPackTheBytesTheTesterReads() {
        NormalSetting normal = new NormalSetting();
        normal.setT3(300);
        assertArrayEquals(new byte[]{8, 30, 10, 30, 12, 44}, normal.getBytes());

        byte[] smart = new SmartSettingRed().getBytes();
        assertEquals(16, smart.length);
    }
}
