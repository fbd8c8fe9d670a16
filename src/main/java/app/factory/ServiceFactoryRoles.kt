package app.factory

import app.assets.BuildTemplatesState
import app.assets.CachedDataSource
import app.inject.Provider

// Left out of the build: ServiceFactory's factories whose classes do not compile yet: the rate-us store
// CachedDataSource/BuildTemplatesState, which no file defines.
abstract class ServiceFactory : Provider {
    companion object {
        @JvmStatic
        fun createCachedDataSource(dataSource: BuildTemplatesState): CachedDataSource {
            return CachedDataSource(dataSource)
        }
    }
}
