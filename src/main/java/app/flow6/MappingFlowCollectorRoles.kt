/*
 * Converts each value the upstream flow emits into a different type for the downstream collector,
 * with the conversion picked by mode: sorting and mapping a sequence, turning a list or sequence
 * into an item list, filtering for Authenticated, turning a nullable user or auth into an update
 * or token, or unpacking a packed size. Each mode casts the value to the type it expects, so the
 * source flow must match the mode or emit throws ClassCastException. Modes 4 and the default may
 * emit nothing for a value.
 */
package app.flow6

import app.auth.Authenticated
import app.authflow.LoginResult
import app.coroutine.flow.UserCleared
import app.coroutine.flow.UserUpdate
import app.image.size.DistanceDefaults
import app.image.size.PackedSize
import app.image.size.Pixels
import app.image.size.Size2
import app.reel.sink.Updated
import app.social.SocialProvider
import app.social.User
import app.social.UserAuth
import app.social.UserToken
import com.landetia.android.app.templates.proto.TemplatesLoadInfo
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.FlowCollector
import options.ItemList
import util.toItemList
import util.toItemList2

// The modes of the merged MappingFlowCollector that are not built (README); MappingFlowCollector.kt builds 1-3, 5-9
// and 11-13. 4 and 15 are one name short each (app.auth.Authenticated, UserCleared), no file makes them (SwitchedFlow
// 1 and 11 have no maker), and neither nearest match (Authorized, Unauthorized) is sure.
class MappingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Each upstream value leads to at most one downstream emission, and emit suspends until the
     * downstream collector has taken it.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val sorted =
                    (value as Sequence<GetDeviceIdRegistrationConfigResponse>)
                        .sortedWith(UserInfoResponse.instance)
                        .map(TemplateInfo2::init)
                downstream.emit(sorted.toItemList2())
            }

            // Any value that is not Authenticated is dropped, so the downstream sees only
            // authenticated states.
            4 -> {
                if (value is Authenticated) {
                    downstream.emit(value)
                }
            }

            10 -> {
                val templateNames = (value as List<GetAccountTypeRequest>).toItemList()
                downstream.emit(templateNames)
            }

            14 -> {
                val templateNames = (value as Sequence<Routes>).toItemList2()
                downstream.emit(templateNames)
            }

            15 -> {
                // A null user becomes the UserCleared object; a non-null one is wrapped in
                // UserUpdate, so every value produces exactly one emission.
                val user = value as User?
                val userUpdate = if (user != null) UserUpdate(user) else UserCleared
                downstream.emit(userUpdate)
            }

            16 -> {
                // The token is null when either the auth or its token is null, and that null is
                // still emitted, unlike the default mode, which skips empty values.
                val userAuth = value as UserAuth?
                val token = userAuth?.token?.let(UserToken.Companion::of)
                downstream.emit(token)
            }

            else -> {
                // For a non-empty size each missing side becomes DistanceDefaults.unspecified; for
                // example, a width of 40 with no height gives Size2(Pixels(40), unspecified).
                val packed = value as PackedSize
                // an empty packed size maps to no size and is not emitted
                val size =
                    if (packed.isEmpty) {
                        null
                    } else {
                        Size2(
                            if (packed.hasWidth) Pixels(packed.width) else DistanceDefaults.unspecified,
                            if (packed.hasHeight) Pixels(packed.height) else DistanceDefaults.unspecified,
                        )
                    }
                if (size != null) downstream.emit(size)
            }
        }
    }
}
