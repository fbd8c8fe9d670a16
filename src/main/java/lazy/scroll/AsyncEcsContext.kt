package lazy.scroll

/**
 * A lazy list item's place along the list's main axis: its [offset] from the viewport's start and its [size]
 * (laid out or, for an item outside the viewport, estimated from a visible one), as the scroll-to-item helpers
 * hand it to the offset computation.
 */
class AsyncEcsContext(val offset: Int, val size: Int)
