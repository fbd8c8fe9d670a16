/*
 * Inserts or replaces one load info by id, for use as a DataStore update step.
 */
package app.templates

import com.landetia.android.app.templates.proto.TemplateLoadInfo
import com.landetia.android.app.templates.proto.TemplatesLoadInfo

class UpsertTemplateInfo(private val info: TemplateLoadInfo) {
    suspend fun invoke(templates: TemplatesLoadInfo): TemplatesLoadInfo {
        val builder = templates.toBuilder()
        val index = builder.templateInfoList.indexOfFirst { it.id == info.id }
        // With no entry of that id it is appended; otherwise only the first match is overwritten.
        if (index < 0) builder.addTemplateInfo(info)
        else builder.setTemplateInfo(index, info)
        return builder.build()
    }
}
