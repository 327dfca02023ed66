package com.brarania.app.panorama.krpano100;

import java.util.List;

/**
 * One page of the user's works.
 */
public class WorkList {

    private List<WorkRecord> records;

    public List<WorkRecord> getRecords() {
        return records;
    }
}
