/*
 * Holds a set of text fields, each with a plain getter and setter, as a mutable holder with no
 * logic of its own. Every field is a String, so no value is parsed, converted or checked here, and
 * every field except xtlx starts null.
 */
package com.brarania.app.bean;

public class HouseInfo {
    /**
     * The fields are package-private, so other classes in com.brarania.app.bean can read or write
     * them directly without the accessors.
     */
    String xtlx="给水系统";
    /**
     * The fields fwlx1 through wsjs start null, so a caller that reads one before setting it gets
     * null rather than an empty string.
     */
    String fwlx1;
    String fwlx2;
    String ljdjc;
    String csks;
    String fmsl;
    String gdcd;
    String zbbz;
    String cppp;
    String azfs;
    String fwhx;
    String fwmj;
    String cpmc;
    String yylx;
    String yzzc;
    String qtcp;
    String jcdz;
    String cssj;
    String zxgs;
    String xmjl;
    String fsqs;
    String cfs;
    /**
     * Every field is written out with its own accessor pair, so adding a field means adding its
     * getter and setter by hand.
     */
    String wsjs;

    /**
     * Each accessor stores or returns the reference unchanged, with no trimming, null check or
     * check between related fields, so an empty or null string comes back exactly as it was given.
     */
    public String getCppp() {
        return cppp;
    }

    public void setCppp(String cppp) {
        this.cppp = cppp;
    }

    public String getAzfs() {
        return azfs;
    }

    public void setAzfs(String azfs) {
        this.azfs = azfs;
    }

    public String getFwhx() {
        return fwhx;
    }

    public void setFwhx(String fwhx) {
        this.fwhx = fwhx;
    }

    public String getFwmj() {
        return fwmj;
    }

    public void setFwmj(String fwmj) {
        this.fwmj = fwmj;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getYylx() {
        return yylx;
    }

    public void setYylx(String yylx) {
        this.yylx = yylx;
    }

    public String getYzzc() {
        return yzzc;
    }

    public void setYzzc(String yzzc) {
        this.yzzc = yzzc;
    }

    public String getQtcp() {
        return qtcp;
    }

    public void setQtcp(String qtcp) {
        this.qtcp = qtcp;
    }




    /**
     * Passing null here drops the default label, and nothing in the class restores it.
     */
    public String getXtlx() {
        return xtlx;
    }

    public void setXtlx(String xtlx) {
        this.xtlx = xtlx;
    }

    public String getFwlx1() {
        return fwlx1;
    }

    public void setFwlx1(String fwlx1) {
        this.fwlx1 = fwlx1;
    }

    public String getFwlx2() {
        return fwlx2;
    }

    public void setFwlx2(String fwlx2) {
        this.fwlx2 = fwlx2;
    }

    public String getLjdjc() {
        return ljdjc;
    }

    public void setLjdjc(String ljdjc) {
        this.ljdjc = ljdjc;
    }

    public String getCsks() {
        return csks;
    }

    public void setCsks(String csks) {
        this.csks = csks;
    }

    public String getFmsl() {
        return fmsl;
    }

    public void setFmsl(String fmsl) {
        this.fmsl = fmsl;
    }

    public String getGdcd() {
        return gdcd;
    }

    public void setGdcd(String gdcd) {
        this.gdcd = gdcd;
    }

    public String getZbbz() {
        return zbbz;
    }

    public void setZbbz(String zbbz) {
        this.zbbz = zbbz;
    }

    public String getJcdz() {
        return jcdz;
    }

    public void setJcdz(String jcdz) {
        this.jcdz = jcdz;
    }

    public String getCssj() {
        return cssj;
    }

    public void setCssj(String cssj) {
        this.cssj = cssj;
    }

    public String getZxgs() {
        return zxgs;
    }

    public void setZxgs(String zxgs) {
        this.zxgs = zxgs;
    }

    public String getXmjl() {
        return xmjl;
    }

    public void setXmjl(String xmjl) {
        this.xmjl = xmjl;
    }

    public String getFsqs() {
        return fsqs;
    }

    public void setFsqs(String fsqs) {
        this.fsqs = fsqs;
    }

    public String getCfs() {
        return cfs;
    }

    public void setCfs(String cfs) {
        this.cfs = cfs;
    }

    public String getWsjs() {
        return wsjs;
    }

    public void setWsjs(String wsjs) {
        this.wsjs = wsjs;
    }
}
