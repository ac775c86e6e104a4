/*
 * Names the first page that MainActivity opens; BaseApplication maps this route to HwMainFragment.
 */
package env

object MainPage {
    /** The route of the main page with the bottom tabs. */
    fun target() = "/module_hw/index"
}
