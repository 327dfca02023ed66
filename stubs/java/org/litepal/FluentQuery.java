// Stand-in for LitePal's org.litepal.FluentQuery: where(...).order(...).find/findFirst over SQLite.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] mConditions;
    private String mOrder;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public FluentQuery order(String column) {
        mOrder = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, mConditions, mOrder, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, mConditions, mOrder, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
