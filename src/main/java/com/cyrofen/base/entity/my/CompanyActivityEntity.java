/*
 * The outer class and its nested static DataEntity are both empty of members.
 */
package com.cyrofen.base.entity.my;

public class CompanyActivityEntity {

    public static class DataEntity {
    }
}
