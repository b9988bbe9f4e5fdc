/*
 * Paged list response holding the counters page, count, total_record and total_page alongside a
 * list of ClubActivitys records. The outer and nested classes are plain beans: fields are set only
 * through setters and returned unchanged by getters, so no field is checked or derived from
 * another. Numeric fields are ints that read as 0 when never set, while strings and the list read
 * as null. Callers must therefore handle a null list and cannot tell an unset 0 from a real one.
 */
package com.norleria.userapp.bean.discovery;

import java.util.List;

public class ClubActivitysListResponse{

    /**
     * Counters are stored exactly as given; nothing here ties total_page to total_record and
     * count, so callers should not assume they agree.
     */
    private  int page;
    private int count;
    private int total_record;
    private int total_page;
    /**
     * Null until setLists is called; getLists returns the same list reference, so changes made
     * through it show up in this object.
     */
    private List<ClubActivitys> lists;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal_record() {
        return total_record;
    }

    public void setTotal_record(int total_record) {
        this.total_record = total_record;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ClubActivitys> getLists() {
        return lists;
    }

    public void setLists(List<ClubActivitys> lists) {
        this.lists = lists;
    }

    /**
     * One activity record; static nested, so it can be created without an outer response instance.
     */
    public static class ClubActivitys {
        private String activity_id;
        private String activity_logo;
        private String activity_subject;
        private String activity_desc;
        private String activity_addr;
        /**
         * Start and end times are kept as raw strings, and the separate *_format fields hold
         * whatever display form was supplied; nothing here keeps the two pairs in step.
         */
        private String begin_time;
        private String end_time;
        /**
         * Coordinates are strings, so any map or distance use must parse them and handle null or
         * non-numeric values.
         */
        private String latitude;
        private String longitude;
        private String add_time;
        /**
         * Activity state is a bare int, and 0 is also the value when it was never set.
         */
        private int activity_states;
        private String viptime_name;
        private String viptime_avatar;
        private String begin_time_format;
        private String end_time_format;
        private String print_time;
        /**
         * Distance is an int with no unit recorded here, and this class does not compute it from
         * latitude and longitude.
         */
        private int distance;
        private String activity_organizer;//"活动组织者",
        private String activity_avatar;//"组织者头像"
        /**
         * Price is a string and must be parsed before any arithmetic; join_states, like
         * activity_states, is a bare int that defaults to 0.
         */
        private String join_price;
        private int join_states;
        public String getJoin_price() {
            return join_price;
        }

        public void setJoin_price(String join_price) {
            this.join_price = join_price;
        }


        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public String getActivity_subject() {
            return activity_subject;
        }

        public void setActivity_subject(String activity_subject) {
            this.activity_subject = activity_subject;
        }

        public String getActivity_desc() {
            return activity_desc;
        }

        public void setActivity_desc(String activity_desc) {
            this.activity_desc = activity_desc;
        }

        public String getActivity_addr() {
            return activity_addr;
        }

        public void setActivity_addr(String activity_addr) {
            this.activity_addr = activity_addr;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getActivity_states() {
            return activity_states;
        }

        public void setActivity_states(int activity_states) {
            this.activity_states = activity_states;
        }

        public String getViptime_name() {
            return viptime_name;
        }

        public void setViptime_name(String viptime_name) {
            this.viptime_name = viptime_name;
        }

        public String getViptime_avatar() {
            return viptime_avatar;
        }

        public void setViptime_avatar(String viptime_avatar) {
            this.viptime_avatar = viptime_avatar;
        }

        public String getBegin_time_format() {
            return begin_time_format;
        }

        public void setBegin_time_format(String begin_time_format) {
            this.begin_time_format = begin_time_format;
        }

        public String getEnd_time_format() {
            return end_time_format;
        }

        public void setEnd_time_format(String end_time_format) {
            this.end_time_format = end_time_format;
        }

        public String getPrint_time() {
            return print_time;
        }

        public void setPrint_time(String print_time) {
            this.print_time = print_time;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getActivity_organizer() {
            return activity_organizer;
        }

        public void setActivity_organizer(String activity_organizer) {
            this.activity_organizer = activity_organizer;
        }

        public String getActivity_avatar() {
            return activity_avatar;
        }

        public void setActivity_avatar(String activity_avatar) {
            this.activity_avatar = activity_avatar;
        }

        public int getJoin_states() {
            return join_states;
        }

        public void setJoin_states(int join_states) {
            this.join_states = join_states;
        }
    }
}
