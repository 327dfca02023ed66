/*
 * Built only through setters. pid and name narrow the works; is_public takes a list of allowed int
 * values; order nests the sort; and current_page with per_page selects one page, which WorkList
 * carries back.
 */
package com.brarania.app.panorama.krpano100;

import java.util.List;

/**
 * Request body that pages through the user's works.
 */
public class QueryWork {

    private int pid;
    private String name;
    private List<Integer> is_public;
    private OrderBean order;
    /**
     * current_page and per_page are plain ints with no default here, so both stay 0 unless they
     * are set.
     */
    private int current_page;
    private int per_page;

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_public(List<Integer> is_public) {
        this.is_public = is_public;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    /**
     * Sort order, e.g. create_time "desc".
     */
    public static class OrderBean {

        private String create_time;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
