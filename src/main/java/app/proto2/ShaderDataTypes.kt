package app.proto2

import gl.GlConstants
import gl.ShaderDataType

// The vertex data types as ShaderDataType.VEC2_FLOAT and ShaderDataType.VEC3_FLOAT.
val ShaderDataType.Companion.VEC2_FLOAT: ShaderDataType get() = GlConstants.VEC2_FLOAT
val ShaderDataType.Companion.VEC3_FLOAT: ShaderDataType get() = GlConstants.VEC3_FLOAT
