/*
 * Holds one top-search module: display style, title and description fields, and the item list that
 * TopSearchAdapter displays.
 */
package com.eldania.forum.powerfusearch.entity

data class InfoFlowTopSearchEntity(
    var style: Int? = TOP_SEARCH_MODULE_STYLE_SECOND,
    var title: String? = null,
    var sub_title: Int? = 0,
    var show_title: Int = 0,
    var desc_direct: String? = null,
    var desc_content: String? = null,
    var desc_status: Int,
    var direct: String? = null,
    var items: MutableList<TopSearchItemEntity>? = null
) {

    companion object {
        const val TOP_SEARCH_MODULE_STYLE_FIRST = 0

        const val TOP_SEARCH_MODULE_STYLE_SECOND = 1

        const val TOP_SEARCH_MODULE_STYLE_THIRD = 2
    }
}
