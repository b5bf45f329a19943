/*
 * Holds one untyped public data field, so every reader must cast it itself.
 */
package com.cyrofen.base.entity.infoflowmodule.base;

public class ModuleItemEntity {
    public Object data;
}
