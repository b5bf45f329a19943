/*
 * Response holder that pairs the ret and text status with a reply callback payload from another
 * package; all three are stored as given, with ret defaulting to 0 and the others to null.
 */
package com.eldania.forum.entity.pai;

import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;

public class ReplyResultEntity {
    private int ret;
    private String text;
    private PaiReplyCallBackEntity data;

    public PaiReplyCallBackEntity getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(PaiReplyCallBackEntity data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }
}
