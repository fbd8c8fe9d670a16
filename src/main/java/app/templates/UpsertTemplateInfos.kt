/*
 * Inserts or replaces several load infos by id in one update.
 */
package app.templates

import com.landetia.android.app.templates.proto.TemplateLoadInfo
import com.landetia.android.app.templates.proto.TemplatesLoadInfo

class UpsertTemplateInfos(private val infos: List<TemplateLoadInfo>) {
    suspend operator fun invoke(templates: TemplatesLoadInfo): TemplatesLoadInfo {
        val builder = templates.toBuilder()
        infos.forEach { info ->
            val idx = builder.templateInfoList.indexOfFirst { it.id == info.id }
            if (idx < 0) builder.addTemplateInfo(info)
            else builder.setTemplateInfo(idx, info)
        }
        return builder.build()
    }
}
