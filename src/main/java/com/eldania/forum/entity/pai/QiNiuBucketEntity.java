/*
 * Response holder whose data carries one upload token string beside the ret and text status pair.
 * The token is stored and returned unchanged, and data stays null until it is set, so
 * getData().getUpload_token() throws when data is absent.
 */
package com.eldania.forum.entity.pai;

public class QiNiuBucketEntity {

    /**
     * data : {"upload_token":"<UPLOAD_TOKEN>"}
     * ret : 200
     * text : Success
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
     * Single-field payload; its token is null until set.
     */
    public static class DataEntity {
        /**
         * upload_token : <UPLOAD_TOKEN>
         */

        private String upload_token;

        public String getUpload_token() {
            return upload_token;
        }

        public void setUpload_token(String upload_token) {
            this.upload_token = upload_token;
        }
    }
}
