package appconfig

/**
 * Where the app's settings are read and written; AppConfigPreferences is the one kept in the
 * app's preferences file.
 */
interface AppConfigDataSource
