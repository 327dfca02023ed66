/*
 * Holds a single long count, readable through its getter and never set here.
 */
package com.brarania.app.model;

public class CardCount {

    private long count;

    public long getCount() {
        return count;
    }
}
