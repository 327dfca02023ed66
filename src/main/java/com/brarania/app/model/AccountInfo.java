/*
 * Login data: a token string and an AccountBean with the account's ids, name, role, alias,
 * company, phone and address. Only getters exist, so the app cannot change these values through
 * this class.
 */
package com.brarania.app.model;

import java.io.Serializable;

public class AccountInfo {

    private String token;
    private AccountBean account;

    public String getToken() {
        return token;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * Serializable while the outer class is not, so only the account part can be passed in an
     * Intent or a Bundle.
     */
    public static class AccountBean implements Serializable {

        private long id;
        private long supaccountid;
        private String account;
        private String accountRole;
        private String alias;
        private String company;
        private String phone;
        private String address;

        public long getId() {
            return id;
        }

        public long getSupaccountid() {
            return supaccountid;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountRole() {
            return accountRole;
        }

        public String getAlias() {
            return alias;
        }

        public String getCompany() {
            return company;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
