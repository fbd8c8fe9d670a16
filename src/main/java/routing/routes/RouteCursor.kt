/*
 * Position over routes; the no-argument form starts at 128 on an empty list, so hasNext is false
 * there.
 */
package routing.routes

class RouteCursor(val routes: ArrayList<Any?>) {
    var index = 0

    constructor() : this(ArrayList()) {
        index = 128
    }

    fun hasNext(): Boolean {
        return index < routes.size
    }
}
