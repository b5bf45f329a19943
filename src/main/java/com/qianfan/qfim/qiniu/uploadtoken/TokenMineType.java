/*
 * Lists the media types a token is requested for; their names are sent joined by commas.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

public enum TokenMineType {
    IMG, VIDEO
}
