/*
 * Plain value holder whose fields are all nullable and mutable.
 */
package com.eldania.forum.powerfusearch.entity

/**
 * Numeric fields default to 0 and text fields to null.
 */
data class TopSearchItemEntity(
    var cursor : Int? = 0,
    var feed_id : Int? = 0,
    var content : String? = null,
    var direct : String? = null,
    var subscript : Int? = 0,
    var subscript_text : String?= null,
    var subscript_bg_color : String? = null,
    var keyword : String? = null
)
