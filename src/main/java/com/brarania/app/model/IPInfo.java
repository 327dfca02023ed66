/*
 * Holds one string, ipaddr, with a getter and setter; it is null until set.
 */
package com.brarania.app.model;

public class IPInfo {
    private String ipaddr;

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }
}
