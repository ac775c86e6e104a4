/*
 * Opens the SharedPreferences file "configs" in private mode; sharedPreferences() delegates to
 * preferences().
 */
package configs

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences file, under both names that the pages use. */
fun Context.preferences(): SharedPreferences = getSharedPreferences("configs", Context.MODE_PRIVATE)

fun Context.sharedPreferences(): SharedPreferences = preferences()
