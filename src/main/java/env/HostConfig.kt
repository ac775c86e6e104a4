/*
 * Reads the web base address from resources through the application context.
 */
package env

import com.yx.caihong.R
import com.zm.base.Kue

object HostConfig {
    /** The address that relative task page paths are resolved against (the setting web_base_url). */
    fun webBaseUrl(): String = Kue.getContext().getString(R.string.web_base_url)
}
