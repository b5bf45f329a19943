/*
 * Declares four no-argument, no-result callbacks; every implementer must override all four.
 */
package app.click

interface PageFlowListener {
    fun skipFollow()
    fun changePage()
    fun followAll()
    fun startUse()
}
