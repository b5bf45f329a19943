/*
 * Pairs a value of generic type T in ad with a nonce string.
 */
package com.cyrofen.base.entity.gdt;

public class RewardVideoEntity<T> {
    public T ad;
    public String nonce;
}
