/*
 * Holds three long values (expireTime, limitPoint, points) that read 0 until set. Being
 * Serializable, it can be put into an Intent extra or a Bundle as a single object.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class ScoreInfo implements Serializable {

    /**
     * Stored as a plain long; this class does not convert or check it as a time.
     */
    private long expireTime;
    private long limitPoint;
    private long points;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(long limitPoint) {
        this.limitPoint = limitPoint;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }
}
