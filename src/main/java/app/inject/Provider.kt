package app.inject

/**
 * The component's untyped provider, as the modules (`app/di/ServiceModule`, `app/factory/ServiceFactory`)
 * take it: each `DependencyFactory` is a served dagger/javax `Provider` of `Any`.
 */
typealias Provider = javax.inject.Provider<Any>
