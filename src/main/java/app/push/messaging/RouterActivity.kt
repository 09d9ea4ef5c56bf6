package app.push.messaging

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.crypto.StringLookup
import app.device2.ActivityHooks
import cards.sync.ServiceAvailability
import app.broadcast.Logger2
import app.coroutines.DelayedScope

// Forwards the received intent's action and extras to the target activity, then closes itself.
class RouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.onActivityCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        with(Logger2) {
            this@RouterActivity.log(Logger2.Level.V) {
                StringLookup.resolve("4861")
            }
        }
    }

    override fun onPause() {
        ActivityHooks.onActivityPause(this)
        super.onPause()
        with(Logger2) {
            this@RouterActivity.log(Logger2.Level.V) {
                StringLookup.resolve("4867")
            }
        }
        // Finishing on pause means the router never stays in the back stack once the forwarded
        // activity covers it.
        finish()
    }

    override fun onResume() {
        ActivityHooks.onActivityResume(this)
        super.onResume()
        try {
            val receivedIntent = intent
            // With no intent or no action there is nothing to forward, so the activity closes at
            // once instead of waiting for the delayed finish.
            if (null == receivedIntent) {
                with(Logger2) {
                    this@RouterActivity.log {
                        StringLookup.resolve("4870")
                    }
                }
                finish()
                return
            }
            val action = receivedIntent.action
            if (null == action) {
                with(Logger2) {
                    this@RouterActivity.log {
                        StringLookup.resolve("4874")
                    }
                }
                finish()
                return
            }
            with(Logger2) {
                this@RouterActivity.log(Logger2.Level.V) {
                    StringLookup.resolve("4876") + receivedIntent
                }
            }
            // The target keeps the received action but is bound to the class from PushRegistrar,
            // so only that activity can receive it.
            val targetIntent = Intent(action).setClass(this, PushRegistrar.targetActivity())
            // Extras are copied only when present; a received intent without extras forwards a
            // bare action.
            receivedIntent.extras?.also { extras ->
                targetIntent.putExtras(extras)
            }
            // When ServiceAvailability reports unavailable, the launcher is called with false
            // instead of its default.
            if (ServiceAvailability.isAvailable()) {
                ActivityLauncher.launch(this, targetIntent)
            } else {
                ActivityLauncher.launch(this, targetIntent, false)
            }
        } catch (e: Exception) {
            with(Logger2) {
                this@RouterActivity.log(Logger2.Level.E, e) {
                    StringLookup.resolve("4878")
                }
            }
        }
        with(Logger2) {
            this@RouterActivity.log(Logger2.Level.V) {
                StringLookup.resolve("4210")
            }
        }
        // Close the activity shortly after forwarding.
        DelayedScope.launchAfter(200) {
            with(Logger2) {
                this@RouterActivity.log(Logger2.Level.V) {
                    StringLookup.resolve("4212")
                }
            }
            finish()
        }
    }
}
