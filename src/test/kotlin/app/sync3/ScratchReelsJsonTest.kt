package app.sync3

import androidx.test.core.app.ApplicationProvider
import com.landetia.android.app.AppCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchReelsJsonTest {
    @Test
    fun reads() = runBlocking {
        val repo = ReelsRepository(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.IO, this)
        assertEquals(listOf("91_reels_summer_ocean"), repo.getCategoryById("popular").map { it.name })
        assertEquals(listOf("reels_cafe_1"), repo.getCategoryById("business").map { it.name })
    }
}
