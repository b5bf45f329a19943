/*
 * Empty class with no members, so an instance carries no state at all.
 */
package com.cyrofen.base.entity.my;

public class MakeFriendsData {
}
