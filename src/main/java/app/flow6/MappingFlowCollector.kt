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

/**
 * Adapts each upstream value by mode and emits at most one item per value; any mode above 16 takes
 * the packed-size branch.
 */
class MappingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch casts to the type its mode expects, so any other value throws
        // ClassCastException; mode 4 alone drops other values instead.
        when (mode) {
            0 -> {
                val sorted =
                    (value as Sequence<GetDeviceIdRegistrationConfigResponse>)
                        .sortedWith(UserInfoResponse.instance)
                        .map(TemplateInfo2::init)
                downstream.emit(sorted.toItemList2())
            }

            1 -> {
                // Only true is passed on; false is dropped rather than emitted as false.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }

            2 -> {
                downstream.emit(Unit)
            }

            3 -> {
                // Any positive count emits true, zero or negative emits false; toInt truncates, so
                // 0.5 gives false.
                val count = (value as Number).toInt()
                downstream.emit(count > 0)
            }

            4 -> {
                if (value is Authenticated) {
                    downstream.emit(value)
                }
            }

            5 -> {
                downstream.emit(null)
            }

            6 -> {
                val user = value as User
                if (user.source == SocialProvider.Facebook) {
                    downstream.emit(user)
                }
            }

            7 -> {
                downstream.emit(LoginResult.WasSignedIn)
            }

            8 -> {
                // As in mode 1, false is never forwarded.
                val approved = value as Boolean
                if (approved) {
                    downstream.emit(value)
                }
            }

            9 -> {
                val userIsLogged = (value as ItemList<*>).isNotEmpty()
                downstream.emit(userIsLogged)
            }

            10 -> {
                val templateNames = (value as List<GetAccountTypeRequest>).toItemList()
                downstream.emit(templateNames)
            }

            11 -> {
                val update = (value as TemplatesLoadInfo).templateInfoList
                downstream.emit(update)
            }

            12 -> {
                val update = (value as TemplatesLoadInfo).templateInfoList
                downstream.emit(update)
            }

            13 -> {
                val shouldAnimLoading = (value as Updated).state
                downstream.emit(shouldAnimLoading)
            }

            14 -> {
                val templateNames = (value as Sequence<Routes>).toItemList2()
                downstream.emit(templateNames)
            }

            15 -> {
                val user = value as User?
                val userUpdate = if (user != null) UserUpdate(user) else UserCleared
                downstream.emit(userUpdate)
            }

            16 -> {
                val userAuth = value as UserAuth?
                val token = userAuth?.token?.let(UserToken.Companion::of)
                downstream.emit(token)
            }

            else -> {
                val packed = value as PackedSize
                // an empty packed size maps to no size and is not emitted
                val size =
                    if (packed.isEmpty) {
                        null
                    } else {
                        // A missing side becomes DistanceDefaults.unspecified, so width 40 without
                        // a height gives Size2(Pixels(40), unspecified).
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
