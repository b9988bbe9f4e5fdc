/*
 * Holds a mall listing: a scrolling notice made of content and url, plus a list of Goods. Goods
 * carries sale progress as three separate fields, min_limit, buy_count and percent. Nothing here
 * recomputes percent from the two counts, so all three are read exactly as they were set. The
 * numeric fields are primitives and read 0 when never set.
 */
package com.norleria.userapp.bean.mall;

import java.util.List;

/**
 * 商城列表
 */
public class MallListResponse {

    private HorseRaceLampBean horse_race_lamp;
    private List<Goods> lists;

    public HorseRaceLampBean getHorse_race_lamp() {
        return horse_race_lamp;
    }

    public void setHorse_race_lamp(HorseRaceLampBean horse_race_lamp) {
        this.horse_race_lamp = horse_race_lamp;
    }

    public List<Goods> getLists() {
        return lists;
    }

    public void setLists(List<Goods> lists) {
        this.lists = lists;
    }

    /**
     * 跑马灯
     */
    public static class HorseRaceLampBean {

        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 商城商品
     */
    public static class Goods {

        private String act_id;
        private String img_url;
        private String buy_name;
        private int min_limit;//开团件数
        private int buy_count;//已售件数
        /**
         * percent is a 0-1 fraction, so 0.4 means forty percent sold, and multiplying by 100 gives
         * the percentage figure.
         */
        private float percent;//售出比例 0-1
        /**
         * price is a double, while the order beans in the my package keep amounts as Strings.
         * Values from the two must be converted to a common type before comparing.
         */
        private double price;
        /**
         * An unset status reads 0, which matches none of the three listed states.
         */
        private int status;//1 抢购中，2 已结束，3 已售罄

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getBuy_name() {
            return buy_name;
        }

        public void setBuy_name(String buy_name) {
            this.buy_name = buy_name;
        }

        public int getMin_limit() {
            return min_limit;
        }

        public void setMin_limit(int min_limit) {
            this.min_limit = min_limit;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
