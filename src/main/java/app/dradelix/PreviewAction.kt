package app.dradelix

/**
 * An event of the story preview's store (PreviewReducer): a scene found or missing
 * (SceneLoaded, CollectFloatContinuationB), a subscription change (SubscriptionStatusUpdated).
 */
interface PreviewAction
