/*
 * Response model for a printer list: data holds a PrintList whose row entries each describe one
 * printer, with its names, ids, port, driver, state, address and marker levels. Gson fills fields
 * by exact name, so each field name, including snake_case ones such as printer_name and ip_addr,
 * is the JSON key it reads. Every level implements Serializable. The inner classes are non-static,
 * so each one serialises together with its enclosing instance.
 */
package com.torvoza.New.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintBean extends BaseBean implements Serializable {

    public PrintList getData() {
        return data;
    }

    public void setData(PrintList data) {
        this.data = data;
    }

    /**
     * data is public as well as reachable through getData and setData. It starts as an empty
     * PrintList, so data.getRow() on a reply without data returns an empty list. An explicit null
     * in the JSON still overwrites it.
     */
    public PrintList data = new PrintList();

    public class PrintList implements Serializable {

        /**
         * total comes from the server as its own value, and nothing here checks it against the
         * size of row.
         */
        private int total;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * row also starts empty, so a PrintList parsed without a row key iterates zero times
         * instead of failing on null.
         */
        private List<RowBean> row = new ArrayList<>();

        public class RowBean implements Serializable {

            private String printer_name;
            private String product;
            /**
             * Object-typed fields take whatever JSON value arrives. Gson turns a number into a
             * Double, an object into a Map and an array into a List, so a vendor id sent as 1234
             * reads back as 1234.0, and callers must cast by runtime type.
             */
            private Object idVendor;
            private Object idProduct;
            private int id;
            private int port;
            private Object vendor;

            public Object getDevice() {
                return device;
            }

            public void setDevice(Object device) {
                this.device = device;
            }

            private Object device;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSpecies() {
                return species;
            }

            public void setSpecies(int species) {
                this.species = species;
            }

            /**
             * species and the other int fields default to 0 when their key is absent, so 0 cannot
             * be told apart from a missing value.
             */
            private int species;

            public Object getVendor() {
                return vendor;
            }

            public void setVendor(Object vendor) {
                this.vendor = vendor;
            }

            public Object getIdVendor() {
                return idVendor;
            }

            public void setIdVendor(Object idVendor) {
                this.idVendor = idVendor;
            }

            public Object getIdProduct() {
                return idProduct;
            }

            public void setIdProduct(Object idProduct) {
                this.idProduct = idProduct;
            }

            public String getPrinter_name() {
                return printer_name;
            }

            public void setPrinter_name(String printer_name) {
                this.printer_name = printer_name;
            }

            public String getProduct() {
                return product;
            }

            public void setProduct(String product) {
                this.product = product;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }

            public int getDriver_type() {
                return driver_type;
            }

            public void setDriver_type(int driver_type) {
                this.driver_type = driver_type;
            }

            private int driver_type        ;

            public String getDrivce_name() {
                return drivce_name;
            }

            public void setDrivce_name(String drivce_name) {
                this.drivce_name = drivce_name;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getmDL() {
                return mDL;
            }

            public void setmDL(String mDL) {
                this.mDL = mDL;
            }

            /**
             * drivce_name and driver_name are filled from two distinct JSON keys, each only into
             * its own field.
             */
            private String drivce_name       ;
            private String driver_name;
            private String mDL;
            /**
             * These public fields have no accessors and are read or written directly.
             */
            public String name;

            public String key;
            public String protocol;
            public String idCloudBox;
            public String time;


            public int getIsPrinter() {
                return isPrinter;
            }

            public void setIsPrinter(int isPrinter) {
                this.isPrinter = isPrinter;
            }

            private int isPrinter         ;

            public String getPrinter_state() {
                return printer_state;
            }

            public void setPrinter_state(String printer_state) {
                this.printer_state = printer_state;
            }

            private String printer_state;

            public boolean isSupport_status() {
                return support_status;
            }

            public void setSupport_status(boolean support_status) {
                this.support_status = support_status;
            }

            private boolean support_status;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getIp_addr() {
                return ip_addr;
            }

            public void setIp_addr(String ip_addr) {
                this.ip_addr = ip_addr;
            }

            public MarkersBean getMarkers() {
                return markers;
            }

            public void setMarkers(MarkersBean markers) {
                this.markers = markers;
            }

            private int type             ;
            private String ip_addr           ;
            /**
             * markers has no initial value, so unlike data and row it stays null when the key is
             * absent.
             */
            private MarkersBean markers          ;

            public int getSupport_raw() {
                return support_raw;
            }

            public void setSupport_raw(int support_raw) {
                this.support_raw = support_raw;
            }

            private int support_raw        ;


            /**
             * Holds a single marker under black and a list of markers under color_list. BlackBean
             * and ColorListBean declare the same fields, so a marker parses identically whether it
             * arrives alone or in the list. None of these three classes has accessors of its own.
             */
            public class MarkersBean implements Serializable {

                private BlackBean black;

                public class BlackBean implements Serializable {

                    private int high_level;

                    private String color;

                    private int level;

                    private int low_level;
                    private int marker_id;
                    private String marker_type;
                    private String name;

                }

                /**
                 * color_list stays null, not empty, when the key is missing.
                 */
                private List<ColorListBean> color_list;

                public class ColorListBean implements Serializable {

                    private int high_level;

                    private String color;

                    private int level;

                    private int low_level;
                    private int marker_id;
                    private String marker_type;
                    private String name;

                }


            }
        }
    }
}
