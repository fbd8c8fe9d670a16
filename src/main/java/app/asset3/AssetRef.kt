package app.asset3

/** A reference to an asset handle: strong ([StrongHandleRef]) or weak, by id ([WeakIdRef]). */
sealed interface AssetRef
