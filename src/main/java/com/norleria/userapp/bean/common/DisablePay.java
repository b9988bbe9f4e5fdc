/*
 * Serializable data holder that pairs a list of DisableWay entries with a list of prompt strings.
 * Each entry carries a name, an index and start and end times, all kept as plain strings. Fields
 * are only stored and returned through setters and getters; nothing is validated, parsed or
 * converted.
 */
package com.norleria.userapp.bean.common;

import java.io.Serializable;
import java.util.List;

public class DisablePay implements Serializable{
    private List<DisableWay> lists;
    private List<String> prompt;

    public List<DisableWay> getLists() {
        return lists;
    }

    public void setLists(List<DisableWay> lists) {
        this.lists = lists;
    }

    public List<String> getPrompt() {
        return prompt;
    }

    public void setPrompt(List<String> prompt) {
        this.prompt = prompt;
    }

    /**
     * Both classes implement Serializable, but the lists are declared as List, so serialization
     * only succeeds when their runtime types are serializable too.
     */
    public static class DisableWay implements Serializable{
        private String end_time;
        private String object_index;
        private String object_name;
        private String start_time;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getObject_index() {
            return object_index;
        }

        public void setObject_index(String object_index) {
            this.object_index = object_index;
        }

        public String getObject_name() {
            return object_name;
        }

        public void setObject_name(String object_name) {
            this.object_name = object_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
