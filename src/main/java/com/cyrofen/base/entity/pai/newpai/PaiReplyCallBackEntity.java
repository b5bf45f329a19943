/*
 * Empty class declaring no fields or methods; instances carry no data.
 */
package com.cyrofen.base.entity.pai.newpai;

public class PaiReplyCallBackEntity {
}
