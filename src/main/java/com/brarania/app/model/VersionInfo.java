/*
 * Read-only version description: a version string, description text, a url, and a force value kept
 * as a String rather than a boolean.
 */
package com.brarania.app.model;

public class VersionInfo {

    private String version;
    private String description;
    private String url;
    private String force;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getForce() {
        return force;
    }
}
