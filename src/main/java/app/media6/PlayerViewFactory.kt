package app.media6

import android.content.Context
import android.widget.FrameLayout
import v3.G_2

private class PlayerViewFactory(
    private val context: Context,
    private val resizeMode: Int,
    private val playerState: PlayerState?,
    private val height: Int
) : (Context) -> G_2 {
    
    override fun invoke(c: Context): G_2 {
        // Built with the constructor's context, not the c argument.
        val view = G_2(context)
        
        val controller = view.V
        when (controller) {
            null -> {}
            else -> controller.g()
        }
        
        view.setUseController(false)
        view.setResizeMode(resizeMode)
        // A null state or no attached player leaves the view without a player.
        view.setPlayer(playerState?.player?.value)
        // -1 is MATCH_PARENT width, and height is in pixels.
        view.setLayoutParams(FrameLayout.LayoutParams(-1, height))
        
        return view
    }
}
