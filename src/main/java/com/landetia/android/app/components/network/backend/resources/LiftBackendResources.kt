package com.landetia.android.app.components.network.backend.resources

/**
 * The backend's resource tree. The resource classes themselves stand in app.backend.serializers
 * (BackendV2, Devices2, SignIn, SignUp, Survey, ...); each holds one of these markers as its
 * Companion, which the Java holders create by their binary names (LiftBackendResources$V2$Companion).
 */
class LiftBackendResources {
    class V2 { class Companion }
    class V3 { class Companion }
    class Devices {
        class Companion
        class BuildVersion { class Companion }
    }
    class SignIn { class Companion }
    class SignUp { class Companion }
    class Survey {
        class Companion
        class ById {
            class Companion
            class ByExports { class Companion }
        }
    }
    class Surveys { class Companion }
}
