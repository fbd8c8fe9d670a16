package app.coroutine.flow

import androidx.test.core.app.ApplicationProvider
import app.social.SocialProvider
import app.social.User
import com.landetia.android.app.AppCore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Test
    fun theSignedInUserAndTokensAreKeptForTheNextStart() = runBlocking {
        val repository = UserDataRepository(UserDataSource(app))
        assertNull(repository.getCachedUser())
        assertNull(repository.userFlow().first())

        val user = User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Facebook)
        repository.updateUser(user)
        repository.saveTokens("token-1", "refresh-1")

        val next = UserDataRepository(UserDataSource(app))
        assertEquals(user, next.userFlow().first())
        assertEquals("token-1", next.getCachedUser())
    }
}
