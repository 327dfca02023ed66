/*
 * Generic payload holding a total count and a T-typed list.
 */
package com.brarania.app.model;

public class BaseData<T> {

    private long total;
    private T list;

    public long getTotal() {
        return total;
    }

    public T getList() {
        return list;
    }
}
