/*
 * Logout request: the deferred to complete and the provider sign-out.
 */
package app.coroutine.flow

import kotlinx.coroutines.CompletableDeferred

internal data class Logout(
    val afterLogout: CompletableDeferred<Unit>,
    val action: ProviderLogoutHandler,
) : Marker
