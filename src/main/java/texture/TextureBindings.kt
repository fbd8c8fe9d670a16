package texture

import app.gl.Texture
import gl.ActiveTexture

/** A draw's textures by the unit each is bound to (RenderItem.textures; the draw handle binds each on its unit). */
typealias TextureBindings = Map<ActiveTexture, Texture>
