/*
 * Holds the login flag for the whole process.
 */
package configs

import androidx.lifecycle.MutableLiveData

object Constants {
    /** True once the user has signed in; the login page sets it and the task web page observes it. */
    val loginState = MutableLiveData(false)

    /**
     * An unset value also counts as logged out.
     */
    fun needLogin() = loginState.value != true
}
