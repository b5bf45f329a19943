/*
 * Generic click callback taking an optional Int id that defaults to 0 and a nullable payload.
 */
package app.click

interface ClickListener<T> {
    fun onClick(id: Int? = 0, t: T?)
}
