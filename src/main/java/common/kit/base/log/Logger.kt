/*
 * Binds a tag once, so later calls pass only the message on to the debug log.
 */
package common.kit.base.log

object Logger {
    fun tag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) = common.core.base.log.Logger.d(tag, message)
    }
}
