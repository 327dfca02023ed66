// Stand-in for LitePal's org.litepal.crud.LitePalSupport: save/saveOrUpdate/delete of one model row.
package org.litepal.crud;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.List;

public class LitePalSupport {

    /** Row id once saved or loaded; transient so that Serializable models carry only their own fields. */
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Sets the row id, and the model's own "long id" field when it has one. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
        try {
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            f.setLong(this, id);
        } catch (NoSuchFieldException ignored) {
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Inserts a new row, or updates this model's row when it was saved or loaded before. */
    public boolean save() {
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            LitePal.getDatabase().update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = LitePal.getDatabase().insert(table, null, LitePal.values(this));
        if (id == -1) {
            return false;
        }
        assignBaseObjId(id);
        return true;
    }

    /** Updates every row matching the conditions with this model's values, or saves it when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        List<? extends LitePalSupport> rows = LitePal.where(conditions).find(getClass());
        if (rows.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : rows) {
            assignBaseObjId(row.getBaseObjId());
            save();
        }
        return true;
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(LitePal.table(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
