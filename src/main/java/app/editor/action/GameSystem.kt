package app.editor.action

import app.coroutines.EffectContext
import systems.draberex.ClickListener

/**
 * Renderer stand-in (no file holds these systems; a GL renderer is not rebuilt here, and GL has no
 * host under Robolectric): the GL renderer's systems by kind. RenderPlugin adds 25, 19, 21, 22 and 20
 * to the render sub-app's Extract stage, 0 to Prepare, 26 to PhaseSort and 18 to Cleanup;
 * RendererPlugin adds 23 (materials) and 24 (meshes). Each runs as a system of its stage and draws
 * nothing. Kinds 12-14 (VideoItemEditPlugin's) are no renderer systems and are not written here.
 */
class GameSystem(val kind: Int) : ClickListener {
    override fun update(context: EffectContext) {}
}
