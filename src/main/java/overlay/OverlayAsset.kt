package overlay

/**
 * What the overlay registry (`syvolia.OverlayRegistryAdapter`) holds: the asset type its store is made
 * for, which the asset manager puts the loaded overlay media of that type into. No compiled file reads a
 * member of it yet.
 */
interface OverlayAsset
