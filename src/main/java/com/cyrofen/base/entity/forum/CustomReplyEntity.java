/*
 * Holds a single callbackParam string, with a plain getter and setter and nothing else.
 */
package com.cyrofen.base.entity.forum;

public class CustomReplyEntity {
    private String callbackParam;

    public String getCallbackParam() {
        return callbackParam;
    }

    public void setCallbackParam(String callbackParam) {
        this.callbackParam = callbackParam;
    }
}
