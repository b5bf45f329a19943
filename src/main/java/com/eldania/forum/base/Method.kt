/*
 * Lists the two binding methods, BIND and INFLATE, as named constants.
 */
package com.eldania.forum.base

enum class Method {
    BIND, INFLATE
}
