package app.player

import android.content.Context
import app.android.AssetErrorListener
import app.asset.SessionManager
import app.callback3.ResultCallback
import app.core.WorldBuilder
import app.reel.model.Reel
import kotlinx.coroutines.future.b_2
import syvolia.OverlayRegistryAdapter

// The strategies whose names no file defines or that are not built stand in PlayerPluginRoles.kt (README):
// strategy 3's media store registrations (MediaLoader, RenderAssetsTask), the equivalence, binder,
// selection-layout and time-range strategies. This file keeps the fields, strategy 3's and 5's constructors,
// strategy 3's plug-in role (the one the reel player, the story preview and the scene controller add: its
// overlay store) and strategy 5's applyBuilder.
/**
 * Fields mean different things per strategy: 1 reads tray as a ViewRange, 3 holds a Context and
 * listener, 4 tracks time over the range in primary, 5 holds a Reel and its builder.
 */
class PlayerPlugin : ResultCallback {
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

    override fun getLabel(): String =
        "PlayerPlugin"

    override fun onResult(app: WorldBuilder) {
        // The key resource and buffer pool are set up even when no execution context exists; the
        // media stores (PlayerPluginRoles.kt) are registered only when both lookups succeed.
        val key =
            OverlayRegistryAdapter()
        app.insertResource(
            key,
        )
        val world = app.world

        val renderStore =
            world.getResource(SessionManager.logger) as SessionManager?
        renderStore?.attachBufferPool(key)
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
