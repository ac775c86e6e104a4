/*
 * Opens a route by path alone, with no arguments, through Navigator.
 */
package common.core.base.route

import common.kit.base.router.Navigator

object Router {
    fun navigate(path: String) = Navigator.navigate(path)
}
