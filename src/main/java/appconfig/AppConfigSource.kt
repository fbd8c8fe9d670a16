package appconfig

/**
 * The app config repository under the name the graph (index 14, the graph's appConfigRepository)
 * and its readers (the support message, the export counter, the sign-in step) give it.
 */
typealias AppConfigSource = AppConfigRepository
