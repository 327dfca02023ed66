package com.brarania.app.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brarania.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PresetBytesTest {

    @Test
    public void presetsPackTheBytesTheTesterReads() {
        assertEquals("试压通", RuntimeEnvironment.getApplication().getString(R.string.app_name));

        NormalSetting normal = new NormalSetting();
        normal.setT3(300);
        assertArrayEquals(new byte[]{8, 30, 10, 30, 12, 44}, normal.getBytes());

        byte[] smart = new SmartSettingRed().getBytes();
        assertEquals(16, smart.length);
    }
}
