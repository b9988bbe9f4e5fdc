/*
 * Holds two branches. UserInfoBean carries the user's name, the is_vip_member int, a level and a
 * nested prompt, and SystemDataBean carries a customer-service hotline block and a Weixin service
 * block. Reaching the recharge title takes
 * getUser_info().getPrompt_queue().getRecharge_offers().getTitle(), and each step is null until
 * set. Only the SystemDataBean branch implements Serializable, so it can go through Java
 * serialization while MyMainInfo and UserInfoBean cannot.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页数据
 */
public class MyMainInfo {

    private UserInfoBean user_info;
    private SystemDataBean system_data;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public SystemDataBean getSystem_data() {
        return system_data;
    }

    public void setSystem_data(SystemDataBean system_data) {
        this.system_data = system_data;
    }

    /**
     * 用户
     */
    public static class UserInfoBean {

        /**
         * is_vip_member is an int rather than a boolean, so tests compare it to a number. An unset
         * value reads 0.
         */
        private int is_vip_member;
        private String nickname;
        private LevelInfoBean level_info;
        private PromptQueueBean prompt_queue;

        public int getIs_vip_member() {
            return is_vip_member;
        }

        public void setIs_vip_member(int is_vip_member) {
            this.is_vip_member = is_vip_member;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public LevelInfoBean getLevel_info() {
            return level_info;
        }

        public void setLevel_info(LevelInfoBean level_info) {
            this.level_info = level_info;
        }

        public PromptQueueBean getPrompt_queue() {
            return prompt_queue;
        }

        public void setPrompt_queue(PromptQueueBean prompt_queue) {
            this.prompt_queue = prompt_queue;
        }

        /**
         * 等级
         */
        public static class LevelInfoBean {

            /**
             * LevelInfoBean keeps only a title and holds no level number.
             */
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * 提示
         */
        public static class PromptQueueBean {

            /**
             * PromptQueueBean has a single field, so the only prompt it exposes is
             * recharge_offers.
             */
            private RechargeOffersBean recharge_offers;

            public RechargeOffersBean getRecharge_offers() {
                return recharge_offers;
            }

            public void setRecharge_offers(RechargeOffersBean recharge_offers) {
                this.recharge_offers = recharge_offers;
            }

            /**
             * 充值优惠
             */
            public static class RechargeOffersBean {

                /**
                 * is_show is an int that reads 0 when unset, and nothing here converts it to a
                 * boolean.
                 */
                private int is_show;
                private String title;

                public int getIs_show() {
                    return is_show;
                }

                public void setIs_show(int is_show) {
                    this.is_show = is_show;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }

    /**
     * 客服信息
     */
    public static class SystemDataBean implements Serializable {

        /**
         * Serializing a SystemDataBean also writes its customer_service and weixin_service
         * objects. Both nested classes must implement Serializable, as they do, or the write
         * throws NotSerializableException.
         */
        private CustomerServiceBean customer_service;
        private WeixinServiceBean weixin_service;

        public CustomerServiceBean getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(CustomerServiceBean customer_service) {
            this.customer_service = customer_service;
        }

        public WeixinServiceBean getWeixin_service() {
            return weixin_service;
        }

        public void setWeixin_service(WeixinServiceBean weixin_service) {
            this.weixin_service = weixin_service;
        }

        /**
         * 客服电话
         */
        public static class CustomerServiceBean implements Serializable {

            /**
             * CustomerServiceBean has the same title-plus-hotline shape as SignStore in
             * MyInvitedBusinessResponse, but the two are separate types and not interchangeable.
             */
            private String title;
            /**
             * The field is declared as the List interface, so serialization only succeeds if the
             * list instance stored here is itself serializable.
             */
            private List<String> hotline;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getHotline() {
                return hotline;
            }

            public void setHotline(List<String> hotline) {
                this.hotline = hotline;
            }
        }

        /**
         * 微信客服
         */
        public static class WeixinServiceBean implements Serializable {

            /**
             * title, text and photo are independent Strings with no checks, and each is null until
             * set.
             */
            private String title;
            private String text;
            private String photo;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
