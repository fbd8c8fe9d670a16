package glview

import android.opengl.GLSurfaceView

/** GLTextureView.setGLWrapper's argument: the platform's wrapper (the view ignores it). */
interface GLWrapper : GLSurfaceView.GLWrapper
