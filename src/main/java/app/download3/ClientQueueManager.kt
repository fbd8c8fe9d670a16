package app.download3

/** Why one asset's sync failed: [DownloadFailure] (the download) or [StorageFailure] (the move into the storage). */
interface ClientQueueManager

/** The sync error under the name DownloadFailure gives it. */
typealias AssetSyncError = ClientQueueManager
