/*
 * Wraps a single OptionsBean that holds eight named lists of strings, one for each option group.
 * getOptions returns null until setOptions is called. Each list is null until its setter runs.
 */
package com.brarania.app.model;

import java.util.List;

public class OptionInfo {

    /**
     * Is null until set, so callers reading a list through getOptions() need the bean to be
     * present first.
     */
    private OptionsBean options;

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Declared static so it can be created on its own, without an enclosing OptionInfo instance.
     */
    public static class OptionsBean {

        /**
         * The snake_case field names are kept in the accessor names, for example getService_type
         * for service_type.
         */
        private List<String> service_type;
        private List<String> building_type;
        private List<String> connection_check;
        private List<String> mounting_type;
        private List<String> order_type;
        private List<String> production;
        private List<String> system_type;
        private List<String> valve_brand;

        public List<String> getService_type() {
            return service_type;
        }

        /**
         * The setters store the given list reference and the getters return that same reference,
         * so a change made to the list afterwards is seen through the getter.
         */
        public void setService_type(List<String> service_type) {
            this.service_type = service_type;
        }

        public List<String> getConnection_check() {
            return connection_check;
        }

        public void setConnection_check(List<String> connection_check) {
            this.connection_check = connection_check;
        }

        public List<String> getMounting_type() {
            return mounting_type;
        }

        public void setMounting_type(List<String> mounting_type) {
            this.mounting_type = mounting_type;
        }

        public List<String> getProduction() {
            return production;
        }

        public void setProduction(List<String> production) {
            this.production = production;
        }

        public List<String> getSystem_type() {
            return system_type;
        }

        public void setSystem_type(List<String> system_type) {
            this.system_type = system_type;
        }

        public List<String> getValve_brand() {
            return valve_brand;
        }

        public void setValve_brand(List<String> valve_brand) {
            this.valve_brand = valve_brand;
        }

        public List<String> getOrder_type() {
            return order_type;
        }

        public void setOrder_type(List<String> order_type) {
            this.order_type = order_type;
        }

        public List<String> getBuilding_type() {
            return building_type;
        }

        public void setBuilding_type(List<String> building_type) {
            this.building_type = building_type;
        }
    }
}
