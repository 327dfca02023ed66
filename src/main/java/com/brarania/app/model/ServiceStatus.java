/*
 * Read-only answer about one service record: its id, an int status and a boolean result flag.
 */
package com.brarania.app.model;

public class ServiceStatus {

    private long recordId;
    private int status;
    private boolean result;

    public long getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public boolean getResult() {
        return result;
    }
}
