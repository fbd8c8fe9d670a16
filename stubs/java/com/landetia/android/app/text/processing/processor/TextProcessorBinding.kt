package com.landetia.android.app.text.processing.processor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.processing.EntityProcessor
import app.richtext.AlignedGlyph
import app.richtext.DecodeFailure
import app.richtext.FontInfo
import app.richtext.GlyphFormat
import app.richtext.LayoutMetrics
import app.richtext.LayoutProperties
import app.richtext.LayoutText
import app.richtext.Rectangle
import app.richtext.RendererGlyph
import app.richtext.ShapedGlyph
import app.richtext.ShapedText
import app.richtext.TextAlignment
import richtext.ChannelForwarder
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the app's native text processor (libtext_processing, a device library that no
 * registry serves): the members the font registry and the text layer's builder call. The app's own
 * binding (src/main/java/.../TextProcessorBinding.kt, which loads that library and passes
 * its data through buffers) is listed in build/left-out.txt. This is no shaping engine: it hands on to
 * Android's own text measurement (Paint with a Typeface made from the registered font's file).
 * loadFonts gives each font file that exists a new id, its name (the file's name without extension)
 * and its path; setDefaultFont keeps the default font's id, which stands for a font id it does not
 * know. shape gives one glyph per UTF-16 character (its glyph id is the character), with Paint's
 * advance; a space carries a break opportunity, a newline a mandatory break. layout breaks lines
 * greedily at the layout width, word by word, and aligns each line. render draws one glyph for the
 * rich text's glyph loader (glyphs.RichGlyphLoader).
 */
class TextProcessorBinding(val offset: Long) : EntityProcessor {
    private val nextId = AtomicInteger()
    private val fonts = ConcurrentHashMap<Short, FontInfo>()
    private val typefaces = ConcurrentHashMap<Short, Typeface>()

    @Volatile
    var defaultFontId: Short? = null
        private set

    fun loadFonts(paths: List<String>): ArrayList<FontInfo>? {
        val loaded = ArrayList<FontInfo>(paths.size)
        for (path in paths) {
            val file = File(path)
            if (file.isFile) {
                val font = FontInfo(nextId.getAndIncrement().toShort(), file.nameWithoutExtension, file.path)
                fonts[font.id] = font
                loaded.add(font)
            }
        }
        return loaded
    }

    fun setDefaultFont(fontId: Short) {
        defaultFontId = fontId
    }

    /** Null when neither the font nor a default font is registered. */
    fun shape(text: String, style: Short, properties: ChannelForwarder): ShapedText? {
        val paint = paintOf(style, properties.size) ?: return null
        val advances = FloatArray(text.length)
        paint.getTextWidths(text, advances)
        val glyphs = ArrayList<ShapedGlyph>(text.length)
        for (index in text.indices) {
            val char = text[index]
            val split = when {
                char == '\n' -> Rectangle.Hard
                char.isWhitespace() -> Rectangle.Soft
                else -> Rectangle.None
            }
            val source = index.toUInt()..index.toUInt()
            glyphs.add(
                ShapedGlyph(char.code.toUShort(), 0f, 0f, advances[index], source, style.toUShort(), split, char.isWhitespace())
            )
        }
        val metrics = paint.fontMetrics
        return ShapedText(glyphs, DecodeFailure(properties.size, -metrics.ascent, metrics.descent, metrics.leading))
    }

    /**
     * Each word (the glyphs up to one that carries a break) goes on the current line, or on the
     * next when it would pass the width and the line is not empty; a mandatory break starts a new
     * line. Advances are scaled by the kerning, lines lie (ascent + descent + leading) x leading apart.
     */
    fun layout(text: ShapedText, properties: LayoutProperties): LayoutText? {
        val shaped = text.glyphs
        val font = text.metrics
        val lines = IntArray(shaped.size)
        val xs = FloatArray(shaped.size)
        var line = 0
        var x = 0f
        var start = 0
        while (start < shaped.size) {
            var end = start
            while (end < shaped.lastIndex && shaped[end].split == Rectangle.None) end++
            var wordWidth = 0f
            for (index in start..end) {
                if (!shaped[index].allowTrim) wordWidth += shaped[index].advance * properties.kerning
            }
            if (x > 0f && x + wordWidth > properties.bounds.width) {
                line++
                x = 0f
            }
            for (index in start..end) {
                lines[index] = line
                xs[index] = x + shaped[index].offsetX
                x += shaped[index].advance * properties.kerning
            }
            if (shaped[end].split == Rectangle.Hard) {
                line++
                x = 0f
            }
            start = end + 1
        }
        // A line's width ends at its last glyph that is not trimmed (trailing spaces do not count).
        val widths = FloatArray(line + 1)
        for (index in shaped.indices) {
            if (!shaped[index].allowTrim) {
                widths[lines[index]] = maxOf(widths[lines[index]], xs[index] + shaped[index].advance * properties.kerning)
            }
        }
        val lineAdvance = (font.ascent + font.descent + font.leading) * properties.leading
        val glyphs = ArrayList<AlignedGlyph>(shaped.size)
        for (index in shaped.indices) {
            val glyph = shaped[index]
            val shift = when (properties.alignment) {
                TextAlignment.Left -> 0f
                TextAlignment.Center -> (properties.bounds.width - widths[lines[index]]) / 2f
                TextAlignment.Right -> properties.bounds.width - widths[lines[index]]
            }
            glyphs.add(
                AlignedGlyph(
                    glyph.id.toShort(), glyph.font.toShort(), xs[index] + shift,
                    lines[index] * lineAdvance + glyph.offsetY, font.fontSize, lines[index], glyph.source,
                )
            )
        }
        val fontId = shaped.firstOrNull()?.font?.toShort() ?: defaultFontId ?: return null
        val paint = paintOf(fontId, font.fontSize) ?: return null
        val metrics = LayoutMetrics(
            properties.bounds, properties.alignment, properties.kerning, properties.leading, font.ascent,
            font.descent, font.fontSize, paint.underlinePosition, paint.strikeThruPosition, paint.underlineThickness,
        )
        return LayoutText(glyphs, metrics)
    }

    /**
     * One glyph (as shape gives it, its id is the character) of the font at the size: its metrics (the
     * ink's size, its left and top bearings from the pen on the baseline) and the glyph drawn on an
     * alpha-only bitmap; no bitmap for a glyph with no ink (a space). Null when neither the font nor a
     * default font is registered.
     */
    fun render(glyphId: Short, fontId: Short, fontSize: Float): Pair<RendererGlyph, Bitmap?>? {
        val paint = paintOf(fontId, fontSize) ?: return null
        val text = glyphId.toInt().toChar().toString()
        val ink = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
        val glyph = RendererGlyph(glyphId, fontId, fontSize, GlyphFormat.Alpha, ink.width(), ink.height(), ink.left, -ink.top, 0f)
        if (ink.isEmpty) return glyph to null
        val bitmap = Bitmap.createBitmap(ink.width(), ink.height(), Bitmap.Config.ALPHA_8)
        Canvas(bitmap).drawText(text, -ink.left.toFloat(), -ink.top.toFloat(), paint)
        return glyph to bitmap
    }

    private fun paintOf(fontId: Short, size: Float): Paint? {
        val font = fonts[fontId] ?: defaultFontId?.let { fonts[it] } ?: return null
        val path = font.path ?: return null
        val typeface = typefaces.getOrPut(font.id) { Typeface.createFromFile(path) }
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            textSize = size
        }
    }
}
