package obsalin

/** What the remote assets' sync scheduler (app.sync4.AssetSyncScheduler) is made with: its app.sync.SyncScheduleConfig. */
interface AsyncEcsContext
