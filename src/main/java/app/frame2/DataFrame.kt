package app.frame2

import media.format.AndroidMediaFormat
import app.reel.buffer.ByteSource
import app.scope.BitFlags
import kotlin.time.Duration

/**
 * 数据帧
 */
data class DataFrame(
    /** 数据源 */
    val data: ByteSource,

    /** 数据格式 */
    val format: AndroidMediaFormat,

    /** 呈现时间戳 */
    var pts: Duration = Duration.ZERO,

    /** 数据帧标志 */
    var flags: BitFlags = BitFlags(0)
)
