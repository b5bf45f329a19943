/*
 * Small reply response: the ret and text status plus a Data object holding two int ids.
 */
package com.eldania.forum.entity.pai;

public class SimpleReplyEntity {


    /**
     * ret : 200
     * text : Success
     * data : {"id":5,"reply_id":32}
     */

    private int ret;
    private String text;
    private Data data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public Data getData() {
        return data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both ids are ints, so the sample's id 5 and reply_id 32 come back as plain numbers, and a
     * missing key leaves 0 rather than null; data itself stays null if it is never set.
     */
    public static class Data {
        /**
         * id : 5
         * reply_id : 32
         */

        private int id;
        private int reply_id;

        public int getId() {
            return id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }
    }
}
