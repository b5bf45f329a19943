/*
 * Holds an empty static nested DataEntity, the type that TopicSelectEvent carries.
 */
package com.cyrofen.base.entity.pai;

public class TopicEntity {

    public static class DataEntity {
    }
}
