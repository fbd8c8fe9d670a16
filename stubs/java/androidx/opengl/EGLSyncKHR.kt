// Stand-in for androidx.opengl.EGLSyncKHR of androidx.graphics:graphics-core (not served here):
// holds the android.opengl.EGLSync that EGLExt created.
package androidx.opengl

import android.opengl.EGLSync

class EGLSyncKHR(val sync: EGLSync)
