/*
 * Pairs a point_id string with a nested PointDataBean that holds a status, an id, a push_code and
 * two grids of strings, box1 and box2, all set and read through plain accessors.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared here and on PointDataBean, so an instance with non-null
 * point_data can be serialized.
 */
public class MessageInfo implements Serializable{

    private PointDataBean point_data;
    private String point_id;

    public PointDataBean getPoint_data() {
        return point_data;
    }

    public void setPoint_data(PointDataBean point_data) {
        this.point_data = point_data;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public static class PointDataBean implements Serializable {

        /**
         * status and id are primitive ints, so an unset value reads 0 rather than null.
         */
        private int status;
        private int id;
        private String push_code;
        /**
         * Each outer list entry is a row of string cells; rows may differ in length, and nothing
         * here checks shape or nullness, so readers must guard both levels.
         */
        private List<List<String>> box1;
        private List<List<String>> box2;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPush_code() {
            return push_code;
        }

        public void setPush_code(String push_code) {
            this.push_code = push_code;
        }

        public List<List<String>> getBox1() {
            return box1;
        }

        public void setBox1(List<List<String>> box1) {
            this.box1 = box1;
        }

        public List<List<String>> getBox2() {
            return box2;
        }

        public void setBox2(List<List<String>> box2) {
            this.box2 = box2;
        }
    }
}
