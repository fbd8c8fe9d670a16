package app.player

import android.content.Context
import app.android.AssetErrorListener
import app.reel.model.Reel
import kotlinx.coroutines.future.b_2

// The strategies whose names are held nowhere or still out wait verbatim in PlayerPluginRoles.kt (README):
// the plug-in role (getLabel/onResult of strategy 3, which the reel player, the story preview and the scene
// controller add), the equivalence, binder, selection-layout and time-range strategies. This file keeps
// the fields, strategy 3's and 5's constructors and strategy 5's applyBuilder.
/**
 * Fields mean different things per strategy: 1 reads tray as a ViewRange, 3 holds a Context and
 * listener, 4 tracks time over the range in primary, 5 holds a Reel and its builder.
 */
class PlayerPlugin {
    // Selects which of the behaviours below this instance carries.
    @JvmField
    val strategy: Int

    @JvmField
    var hasContentChanged: Boolean

    @JvmField
    val primary: Any?

    @JvmField
    var tray: Any?

    constructor(
        strategy: Int,
        primary: Any?,
        tray: Any?,
        hasContentChanged: Boolean,
    ) {
        this.strategy = strategy
        this.hasContentChanged = hasContentChanged
        this.primary = primary
        this.tray = tray
    }

    fun applyBuilder() {
        tray = (primary as b_2).invoke(tray as Reel) as Reel
        // Marks the replaced reel so later readers see the content changed.
        hasContentChanged = true
    }

    constructor(
        context: Context,
        hasContentChanged: Boolean,
        assetErrorListener: AssetErrorListener,
    ) {
        strategy = 3
        primary = context
        this.hasContentChanged = hasContentChanged
        tray = assetErrorListener
    }

    constructor(
        original: Reel,
        builder: b_2,
    ) {
        strategy = 5
        primary = builder
        tray = original
        hasContentChanged = false
    }
}
