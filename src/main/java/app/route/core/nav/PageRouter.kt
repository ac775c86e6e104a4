/*
 * Passes a route path and its arguments straight to Navigator.navigate.
 */
package app.route.core.nav

import common.kit.base.router.Navigator

object PageRouter {
    fun open(path: String, map: Map<String, Any?>) = Navigator.navigate(path, map)
}
