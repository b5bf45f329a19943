package com.cyrofen.base.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives one API method its own connect, read and write timeout, in seconds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DynamicTimeOut {
    /**
     * In seconds. RUNTIME retention lets the client read it per method by reflection.
     */
    int timeout();
}
