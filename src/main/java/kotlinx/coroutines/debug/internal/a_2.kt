package kotlinx.coroutines.debug.internal

import app.requests.Request
import com.landetia.android.app.R
import raw.CategoryTitle

/**
 * The deep-link sign-in's messages for the user (AuthStateCollector), by kind: 2 signed in, 3 no
 * internet, any other the sign-in failed.
 */
fun a_2(kind: Int): Request = Request(
    CategoryTitle.fromResource(
        when (kind) {
            2 -> R.string.sign_in_heading_congrats
            3 -> R.string.sign_in_message_no_internet
            else -> R.string.sign_in_message_oops
        }
    )
)
