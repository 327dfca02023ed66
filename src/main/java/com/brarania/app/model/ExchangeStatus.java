/*
 * Holds two boolean flags, exchange and specAccount, with plain accessors; both are false until a
 * setter assigns them.
 */
package com.brarania.app.model;

public class ExchangeStatus {

    private boolean exchange;
    private boolean specAccount;

    public boolean getExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public boolean getSpecAccount() {
        return specAccount;
    }

    public void setSpecAccount(boolean specAccount) {
        this.specAccount = specAccount;
    }
}
