package inject

import javax.inject.Provider

/** Providers by the class name they build for (SyncRemoteAssetsWorkerFactory's workers). */
typealias ProviderMap = Map<String, Provider<Any>>
