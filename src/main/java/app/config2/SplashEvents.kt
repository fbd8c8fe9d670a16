package app.config2

/** Completes the splash at once when its route is known, whatever the flags say. */
internal data object AssetList : PermissionResult

/** Every permission the splash asks for is complete. */
internal data object AllocateBuffersContinuation : PermissionResult

/** The splash's minimum time has passed. */
internal data object CollectFloatContinuationB : PermissionResult

/** The splash skips its animation. */
internal data object BannerFactory : PermissionResult
