/*
 * Holds a user's phone and card strings, each with a getter and a setter.
 */
package com.brarania.app.bean;

public class UserBean {

    private String phone;
    private String card;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
