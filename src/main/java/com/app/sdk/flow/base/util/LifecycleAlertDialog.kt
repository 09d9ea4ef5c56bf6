/*
 * Keeps an AlertDialog tied to an activity's or fragment's lifecycle, so it is visible only while
 * that owner is resumed. Construction registers a lifecycle observer. Each show call builds a
 * dialog into one shared field and displays it at once if the owner is resumed, or otherwise
 * leaves it for the next ON_RESUME. Pauses and stops hide the dialog but keep it, so it returns on
 * resume until dismiss clears it.
 */
package com.app.sdk.flow.base.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.sdk.flow.base.R

class LifecycleAlertDialog private constructor(
    private val dialogBuilder: (Context) -> AlertDialog.Builder = { AlertDialog.Builder(it) },
    private val lifecycleOwner: LifecycleOwner,
    private val context: Lazy<Context>
) : LifecycleObserver {

    constructor(activity: AppCompatActivity, dialogBuilder: (Context) -> AlertDialog.Builder = { AlertDialog.Builder(it) }) : this(dialogBuilder, activity, lazy { activity })

    // The context is resolved lazily and cached, so requireContext runs only when the first dialog
    // is built and throws if the fragment is not attached then.
    constructor(fragment: Fragment, dialogBuilder: (Context) -> AlertDialog.Builder = { AlertDialog.Builder(it) }) : this(dialogBuilder, fragment, lazy { fragment.requireContext() })

    private var dialog: AlertDialog? = null
    private val observer = LifecycleEventObserver { source, event -> handleLifecycleEvent(source, event) }

    init {
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    // Shows the pending dialog when the owner resumes and hides it when the owner pauses, stops or is destroyed
    private fun handleLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) =
        when (event) {
            Lifecycle.Event.ON_RESUME -> dialog?.show()
            // Only the window is dismissed here; the field keeps the dialog, so the next ON_RESUME
            // shows it again.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> dialog?.dismiss()
            else -> {}
        }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the field stops later resumes from bringing the dialog back.
        dialog = null
    }

    fun show(
        @StringRes titleResId: Int? = null,
        @StringRes messageResId: Int,
        @StringRes positiveButtonResId: Int = R.string.dialog_ok,
        @StringRes negativeButtonResId: Int? = null,
        cancelable: Boolean = false,
        negativeButtonAction: ((dialog: DialogInterface) -> Unit)? = null,
        positiveButtonAction: (dialog: DialogInterface) -> Unit = { it.dismiss() }
    ) {
        // Resolves the resource ids to strings and hands them to the String overload.
        val title = titleResId?.let { context.value.getString(it) }
        val message = context.value.getString(messageResId)
        show(title, message, positiveButtonResId, negativeButtonResId, cancelable, negativeButtonAction, positiveButtonAction)
    }

    fun show(
        title: String? = null,
        message: String,
        @StringRes positiveButtonResId: Int = R.string.dialog_ok,
        @StringRes negativeButtonResId: Int? = null,
        cancelable: Boolean = false,
        negativeButtonAction: ((dialog: DialogInterface) -> Unit)? = null,
        positiveButtonAction: (dialog: DialogInterface) -> Unit = { it.dismiss() }
    ) {
        val builder = dialogBuilder(context.value)
            .setTitle(title)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positiveButtonResId) { dialog, _ -> positiveButtonAction(dialog) }
        // A negative button is added only when both its id and its action are given; an id alone
        // adds no button.
        if (negativeButtonResId != null && negativeButtonAction != null) {
            builder.setNegativeButton(negativeButtonResId) { dialog, _ -> negativeButtonAction(dialog) }
        }
        // The new dialog replaces the stored one and becomes the dialog that later resumes show.
        dialog = builder.create()
        // When the owner is not resumed, the dialog stays pending until the observer sees
        // ON_RESUME.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) dialog?.show()
    }

}
