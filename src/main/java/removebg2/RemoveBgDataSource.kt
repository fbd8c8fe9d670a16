package removebg2

/**
 * The remove-background settings that RemoveBgRepository reads; RemoveBgConfig (the
 * "remove_bg_config" preferences) is the app's one source.
 */
interface RemoveBgDataSource
