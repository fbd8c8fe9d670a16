package app.config.attributes

import app.work.CommonUtils

data class Status2(val status: Int, val message: String = "") : DisplayState
{
    // Renders the status code through CommonUtils.eglErrorName instead of the raw integer.
    override fun toString(): String = "Status(status=${CommonUtils.eglErrorName(status)}, message=$message)"
}
