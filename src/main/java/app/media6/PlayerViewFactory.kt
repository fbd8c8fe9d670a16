/*
 * Builds a PlayerView with its controller hidden and disabled, the given resize mode and the
 * state's current player.
 */
package app.media6

import android.content.Context
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val context: Context,
    private val resizeMode: Int,
    private val playerState: PlayerState?,
    private val height: Int
) : (Context) -> PlayerView {
    
    override fun invoke(c: Context): PlayerView {
        val view = PlayerView(context)
        
        view.hideController()
        
        view.setUseController(false)
        view.setResizeMode(resizeMode)
        view.setPlayer(playerState?.player?.value)
        // The width of -1 is MATCH_PARENT, so the view fills its parent's width at the given pixel
        // height.
        view.setLayoutParams(FrameLayout.LayoutParams(-1, height))
        
        return view
    }
}
