/*
 * Bundles a name, a description and a permission string as one value.
 */
package com.eldania.forum.entity.my

data class PrivatePermissionEntity(
    val name: String,
    val des: String,
    val permission: String
)
