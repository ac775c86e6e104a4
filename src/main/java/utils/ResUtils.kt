/*
 * Each lookup returns 0 when no resource of that name and type exists, and a null context fails at
 * the !!.
 */
package utils

import android.content.Context

/** Looks resources up by name in the app's package. */
object ResUtils {
    fun getLayoutRes(context: Context?, name: String) = getRes(context!!, name, "layout")

    fun getIdRes(context: Context?, name: String) = getRes(context!!, name, "id")

    fun getBitmapRes(context: Context?, name: String) = getRes(context!!, name, "mipmap")

    private fun getRes(context: Context, name: String, type: String) =
        context.resources.getIdentifier(name, type, context.packageName)
}
