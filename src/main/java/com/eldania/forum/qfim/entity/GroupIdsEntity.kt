/*
 * Wraps a mutable ArrayList of GroupId pairs in one data object.
 */
package com.eldania.forum.qfim.entity

import java.util.ArrayList

data class GroupIdsEntity(
    var list: ArrayList<GroupId>
)
