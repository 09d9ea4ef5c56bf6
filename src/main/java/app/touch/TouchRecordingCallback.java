package app.touch;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

import app.crypto.StringLookup;

import lr.proto.Events;

import app.support.logging.PrefixLogger;
import app.crash.report.EventSink;
import app.processing.ScreenshotRedactor;
import app.crash.report.EventType;
import paint.encoding.TouchEventProcessor;

/**
 * Wrapper for {@link Window.Callback} instances that intercepts touch events for tracking
 * purposes. All other events are delegated.
 */
public class TouchRecordingCallback implements Window.Callback {
    /**
     * Logger prefix and messages are looked up at runtime instead of being written as literals.
     */
    private final PrefixLogger logger =
            new PrefixLogger(StringLookup.lookupSecureString("7655"));
    /**
     * May be null; every callback then returns the framework's "not handled" value (false or null)
     * itself.
     */
    private final Window.Callback delegate;
    /**
     * Held weakly so this wrapper, which the window keeps as its callback, does not keep the sink
     * alive. Once it is collected, touches are silently dropped.
     */
    private final WeakReference<EventSink> trackerRef;
    /**
     * Held weakly for the same reason; the processor may receive null once the window is gone.
     */
    private final WeakReference<Window> windowRef;
    private final ScreenshotRedactor redactor;

    /**
     * One-way switch: nothing in this class resets it to false.
     */
    private boolean disabled = false;

    /**
     * Creates a callback instance wrapping the given delegate.
     *
     * @param window   a {@link Window} instance to use
     * @param delegate the delegate where events are passed to or {@code null}
     * @param tracker  a {@link EventSink} instance
     * @param redactor a {@link ScreenshotRedactor} passed on to the touch event processing
     */
    public TouchRecordingCallback(final Window window,
                                  final Window.Callback delegate,
                                  final EventSink tracker,
                                  final ScreenshotRedactor redactor) {
        // Stored without a null check; null is an accepted value and is checked on every forwarded
        // call.
        this.delegate = delegate;
        trackerRef = new WeakReference<>(tracker);
        windowRef = new WeakReference<>(window);
        this.redactor = redactor;
    }

    /**
     * Records the given touch event.
     *
     * @param event a {@link MotionEvent}
     */
    private void recordTouch(final MotionEvent event) {
        // Checked before the sink is dereferenced, so a disabled wrapper does no work per event
        // and stays a plain pass-through.
        if (disabled) {
            return;
        }
        // Dereferenced once into a local, so the sink cannot be collected between the null check
        // and its use below.
        final EventSink tracker = this.trackerRef.get();
        if (tracker != null) {
            try {
                // The processor may return null, for example for events it does not record. That
                // case is skipped rather than added as an empty event.
                final Events.Touch.TouchEvent touchEvent = TouchEventProcessor.processTouchEvent(event,
                        this.windowRef.get(), tracker.getActivityURL(), this.redactor);
                if (touchEvent != null) {
                    // The third argument is true only for DOWN touches; all other touch types pass
                    // false.
                    tracker.addEvent(EventType.TouchEvent,
                            touchEvent, touchEvent.getType() == Events.Touch.Type.DOWN);
                }
            } catch (final Throwable t) {
                this.logger.error(StringLookup.lookupSecureString("7656"), t);
            }
        }
    }

    /**
     * Disable the tracking. All subsequent touch events are no longer processed.
     */
    public void disable() {
        // Takes effect from the next touch event. The wrapper stays installed and keeps forwarding
        // every callback to the delegate.
        this.disabled = true;
    }

    /**
     * See {@link Window.Callback#dispatchKeyEvent(KeyEvent)}
     *
     * @param event a {@link KeyEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#dispatchKeyShortcutEvent(KeyEvent)}
     *
     * @param event a {@link KeyEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchKeyShortcutEvent(final KeyEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchKeyShortcutEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#dispatchTouchEvent(MotionEvent)}
     *
     * @param event a {@link MotionEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // Recording happens before delegation. Touches are therefore captured even when the
        // delegate consumes the event or throws while handling it.
        recordTouch(event);
        if (this.delegate != null) {
            // The delegate's result is returned unchanged; recording never alters whether the
            // touch counts as consumed.
            return this.delegate.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#dispatchTrackballEvent(MotionEvent)}
     *
     * @param event a {@link MotionEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchTrackballEvent(final MotionEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchTrackballEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#dispatchGenericMotionEvent(MotionEvent)}
     *
     * @param event a {@link MotionEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchGenericMotionEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#dispatchPopulateAccessibilityEvent(AccessibilityEvent)}
     *
     * @param event an {@link AccessibilityEvent}
     * @return see android framework docs
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchPopulateAccessibilityEvent(event);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onCreatePanelView(int)}
     *
     * @param featureId see android framework docs
     * @return see android framework docs
     */
    @Override
    public View onCreatePanelView(final int featureId) {
        if (this.delegate != null) {
            return this.delegate.onCreatePanelView(featureId);
        }
        // No delegate means no custom panel view.
        return null;
    }

    /**
     * See {@link Window.Callback#onCreatePanelMenu(int, Menu)}
     *
     * @param featureId see android framework docs
     * @param menu      a {@link Menu} instance
     * @return see android framework docs
     */
    @Override
    public boolean onCreatePanelMenu(final int featureId, final Menu menu) {
        if (this.delegate != null) {
            return this.delegate.onCreatePanelMenu(featureId, menu);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onPreparePanel(int, View, Menu)}
     *
     * @param featureId see android framework docs
     * @param view      a {@link View} instance
     * @param menu      a {@link Menu} instance
     * @return see android framework docs
     */
    @Override
    public boolean onPreparePanel(final int featureId, final View view, final Menu menu) {
        if (this.delegate != null) {
            return this.delegate.onPreparePanel(featureId, view, menu);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onMenuOpened(int, Menu)}
     *
     * @param featureId see android framework docs
     * @param menu      a {@link Menu} instance
     * @return see android framework docs
     */
    @Override
    public boolean onMenuOpened(final int featureId, final Menu menu) {
        if (this.delegate != null) {
            return this.delegate.onMenuOpened(featureId, menu);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onMenuItemSelected(int, MenuItem)}
     *
     * @param featureId see android framework docs
     * @param item      a {@link MenuItem} instance
     * @return see android framework docs
     */
    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        if (this.delegate != null) {
            return this.delegate.onMenuItemSelected(featureId, item);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onWindowAttributesChanged(android.view.WindowManager.LayoutParams)}
     *
     * @param window a {@link WindowManager.LayoutParams} instance
     */
    @Override
    public void onWindowAttributesChanged(final WindowManager.LayoutParams window) {
        if (this.delegate != null) {
            this.delegate.onWindowAttributesChanged(window);
        }
    }

    /**
     * See {@link android.view.Window.Callback#onContentChanged()}
     */
    @Override
    public void onContentChanged() {
        if (this.delegate != null) {
            this.delegate.onContentChanged();
        }
    }

    /**
     * See {@link Window.Callback#onWindowFocusChanged(boolean)}
     *
     * @param hasFocus see android framework docs
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        if (this.delegate != null) {
            this.delegate.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * See {@link Window.Callback#onAttachedToWindow()}
     */
    @Override
    public void onAttachedToWindow() {
        if (this.delegate != null) {
            this.delegate.onAttachedToWindow();
        }
    }

    /**
     * See {@link Window.Callback#onDetachedFromWindow()}
     */
    @Override
    public void onDetachedFromWindow() {
        if (this.delegate != null) {
            this.delegate.onDetachedFromWindow();
        }
    }

    /**
     * See {@link Window.Callback#onPanelClosed(int, Menu)}
     *
     * @param featureId see android framework docs
     * @param menu      a {@link Menu} instance
     */
    @Override
    public void onPanelClosed(final int featureId, final Menu menu) {
        if (this.delegate != null) {
            this.delegate.onPanelClosed(featureId, menu);
        }
    }

    /**
     * See {@link Window.Callback#onSearchRequested()}
     *
     * @return see android framework docs
     */
    @Override
    public boolean onSearchRequested() {
        if (this.delegate != null) {
            return this.delegate.onSearchRequested();
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onSearchRequested(SearchEvent)}
     *
     * @param searchEvent a {@link SearchEvent} instance
     * @return see android framework docs
     */
    @Override
    public boolean onSearchRequested(final SearchEvent searchEvent) {
        if (this.delegate != null) {
            return this.delegate.onSearchRequested(searchEvent);
        }
        return false;
    }

    /**
     * See {@link Window.Callback#onWindowStartingActionMode(android.view.ActionMode.Callback)}
     *
     * @param callback a {@link ActionMode.Callback} instance
     * @return see android framework docs
     */
    @Override
    public ActionMode onWindowStartingActionMode(final ActionMode.Callback callback) {
        if (this.delegate != null) {
            return this.delegate.onWindowStartingActionMode(callback);
        }
        // With no delegate, null lets the framework start the action mode itself.
        return null;
    }

    /**
     * See {@link Window.Callback#onWindowStartingActionMode(android.view.ActionMode.Callback, int)}
     *
     * @param callback a {@link ActionMode.Callback} instance
     * @param type     see android framework docs
     * @return see android framework docs
     */
    @Override
    public ActionMode onWindowStartingActionMode(final ActionMode.Callback callback, final int type) {
        if (this.delegate != null) {
            return this.delegate.onWindowStartingActionMode(callback, type);
        }
        return null;
    }

    /**
     * See {@link Window.Callback#onActionModeStarted(ActionMode)}
     *
     * @param mode an {@link ActionMode} instance
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeStarted(mode);
        }
    }

    /**
     * See {@link Window.Callback#onActionModeFinished(ActionMode)}
     *
     * @param mode an {@link ActionMode} instance
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeFinished(mode);
        }
    }
}
