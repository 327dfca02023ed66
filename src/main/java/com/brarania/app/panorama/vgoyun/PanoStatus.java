/*
 * Carries two int counts with plain accessors and a toString that prints both.
 */
package com.brarania.app.panorama.vgoyun;

public class PanoStatus {

    /**
     * total_count：一共能创建的个数
     * <p>
     * created_count：已创建的个数
     */

    private int total_count;
    private int created_count;

    /**
     * For total_count 5 and created_count 2 this builds PanoStatus{total_count=5,
     * created_count=2}.
     */
    @Override
    public String toString() {
        return "PanoStatus{" +
                "total_count=" + total_count +
                ", created_count=" + created_count +
                '}';
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getCreated_count() {
        return created_count;
    }

    public void setCreated_count(int created_count) {
        this.created_count = created_count;
    }
}
