package app.download3

/** The remote assets' sync as the sync's worker (SyncRemoteAssetsWork) names it. */
typealias AssetSync = DefaultObsaLinSync
