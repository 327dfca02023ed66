/*
 * Generic paged payload: the items in list plus the page number, page size and page count, all
 * read-only.
 */
package com.brarania.app.model;

public class BasePage<T> {

    private T list;
    private int pageNum;
    private int pageSize;
    private int pages;

    public T getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }
}
