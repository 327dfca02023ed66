/*
 * Carries the fields of one login result as a mutable object: the token, profile details and dates
 * are kept as Strings, the space and count limits as ints, and every setter stores its argument
 * unchanged with no checks.
 */
package com.brarania.app.panorama.vgoyun;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the class structure, so adding,
 * removing or retyping a field changes it and previously serialized instances no longer
 * deserialize.
 */
public class PanoramaLogin implements Serializable {

    private String access_token;
    private String avatar;
    private String nickname;
    private String phone;
    private String createddt;
    private String overtdt;
    private String packagename;
    /**
     * now_space and limit_panospace are separate ints; the class never compares them, so now_space
     * may exceed the limit without error.
     */
    private int now_space;
    private int limit_panocount;
    private int limit_panospace;
    /**
     * An int with no unit stated here; nothing in this class relates it to createddt or overtdt.
     */
    private int expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateddt() {
        return createddt;
    }

    public void setCreateddt(String createddt) {
        this.createddt = createddt;
    }

    public String getOvertdt() {
        return overtdt;
    }

    public void setOvertdt(String overtdt) {
        this.overtdt = overtdt;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public int getNow_space() {
        return now_space;
    }

    public void setNow_space(int now_space) {
        this.now_space = now_space;
    }

    public int getLimit_panocount() {
        return limit_panocount;
    }

    public void setLimit_panocount(int limit_panocount) {
        this.limit_panocount = limit_panocount;
    }

    public int getLimit_panospace() {
        return limit_panospace;
    }

    public void setLimit_panospace(int limit_panospace) {
        this.limit_panospace = limit_panospace;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }
}
