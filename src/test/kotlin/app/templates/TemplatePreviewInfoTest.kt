/*
 * Takes template load infos through the update functions and the serializer. UpsertTemplateInfos
 * seeds an empty TemplatesLoadInfo with two entries, and UpsertTemplateInfo replaces one of them
 * by id. TemplatesLoadInfoSerializer then writes the result to bytes and reads it back, and
 * rejects bytes it cannot parse.
 */
package app.templates

import androidx.datastore.core.CorruptionException
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class TemplatePreviewInfoTest {

    @Test
    fun aRenderedPreviewReplacesItsEntryInPlaceAndIsReadBackFromTheStore() = runBlocking {
        val loading = TemplateLoadInfo.newBuilder().assignId("a").assignStatus(LoadStatus.LOADING).build()
        val waiting = TemplateLoadInfo.newBuilder().assignId("b").assignStatus(LoadStatus.NOT_LOADED).build()
        var infos = UpsertTemplateInfos(listOf(loading, waiting))(TemplatesLoadInfo.getDefaultInstance())
        // The builder starts from loading's fields, so the id stays "a" and the upsert replaces
        // that entry instead of adding a third.
        val loaded = TemplateLoadInfo.newBuilder(loading)
            .assignStatus(LoadStatus.LOADED)
            .assignFileUri("file:///previews/a.webp")
            .build()
        infos = UpsertTemplateInfo(loaded).invoke(infos)

        val bytes = ByteArrayOutputStream().also { TemplatesLoadInfoSerializer.writeTo(infos, it) }.toByteArray()
        val read = TemplatesLoadInfoSerializer.readFrom(ByteArrayInputStream(bytes))
        // The order "a", "b" shows the replaced entry kept its first position instead of being
        // appended.
        assertEquals(listOf("a", "b"), read.templateInfoList.map { it.id })
        assertEquals(LoadStatus.LOADED, read.templateInfoList[0].status)
        assertEquals("file:///previews/a.webp", read.templateInfoList[0].fileUri)
        // The untouched entry never had a file uri, so the field reads as unset after the round
        // trip.
        assertFalse(read.templateInfoList[1].hasFileUri())

        assertThrows(CorruptionException::class.java) {
            // readFrom is a suspend call, hence the inner runBlocking inside assertThrows's
            // lambda.
            runBlocking { TemplatesLoadInfoSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0f))) }
        }
        // JUnit needs a void test method, and runBlocking would otherwise return assertThrows's
        // exception as its result.
        Unit
    }
}
