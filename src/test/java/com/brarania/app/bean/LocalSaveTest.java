package com.brarania.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalSaveTest {

    private static LocalSave local(String user, long recordId, String report) {
        LocalSave local = new LocalSave();
        local.setUser(user);
        local.setRecordId(recordId);
        local.setPressureReport(report);
        local.save();
        return local;
    }

    @Test
    public void rowsLandInSqliteAndComeBackThroughTheAppQueries() throws Exception {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        LocalSave first = local("13800000001", 11, "a");
        local("13800000001", 12, "b");
        local("13800000002", 13, "c");

        List<LocalSave> list = LitePal.where("user=?", "13800000001").order("id desc").find(LocalSave.class);
        assertEquals(2, list.size());
        assertEquals(12, list.get(0).getRecordId());
        assertEquals("a", list.get(1).getPressureReport());
        assertEquals(first.getId(), list.get(1).getId());

        // As ServiceReportActivity gets it: through an Intent (serialized), then saveOrUpdate by id.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(list.get(1));
        LocalSave back = (LocalSave) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        back.setHouseInfo("h");
        back.saveOrUpdate("id = ?", String.valueOf(back.getId()));
        LocalSave found = LitePal.where("recordId = ?", "11").findFirst(LocalSave.class);
        assertEquals("h", found.getHouseInfo());
        assertEquals("a", found.getPressureReport());

        found.delete();
        assertNull(LitePal.where("recordId = ?", "11").findFirst(LocalSave.class));
        assertEquals(1, LitePal.deleteAll(LocalSave.class, "recordId = ?", "12"));
        assertEquals(1, LitePal.where("user=?", "13800000002").find(LocalSave.class).size());
    }
}
