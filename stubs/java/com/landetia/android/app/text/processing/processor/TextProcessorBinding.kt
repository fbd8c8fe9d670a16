package com.landetia.android.app.text.processing.processor

import app.processing.EntityProcessor
import app.richtext.FontInfo
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stand-in for the app's native text processor (libtext_processing, a device library that no
 * registry serves): the members the font registry calls. The first commit's binding
 * (src/main/java/.../TextProcessorBinding.kt, which loads that library) stays on the left-out list.
 * loadFonts gives each font file that exists a new id, its name (the file's name without extension)
 * and its path; setDefaultFont keeps the default font's id.
 */
class TextProcessorBinding(val offset: Long) : EntityProcessor {
    private val nextId = AtomicInteger()

    @Volatile
    var defaultFontId: Short? = null
        private set

    fun loadFonts(paths: List<String>): ArrayList<FontInfo>? {
        val fonts = ArrayList<FontInfo>(paths.size)
        for (path in paths) {
            val file = File(path)
            if (file.isFile) fonts.add(FontInfo(nextId.getAndIncrement().toShort(), file.nameWithoutExtension, file.path))
        }
        return fonts
    }

    fun setDefaultFont(fontId: Short) {
        defaultFontId = fontId
    }
}
