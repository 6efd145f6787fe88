/*
 * Gson fills these private fields by name from the JSON reply, so the field names, img_url
 * included, have to match the server's keys.
 */
package com.pritania.model.bean;

import java.util.List;

/**
 * Reply of snapUpNew/getNewDetails: code 1 means success; data.list holds the sessions, each with
 * its start time in seconds from midnight and its items.
 */
public class SnapUpDetailsBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Goods> list;

        public List<Goods> getList() {
            return list;
        }
    }

    public static class Goods {
        /**
         * Seconds from midnight; 36000 is 36000 / 3600 = 10, that is 10:00.
         */
        private int time;
        /**
         * Items of this session; MiaoshaAdapter makes one page per Goods and shows this list on
         * it.
         */
        private List<Item> list;

        public int getTime() {
            return time;
        }

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        /**
         * Sent back as the id parameter of snapUpNew/putTicket.
         */
        private int id;
        private String name;
        private String img_url;
        private int drawCount;      //本人参与次数
        private int allDrawCount;   //总参与人次

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getDrawCount() {
            return drawCount;
        }

        public int getAllDrawCount() {
            return allDrawCount;
        }
    }
}
