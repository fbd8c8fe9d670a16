/*
 * Navigation action that carries a new app update snapshot.
 */
package app.navigation3

import app.flow8.UpdateSnapshot

data class SetUpdateState(
    val state: UpdateSnapshot,
) : NavigationAction
