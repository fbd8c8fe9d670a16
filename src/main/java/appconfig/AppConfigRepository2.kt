package appconfig

/**
 * Holds only the data source passed in.
 */
internal class AppConfigRepository(val appConfigDataSource: AppConfigDataSource)
