// Stand-in for Firebase Installations (Firebase is not served and its services can't be had):
// hands out this installation's id, made once per process, as the SDK's Task does.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {
    private val installationId = UUID.randomUUID().toString()

    val id: Task<String>
        get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
