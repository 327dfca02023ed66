/*
 * Holds eleven long counters under separate names, each with a getter and setter; all read 0 until
 * set. Using long avoids overflow above 2,147,483,647.
 */
package com.brarania.app.model;

public class OrderCount {
    private long free;
    private long handling;
    private long finishing;
    private long ordering;
    private long processing;
    private long reorder;
    private long modify;
    /**
     * total is its own stored field and is not computed from the other counters; nothing here
     * keeps it equal to their sum.
     */
    private long total;
    private long verifying;
    /**
     * finish and finishing are separate fields with separate accessors, and so are modify and
     * modifying; setting one of a pair leaves the other as it was.
     */
    private long finish;
    private long modifying;

    public long getFree() {
        return free;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public long getHandling() {
        return handling;
    }

    public void setHandling(long handling) {
        this.handling = handling;
    }

    public long getFinishing() {
        return finishing;
    }

    public void setFinishing(long finishing) {
        this.finishing = finishing;
    }
    public long getOrdering() {
        return ordering;
    }

    public void setOrdering(long ordering) {
        this.ordering = ordering;
    }

    public long getProcessing() {
        return processing;
    }

    public void setProcessing(long processing) {
        this.processing = processing;
    }

    public long getReorder() {
        return reorder;
    }

    public void setReorder(long reorder) {
        this.reorder = reorder;
    }

    public long getModify() {
        return modify;
    }

    public void setModify(long modify) {
        this.modify = modify;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getVerifying() {
        return verifying;
    }

    public void setVerifying(long verifying) {
        this.verifying = verifying;
    }

    public long getFinish() {
        return finish;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public long getModifying() {
        return modifying;
    }

    public void setModifying(long modifying) {
        this.modifying = modifying;
    }
}
