/*
 * Contains only an empty static nested DataEntity; there are no fields in either.
 */
package com.cyrofen.base.entity.infoflowmodule.base;

public class ModuleDataEntity {

    public static class DataEntity {
    }
}
