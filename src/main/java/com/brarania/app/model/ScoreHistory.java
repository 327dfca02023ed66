/*
 * Read-only entry of a score history: a type string, start and end times as longs, and a points
 * amount.
 */
package com.brarania.app.model;

public class ScoreHistory {

    private String type;
    private long startTime;
    private long endTime;
    private long points;

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPoints() {
        return points;
    }
}
