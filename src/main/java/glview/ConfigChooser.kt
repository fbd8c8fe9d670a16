package glview

import android.opengl.GLSurfaceView

/** How the GL view picks its EGL config (GLTextureView.setEGLConfigChooser): the platform's chooser. */
interface ConfigChooser : GLSurfaceView.EGLConfigChooser
