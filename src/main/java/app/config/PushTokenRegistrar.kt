/*
 * Obtains a push token from whichever of two messaging services is present and hands it to the
 * RegistrationDataProvider. Whether each service is present is checked once, at construction, with
 * hasMethod. register prefers Firebase, whose token arrives later through onFcmComplete, and
 * otherwise reaches the other service purely by reflection.
 */
package app.config

import android.content.Context
import app.broadcast.Logger2
import app.crypto.StringLookup
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class PushTokenRegistrar(
    private val context: Context,
    private val dataProvider: RegistrationDataProvider
) {
    private val useHms = hasMethod(
        StringLookup.get("820"),
        StringLookup.get("821"),
        String::class.java,
        String::class.java
    )
    private val useFcm = hasMethod(
        StringLookup.get("822"),
        StringLookup.get("821")
    )

    fun register(firebaseSenderId: String) {
        try {
            // Firebase wins when both services are present; when neither is, register does
            // nothing.
            when {
                useFcm -> FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    onFcmComplete(this, it)
                }

                useHms -> registerHms(firebaseSenderId)
            }
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("722") }
        }
    }

    fun isSupported(): Boolean {
        // Permissions are checked first, so missing permissions report false even when a service
        // is present.
        if (!hasPermissions(context)) {
            Logger2.log(this, Logger2.LogLevel.W) { StringLookup.get("710") }
            return false
        }
        return useHms || useFcm
    }

    private fun registerHms(firebaseSenderId: String) {
        Logger2.log(this, Logger2.LogLevel.V) { StringLookup.get("725") + firebaseSenderId }
        try {
            val getInstanceMethod = findStaticMethod(
                StringLookup.get("825"),
                StringLookup.get("826")
            )
            // Each reflective step that finds nothing logs and returns without storing a token.
            if (getInstanceMethod == null) {
                Logger2.log(this) {
                    StringLookup.get("727")
                }
                return
            }

            val instance = invokeMethod(null, getInstanceMethod) ?: run {
                Logger2.log(this) {
                    StringLookup.get("776")
                }
                return
            }

            val getTokenMethod = findMethod(
                instance.javaClass,
                StringLookup.get("827"),
                String::class.java,
                String::class.java
            )
            if (getTokenMethod == null) {
                Logger2.log(this) {
                    StringLookup.get("779")
                }
                return
            }

            // The arguments match the two String parameters looked up above: the sender id and the
            // literal "FCM".
            val token = invokeMethod(instance, getTokenMethod, firebaseSenderId, "FCM")
            // A null or non-String result stores nothing.
            if (token is String) {
                Logger2.log(this, Logger2.LogLevel.V) { StringLookup.get("783") + token }
                dataProvider.storeToken(token)
            }
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("796") }
        }
    }

    companion object {
        private fun onTaskComplete(registrar: PushTokenRegistrar, task: Task<String>) {
            // A failed task logs its exception and stores nothing; register has already returned
            // by this point.
            if (!task.isSuccessful) {
                Logger2.log(registrar, Logger2.LogLevel.W) { StringLookup.get("714") + task.exception }
                return
            }

            val token = task.result
            Logger2.log(registrar, Logger2.LogLevel.V) { StringLookup.get("715") + token }
            registrar.dataProvider.storeToken(token)
        }

        /**
         * Entry point used by the completion listener in register.
         */
        fun onFcmComplete(registrar: PushTokenRegistrar, task: Task<String>) {
            onTaskComplete(registrar, task)
        }
    }
}
