/*
 * Reports the OS release string from Build.VERSION.RELEASE as the ANDROID_VERSION signal, using
 * AbstractSignal's null-to-placeholder rule.
 */
package sdk.core.internal.fingerprint.device.signals

import android.os.Build
import app.crypto.StringLookup

internal object AndroidVersionSignal : AbstractSignal(SignalKey.ANDROID_VERSION, StringLookup.lookupSecureString("8278"), { Build.VERSION.RELEASE })
