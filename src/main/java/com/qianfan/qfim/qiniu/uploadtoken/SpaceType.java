/*
 * Lists the storage spaces a token can be requested for; the enum name is sent as the value.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

public enum SpaceType {
    PUBLIC
}
