package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.ProgressDialog
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics
import app.crypto.StringLookup
import timber.log.Timber

/**
 * Base of the SDK's own screens: the flow's configuration and performance tracker (set by the
 * object graph), the result handed back to the flow, the loading dialog, the toolbar's back
 * arrow, leaving when sent to the background if the configuration asks so, and an uncaught error
 * ending the screen with it.
 */
abstract class CrashReportManager : AppCompatActivity() {

    lateinit var onfidoConfig: SdkConfig

    internal lateinit var performanceAnalytics: PerformanceAnalytics

    private var loadingDialog: ProgressDialog? = null
    @StringRes private var loadingTextRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Thread.currentThread().uncaughtExceptionHandler = UncaughtHandlerRelay(this)
    }

    fun finishWithResult(resultCode: Int, intent: Intent? = null) {
        setResult(resultCode, intent)
        finish()
    }

    fun finishWithResultCode(resultCode: Int) = finishWithResult(resultCode)

    fun showLoadingDialog(@StringRes textRes: Int) {
        dismissLoadingDialog()
        loadingTextRes = textRes
        loadingDialog = ProgressDialog(this, getString(textRes), android.R.style.Theme_Translucent_NoTitleBar).also { it.show() }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingTextRes = null
    }

    /** After the screen comes back, the loading dialog it had open shows again. */
    fun showExistingLoadingDialog() {
        val textRes = loadingTextRes ?: return
        if (loadingDialog?.isShowing != true) showLoadingDialog(textRes)
    }

    /** An error nothing caught ends the screen with it (result -2), as the screen's own errors do. */
    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable, "uncaught on %s", thread.name)
        finishWithResult(RESULT_EXCEPTION, Intent().putExtra(EXCEPTION_EXTRA, throwable))
    }

    override fun onStop() {
        super.onStop()
        if (::onfidoConfig.isInitialized && onfidoConfig.exitWhenSentToBackground && !isChangingConfigurations && !isFinishing) {
            onStopDuringExitWhenSentToBackgroundMode()
        }
    }

    open fun onStopDuringExitWhenSentToBackgroundMode() = finishWithResultCode(RESULT_CANCELED)

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) onToolbarBackEvent() else super.onOptionsItemSelected(item)

    open fun onToolbarBackEvent(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** The SDK token ran out; each screen decides what it shows. */
    open fun onTokenExpired() = Unit

    companion object {
        const val RESULT_EXCEPTION = -2
        private val EXCEPTION_EXTRA = StringLookup.lookup("13875")
    }
}
