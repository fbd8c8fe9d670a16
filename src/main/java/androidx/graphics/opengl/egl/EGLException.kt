/*
 * Exception whose message reads EglConstants.errorCode on every access, not at construction, and
 * shows it in lowercase hex without a prefix, so 255 appears as ff.
 */
package androidx.graphics.opengl.egl

import z5.EglConstants

public class EGLException : RuntimeException() {
override val message: String
get() {
val errorCode = EglConstants.errorCode
val hexError = Integer.toHexString(errorCode)
return "Error: $hexError, null"
}
}
