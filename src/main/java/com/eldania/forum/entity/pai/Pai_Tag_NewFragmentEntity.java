/*
 * Holds one parsed response made of ret, text and data. The data part bundles a chat group, a list
 * of info-flow entries and a topic, and the topic in turn carries a list of joined users and an
 * owner. Every class here is a plain mutable holder: setters store whatever they receive without
 * checks, and getters return the same stored reference, so editing a returned list changes the
 * entity. Nothing is set at construction, so every object field reads null and every int reads 0
 * until its setter runs.
 */
package com.eldania.forum.entity.pai;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;

import java.util.List;

/**
 * Top-level wrapper. The sample below pairs ret 200 with Success, but the class never checks ret
 * itself, so a caller that needs success must test it before reading data.
 */
public class Pai_Tag_NewFragmentEntity {

    /**
     * ret : 200
     * text : Success
     */

    private DataEntity data;
    /**
     * Primitive int, so a missing ret reads 0 rather than null and cannot be told apart from an
     * explicit 0.
     */
    private int ret;
    private String text;

    public DataEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Payload whose three parts can each be null independently, since no setter or constructor
     * ties them together.
     */
    public static class DataEntity {

        private PaiGroupEntity chat_group;
        /**
         * Held by reference with no defensive copy, and a null list stays distinct from an empty
         * one.
         */
        private List<InfoFlowPaiEntity> list;
        private TopicEntity topic;

        public PaiGroupEntity getChat_group() {
            return chat_group;
        }

        public List<InfoFlowPaiEntity> getList() {
            return list;
        }

        public TopicEntity getTopic() {
            return topic;
        }

        public void setChat_group(PaiGroupEntity chat_group) {
            this.chat_group = chat_group;
        }

        public void setList(List<InfoFlowPaiEntity> list) {
            this.list = list;
        }

        public void setTopic(TopicEntity topic) {
            this.topic = topic;
        }


        /**
         * Group summary in which gid and is_max are ints while eid is a String, so the two
         * identifiers cannot be compared without converting one of them.
         */
        public static class PaiGroupEntity {

            private String cover;
            private String desc;
            private String eid;
            private int gid;
            /**
             * Stored as an int, not a boolean; this class gives its values no meaning and returns
             * whatever was set, 0 by default.
             */
            private int is_max;
            private String name;

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public String getEid() {
                return eid;
            }

            public int getGid() {
                return gid;
            }

            public int getIs_max() {
                return is_max;
            }

            public String getName() {
                return name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public void setIs_max(int is_max) {
                this.is_max = is_max;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Topic details: display fields, counters, share data and a target pair, plus the nested
         * join_user list and owner object.
         */
        public static class TopicEntity {

            private String banner;
            /**
             * Banner width and height are separate ints that both default to 0, so any code
             * dividing one by the other must guard against an unset value.
             */
            private int banner_h;
            private int banner_w;
            private String direct;
            private String icon;
            private int id;
            private String introduce;
            /**
             * Like is_max, an int flag whose values this class does not interpret.
             */
            private int is_followed;
            private String join_img_numStr;
            private List<JoinUserEntity> join_user;
            /**
             * Count kept as a String, so any arithmetic on it needs parsing first, and a null or
             * non-numeric value must be handled there.
             */
            private String join_user_count;
            private String name;
            private OwnerEntity owner;
            private String share_introduce;
            private String share_url;
            /**
             * target_type and target_val are set separately and nothing keeps them consistent, so
             * a type may be paired with a null value.
             */
            private int target_type;
            private String target_val;

            public String getBanner() {
                return banner;
            }

            public int getBanner_h() {
                return banner_h;
            }

            public int getBanner_w() {
                return banner_w;
            }

            public String getDirect() {
                return direct;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getIs_followed() {
                return is_followed;
            }

            public String getJoin_img_numStr() {
                return join_img_numStr;
            }

            public List<JoinUserEntity> getJoin_user() {
                return join_user;
            }

            public String getJoin_user_count() {
                return join_user_count;
            }

            public String getName() {
                return name;
            }

            public OwnerEntity getOwner() {
                return owner;
            }

            public String getShare_introduce() {
                return share_introduce;
            }

            public String getShare_url() {
                return share_url;
            }

            public int getTarget_type() {
                return target_type;
            }

            public String getTarget_val() {
                return target_val;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public void setBanner_h(int banner_h) {
                this.banner_h = banner_h;
            }

            public void setBanner_w(int banner_w) {
                this.banner_w = banner_w;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public void setIs_followed(int is_followed) {
                this.is_followed = is_followed;
            }

            public void setJoin_img_numStr(String join_img_numStr) {
                this.join_img_numStr = join_img_numStr;
            }

            public void setJoin_user(List<JoinUserEntity> join_user) {
                this.join_user = join_user;
            }

            public void setJoin_user_count(String join_user_count) {
                this.join_user_count = join_user_count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOwner(OwnerEntity owner) {
                this.owner = owner;
            }

            public void setShare_introduce(String share_introduce) {
                this.share_introduce = share_introduce;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTarget_type(int target_type) {
                this.target_type = target_type;
            }

            public void setTarget_val(String target_val) {
                this.target_val = target_val;
            }

            /**
             * One joined user: an avatar string and an int id.
             */
            public static class JoinUserEntity {

                private String avatar;
                private int id;

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            public static class OwnerEntity {

                private String icon;
                /**
                 * The owner id is a String, unlike the int ids of the topic and of joined users,
                 * so matching an owner against join_user entries needs a conversion.
                 */
                private String id;

                public String getIcon() {
                    return icon;
                }

                public String getId() {
                    return id;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
