/*
 * An empty class; it carries no fields and defines no methods.
 */
package com.cyrofen.base.entity.weather;

public class WeatherEntity {
}
