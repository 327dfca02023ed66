/*
 * Read-only holder of a single notes string, exposed through its getter only.
 */
package com.brarania.app.model;

public class NoteInfo {

    private String notes;

    public String getNotes() {
        return notes;
    }
}
