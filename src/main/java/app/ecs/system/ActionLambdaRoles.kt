/*
 * ActionLambda is a one-argument function whose kind, fixed when it is built, chooses one of
 * several unrelated conversions of p1. Kinds 0 and 1, and every kind not listed in the when, build
 * RuleFactory rules. Kinds 5 and 7 turn stored strings into a User or a UserAuth, and kinds 6 and
 * 8 build the reverse from those objects. Kind 17 passes a Value through, and kind 18 collects a
 * template's photo URIs. Each branch casts p1 to the type its kind expects, so a caller that
 * passes the wrong type gets a ClassCastException.
 */
package app.ecs.system

import app.categories.Template
import app.common.Value
import app.coroutine.flow.UserDataSource
import app.datatypes.MediaUri
import app.markers.SelectionInfoComponent
import app.media13.Photo
import app.mesh.MeshHandle
import app.proto.IntFieldType
import app.proto.LongFieldType
import app.render8.Effects
import app.rules.Removed
import app.rules.RuleFactory
import app.social.SocialProvider
import app.social.User
import app.social.UserAuth
import app.social.UserToken
import app.ui.paywall.QueryHelper
import app.videoitem.VideoItemComponent
import tree.Parent
import transform.TransformComponent

// Not built (build/left-out.txt; README): the kinds of the merged ActionLambda whose names no compiled file
// holds: the ECS rules (0, 1 and the else branch: video items, selection and parent changes), the user and token
// preferences (5-8), 3, 4, a value (17) and a template's photo URIs (18). ActionLambda.kt keeps the others.
class ActionLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The result's type depends on kind. It can be a rule, a User, a UserAuth, a list of URIs,
     * Unit or null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Matches entities that hold both VideoItemComponent and IntFieldType.TYPE, and also
            // either the Effects.LOGGER field or the MeshHandle.LOG field.
            0 -> (p1 as RuleFactory).and(
                (p1 as RuleFactory).and((p1 as RuleFactory).with(VideoItemComponent), (p1 as RuleFactory).with(IntFieldType.TYPE)),
                (p1 as RuleFactory).or(
                    QueryHelper.field(p1 as RuleFactory, Effects.LOGGER),
                    QueryHelper.field(p1 as RuleFactory, MeshHandle.LOG),
                ),
            )
            // Like kind 0, but it requires LongFieldType.TYPE and the TransformComponent.logger
            // field.
            1 -> (p1 as RuleFactory).and(
                (p1 as RuleFactory).and((p1 as RuleFactory).with(VideoItemComponent), (p1 as RuleFactory).with(LongFieldType.TYPE)),
                QueryHelper.field(p1 as RuleFactory, TransformComponent.logger),
            )
            // Kinds 3 and 4 run only for their calls on p1 and return Unit.
            3 -> {
                val receiver = p1 as L0.j
                val delegatedProperties = L0.u_2.a
                val key = L0.s_2.a
                val property = L0.u_2.a[0]
                key.a(receiver, true)
                Unit
            }
            4 -> {
                (p1 as mm.h_2).a = true
                Unit
            }
            // Reads the user's stored strings. A missing id, username, email or source makes the
            // result null. Only the avatar may be absent.
            5 -> {
                val p = p1 as X1.b_2
                val id = p.c(UserDataSource.userIdKey) as String? ?: return null
                val username = p.c(UserDataSource.usernameKey) as String? ?: return null
                val email = p.c(UserDataSource.emailKey) as String? ?: return null
                val avatar = p.c(UserDataSource.avatarKey) as String?
                val sourceRaw = p.c(UserDataSource.sourceKey) as String? ?: return null
                // The match is exact and case-sensitive. Any other string, including "Google",
                // turns the whole result into null rather than a User with no provider.
                val source = when (sourceRaw) {
                    "google" -> SocialProvider.Google
                    "email" -> SocialProvider.Email
                    "facebook" -> SocialProvider.Facebook
                    else -> null
                } ?: return null

                User(
                    userId = id,
                    username = username,
                    email = email,
                    avatar = avatar,
                    source = source,
                )
            }
            // Builds the stored entries from a User, which is the reverse of kind 5. A null user
            // takes the else branch.
            6 -> {
                val user: User? = p1 as User?
                val result: X1.b_2
                if (user != null) {
                    result = E5.q_2.o(
                        X1.f_2(UserDataSource.userIdKey, user.userId),
                        X1.f_2(UserDataSource.usernameKey, user.username),
                        X1.f_2(UserDataSource.emailKey, user.email),
                        X1.f_2(UserDataSource.sourceKey, user.source.rawValue),
                    )
                    // The avatar entry is added only when the user has one. This matches kind 5,
                    // which accepts a missing avatar.
                    val avatarUrl: String? = user.avatar
                    if (avatarUrl != null) {
                        val pair = X1.f_2(UserDataSource.avatarKey, avatarUrl)
                        result.b()
                        result.b()
                        result.e(pair.a, pair.b)
                    }
                } else {
                    result = E5.q_2.m()
                }
                result
            }
            // Both tokens must be present, and each one goes through UserToken.validate before the
            // UserAuth is built. A missing token gives null.
            7 -> {
                val p = p1 as X1.b_2
                val token = p.c(UserDataSource.tokenKey) as String? ?: return null
                UserToken.validate(token)

                val refreshToken = p.c(UserDataSource.refreshTokenKey) as String? ?: return null
                UserToken.validate(refreshToken)
                UserAuth(token, refreshToken)
            }
            // Builds the stored entries from a UserAuth, the reverse of kind 7. A null auth takes
            // the else branch.
            8 -> {
                val auth: UserAuth? = p1 as UserAuth?
                val result: X1.b_2
                if (auth != null) {
                    result = E5.q_2.m(
                        X1.f_2(UserDataSource.tokenKey, auth.token),
                        X1.f_2(UserDataSource.refreshTokenKey, auth.refreshToken),
                    )
                } else {
                    result = E5.q_2.m()
                }
                result
            }
            17 -> p1 as Value
            // Keeps only the layers whose media is a Photo, in scene order. For example, a scene
            // of a photo, a video and a photo gives two URIs. An empty scene gives an empty list.
            18 -> (p1 as Template).scene.items
                .map { layer -> layer.mediaItem.media }
                .filterIsInstance<Photo>()
                .map { photo -> MediaUri(photo.baseUri) }
            else -> {
                // This branch also catches every kind not listed above, such as 2 or 9, so those
                // callers must pass a RuleFactory.
                val factory = p1 as RuleFactory
                // Matches when SelectionInfoComponent or Parent has been added or changed on an
                // entity.
                val changes = factory.or(
                    factory.or(
                        factory.or(
                            factory.added(SelectionInfoComponent.componentType),
                            factory.added(Parent.descriptor),
                        ), factory.changed(SelectionInfoComponent.componentType)
                    ), factory.changed(Parent.descriptor)
                )
                // Also matches the removal of either component, so any change to selection or
                // parenting triggers the rule.
                factory.or(
                    factory.or(changes, Removed(SelectionInfoComponent.componentType)),
                    Removed(Parent.descriptor)
                )
            }
        }
    }
}
