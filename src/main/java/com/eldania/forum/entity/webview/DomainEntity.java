/*
 * Response holder carrying the ret and text status plus a data object with a single int allow
 * value, which this class returns as set.
 */
package com.eldania.forum.entity.webview;

public class DomainEntity {

    /**
     * data : {"allow":0}
     * ret : 200
     * text : OK
     */

    private DataEntity data;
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
     * If data is null, getData().getAllow() throws; if allow was never set, it reads 0.
     */
    public static class DataEntity {
        /**
         * allow : 0
         */

        private int allow;

        public int getAllow() {
            return allow;
        }

        public void setAllow(int allow) {
            this.allow = allow;
        }
    }
}
