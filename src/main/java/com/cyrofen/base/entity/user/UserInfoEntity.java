/*
 * An empty class: no fields, no methods, just the default constructor.
 */
package com.cyrofen.base.entity.user;

public class UserInfoEntity {
}
