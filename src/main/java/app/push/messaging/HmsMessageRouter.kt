package app.push.messaging

import android.content.Context
import android.content.Intent
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import app.broadcast.BundleMapper
import app.broadcast.Logger2

object HmsMessageRouter {

    fun handleHmsRemoteMessageData(context: Context, hmsRemoteMessageData: Map<String, String>?): Boolean {
        with(Logger2) {
            this@HmsMessageRouter.log(Logger2.Level.V) {
                StringLookup.resolve("3920") + hmsRemoteMessageData
            }
        }
        // Null and empty maps are treated alike and report false, so the caller sees the message
        // as not handled.
        if (hmsRemoteMessageData.isNullOrEmpty()) {
            with(Logger2) {
                this@HmsMessageRouter.log(Logger2.Level.W) {
                    StringLookup.resolve("3836")
                }
            }
            return false
        }
        val bundle = BundleMapper.toBundle(hmsRemoteMessageData)
        val key = StringLookup.resolve("4135")
        // Only messages whose marker key holds the expected value are launched; a missing key or
        // any other value falls through to false.
        if (bundle.containsKey(key) && ReflectionUtils.safeEquals(
                StringLookup.resolve("4136"),
                bundle.getString(key)
            )
        ) {
            with(Logger2) {
                this@HmsMessageRouter.log(Logger2.Level.I) {
                    StringLookup.resolve("4129") + bundle
                }
            }
            val intent = Intent(StringLookup.resolve("4137"))
            // The whole converted bundle is passed on, not just the marker entry.
            intent.putExtras(bundle)
            ActivityLauncher.launch(context, intent)
            return true
        } else {
            with(Logger2) {
                this@HmsMessageRouter.log(Logger2.Level.I) {
                    StringLookup.resolve("4125")
                }
            }
            return false
        }
    }
}
