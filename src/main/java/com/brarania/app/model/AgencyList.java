/*
 * Wraps a list of AgencyInfo. Each entry has a read-only account id and company, plus a choose
 * flag that is false on a new object and is the only field with a setter.
 */
package com.brarania.app.model;

import java.util.List;

public class AgencyList {

    private List<AgencyInfo> agencyList;

    public List<AgencyInfo> getAgencyList() {
        return agencyList;
    }

    public static class AgencyInfo {

        private long accountId;
        private String company;
        private boolean choose;

        public long getAccountId() {
            return accountId;
        }

        public String getCompany() {
            return company;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
