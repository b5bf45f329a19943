/*
 * Pairs an eid with an im_group_id, both required non-null strings.
 */
package com.eldania.forum.qfim.entity

data class GroupId(
    var eid: String,
    var im_group_id: String,
)
