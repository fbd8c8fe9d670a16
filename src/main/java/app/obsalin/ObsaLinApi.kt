package app.obsalin

/**
 * The remote assets' sync request that the start-up task "SyncRemoteAssets" runs (the graph's
 * obsaLinApi, AppProviders.provideSyncRemoteAssets): app.sync4.AssetSyncScheduler, which schedules
 * the sync's work.
 */
typealias ObsaLinApi = app.sync4.AssetSyncScheduler

typealias AssetRequest = app.sync4.AssetSyncScheduler
