package app.appconfig

/*
 * The app's settings classes (package appconfig) under the names the graph's files import:
 * DependencyFactory's indices 15/51 take the preferences file (AppConfigStorage) and 14/107 the
 * source of the settings (AppConfigStore); ServiceModule names the source and the repository.
 */

/** The preferences file of the app's settings. */
typealias AppConfigStorage = appconfig.AppConfigStore

/** Where the app's settings are read and written. */
typealias AppConfigStore = appconfig.AppConfigDataSource

typealias AppConfigDataSource = appconfig.AppConfigDataSource

typealias AppConfigRepository = appconfig.AppConfigRepository
