/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.cyrofen.base.entity.follow;

public class TabInfoEntity {
}
