/*
 * Bridges Kotlin callers to the `text_processing` native library. Each buffered operation borrows
 * one input and one output direct buffer from a shared pool. It serializes its arguments into the
 * input, calls a JNI function that returns an error code, and decodes the output only when that
 * code is zero. Both buffers go back to the pool in nested finally blocks, output first, so they
 * return even if encoding, the native call or decoding throws. Most steps run inside `timed`,
 * which logs their elapsed time.
 */
package com.landetia.android.app.text.processing.processor

import logging.Logger2
import app.audio.OffsetInput
import app.glyph2.GlyphProcessing
import render.RenderCodec
import richtext.ChannelForwarder
import richtext.DecodedFrame
import app.richtext.FontInfo
import app.richtext.LayoutProperties
import app.richtext.LayoutText
import app.richtext.ShapedText
import dalvik.annotation.optimization.FastNative
import buffers.ByteBufferResource
import app.processing.EntityProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.datatypes.DataSize

class TextProcessorBinding(offset: Long) : EntityProcessor {
    companion object {
        init {
            System.loadLibrary("text_processing")
        }
    }

    /**
     * Each call borrows two buffers, so the pool is topped up to two, each sized by converting
     * `offset` through `DataSize` to whole bytes. For example, with one buffer already present
     * `missing` is 1 and one is added; with three, nothing is added. Native byte order keeps
     * multi-byte values laid out as native code reads them.
     */
    val bufferPool = OffsetInput(offset = offset, source = ByteBufferResource()).apply {
        // Keep two direct buffers ready in the pool
        val missing = 2 - source.size
        if (missing > 0) {
            for (i in 0 until missing) {
                fillBuffer(
                    ByteBuffer.allocateDirect(DataSize(this.offset).inWholeBytes.toInt())
                        .order(ByteOrder.nativeOrder())
                )
            }
        }
    }

    /**
     * Writes the shaped text and then the layout properties into the input, and returns null on a
     * nonzero native code.
     */
    fun layout(text: ShapedText, properties: LayoutProperties): LayoutText? {
        val input = bufferPool.buffer
        var output: ByteBuffer? = null
        return try {
            timed("[nativeLayout: input]") {
                RenderCodec.writeShapedText(input, text)
                RenderCodec.writeLayoutProperties(input, properties)
            }
            output = bufferPool.buffer
            val errc = timed("[nativeLayout]") { nativeLayout(input, output) }
            if (errc != 0) {
                null
            } else {
                // Rewinding sets the position to zero, so decoding starts at the first byte of the
                // output.
                output.rewind()
                val out = timed("[nativeLayout: output]") { RenderCodec.readLayoutText(output) }
                out
            }
        } finally {
            // The inner finally returns the input buffer even if returning the output throws;
            // output is null when the failure happened before it was borrowed.
            try {
                output?.let(bufferPool::fillBuffer)
            } finally {
                bufferPool.fillBuffer(input)
            }
        }
    }

    /**
     * Input layout is a long count, then for each path a long byte length and its UTF-8 bytes, so
     * "a.ttf" adds length 5 followed by 5 bytes.
     */
    fun loadFonts(paths: List<String>): ArrayList<FontInfo>? {
        val input = bufferPool.buffer
        var output: ByteBuffer? = null
        return try {
            input.putLong(paths.size.toLong())
            for (path in paths) {
                val bytes = path.toByteArray(Charsets.UTF_8)
                input.putLong(bytes.size.toLong())
                input.put(bytes)
            }
            output = bufferPool.buffer
            val errc = timed("[nativeLoadFonts]") { nativeLoadFonts(input, output) }
            if (errc != 0) {
                null
            } else {
                output.rewind()
                // Each output record is a short id, a length-prefixed UTF-8 name, a flag byte,
                // and, only when the flag is positive, a length-prefixed file path; a zero or
                // negative flag yields a null file.
                val size = output.long.toInt()
                val list = ArrayList<FontInfo>(size)
                for (i in 0 until size) {
                    val id = output.short
                    val name =
                        ByteArray(output.long.toInt()).also(output::get)
                            .let { String(it, Charsets.UTF_8) }
                    val file =
                        if (output.get() > 0) {
                            ByteArray(output.long.toInt()).also(output::get)
                                .let { String(it, Charsets.UTF_8) }
                        } else {
                            null
                        }
                    list.add(FontInfo(id, name, file))
                }
                list
            }
        } finally {
            try {
                output?.let(bufferPool::fillBuffer)
            } finally {
                bufferPool.fillBuffer(input)
            }
        }
    }

    /**
     * The caller's `writer` fills the start of the input, followed by font id, size, bold as a 1
     * or 0 byte, and spacing; returns false on a nonzero code.
     */
    suspend fun render(
        writer: (ByteBuffer) -> Unit,
        fontId: Short,
        properties: DecodedFrame,
        glyphs: GlyphProcessing,
    ): Boolean {
        val input = bufferPool.buffer
        var output: ByteBuffer? = null
        return try {
            timed("[nativeRender: input]") {
                writer.invoke(input)
                input.putShort(fontId)
                input.putFloat(properties.size)
                input.put((if (properties.bold) 1 else 0).toByte())
                input.putFloat(properties.spacing)
            }
            output = bufferPool.buffer
            val errc = timed("[nativeRender]") { nativeRender(input, output) }
            if (errc != 0) {
                false
            } else {
                output.rewind()
                timed("[nativeRender: output*]") {
                    // The range is built once, so the entry count is read a single time before the
                    // first entry.
                    for (i in 0 until output.long.toInt()) {
                        val request = RenderCodec.readAllocateRequest(output)
                        val size = output.long.toInt()
                        val position = output.position()
                        glyphs.decode(request, output, position, size)
                        // Moving past the payload explicitly puts the next entry's header right
                        // after it, whatever position `decode` leaves behind.
                        output.position(position + size)
                    }
                }
                true
            }
        } finally {
            try {
                output?.let(bufferPool::fillBuffer)
            } finally {
                bufferPool.fillBuffer(input)
            }
        }
    }

    fun setDefaultFont(fontId: Short) {
        // Going through `toUShort` keeps ids in 0..65535, so a short of -1 reaches native code as
        // 65535 rather than -1.
        timed("[setDefaultFont]") { nativeSetDefaultFont(fontId.toUShort().toInt()) }
    }

    /**
     * Text goes to native code directly as a String; the input holds only style and size.
     */
    fun shape(text: String, style: Short, properties: ChannelForwarder): ShapedText? {
        val input = bufferPool.buffer
        var output: ByteBuffer? = null
        return try {
            timed("[nativeShape: input]") {
                input.putShort(style)
                input.putFloat(properties.size)
            }
            output = bufferPool.buffer
            val errc = timed("[nativeShape]") { nativeShape(text, input, output) }
            if (errc != 0) {
                null
            } else {
                output.rewind()
                val out = timed("[nativeShape: output]") { RenderCodec.readShapedText(output) }
                out
            }
        } finally {
            try {
                output?.let(bufferPool::fillBuffer)
            } finally {
                bufferPool.fillBuffer(input)
            }
        }
    }

    @FastNative
    private external fun nativeLayout(input: ByteBuffer, output: ByteBuffer): Int

    @FastNative
    private external fun nativeRender(input: ByteBuffer, output: ByteBuffer): Int

    private external fun nativeLoadFonts(input: ByteBuffer, output: ByteBuffer): Int

    @FastNative
    private external fun nativeRenderLayout(input: ByteBuffer, output: ByteBuffer): Int

    @FastNative
    private external fun nativeSetDefaultFont(fontId: Int): Int

    @FastNative
    private external fun nativeShape(text: String, input: ByteBuffer, output: ByteBuffer): Int
}

// Runs the block and logs how long it took, also when it throws
private inline fun <T> timed(label: String, block: () -> T): T {
    // `System.nanoTime` is monotonic, so the difference measures elapsed time unaffected by
    // wall-clock changes.
    val start = System.nanoTime()
    try {
        return block()
    } finally {
        // Logged under the "TextProcessor" tag as a Duration built from the nanosecond difference.
        Logger2.log(
            "$label: ${(System.nanoTime() - start).toDuration(DurationUnit.NANOSECONDS)}",
            "TextProcessor"
        )
    }
}
