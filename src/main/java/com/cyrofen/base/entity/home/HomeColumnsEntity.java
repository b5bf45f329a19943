/*
 * Empty class that declares no fields, methods or nested types at all.
 */
package com.cyrofen.base.entity.home;

public class HomeColumnsEntity {
}
