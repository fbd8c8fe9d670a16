/*
 * Sets this config's locale and salt from providers given publicParams, builds IdentitySettings
 * from the server URL, network client, storage directory and base params, installs an
 * IdentityStore as networkHandler, then passes the settings to publicParams; the result is always
 * true.
 */
package app.analytics4

import analytics2.EventConfig
import app.identity.IdentitySettings
import app.identity.store.IdentityStore
import app.storage.getStorageDirectory

suspend fun EventConfig.setupIdentity(
  publicParams: EventConfig
): Boolean {
  val analyticsConfig = configuration

  this.preferredLocale = analyticsConfig.localeProvider.provide(publicParams)
  this.identitySalt = analyticsConfig.saltProvider.provide(publicParams)
  val storageDir = analyticsConfig.getStorageDirectory()

  // The params provider receives this config after preferredLocale and identitySalt are assigned
  // above.
  val baseParams = analyticsConfig.paramsProvider.provide(this)
  val paramsBuilder = analyticsConfig.networkClient
  val endpointUrl = analyticsConfig.serverUrl

  val settings = IdentitySettings(
    endpointUrl,
    paramsBuilder,
    storageDir,
    "identity",
    baseParams
  )

  this.networkHandler = IdentityStore(settings)

  publicParams.applyIdentitySettings(settings)
  return true
}
