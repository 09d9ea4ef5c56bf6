/*
 * Builds immutable renderings for text, email and select form fields, each pairing a field state
 * with callbacks and a value derived from that state. Every rendering computes normalizedState
 * once, by passing its state to its normalize function during construction. Each builder holds one
 * rendering and swaps in a copy on every call, so each call re-runs normalize against the state at
 * that moment. Builders chain their setters and hand back their current rendering from build.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

/**
 * normalizedState is fixed when an instance is built and is never recomputed, so a new state needs
 * a new instance.
 */
public sealed class FieldRendering<out T>(
  public open val state: FormField,
  public val normalizedState: T,
) {
  /**
   * Since a data class copy calls the constructor, normalize runs for every copy. A builder that
   * gets two state calls and three callback setters therefore invokes normalize six times: once at
   * creation and once per call.
   */
  public data class TextFieldRendering<out T>(
    override val state: FormField.TextFieldState = FormField.TextFieldState(),
    val onStateChanged: (FormField.TextFieldState) -> Unit = {},
    internal val onTextChanged: (String) -> Unit = {},
    internal val normalize: (FormField.TextFieldState) -> T,
    internal val onFieldFocusChanged: (Boolean) -> Unit = {}
  ) : FieldRendering<T>(
    state, normalize(state)
  ) {

    public class TextFieldBuilder<T> internal constructor(
      normalize: (FormField.TextFieldState) -> T,
    ) {
      /**
       * Starts from the default state with no-op callbacks, and only normalize is required.
       */
      private var rendering = TextFieldRendering(normalize = normalize)

      public fun state(stateUpdate: (FormField.TextFieldState) -> FormField.TextFieldState):
          TextFieldBuilder<T> = apply {
        // stateUpdate receives the state left by earlier calls, so successive updates compose in
        // call order.
        rendering = rendering.copy(state = stateUpdate(rendering.state))
      }

      public fun onStateChanged(onStateChanged: (FormField.TextFieldState) -> Unit):
          TextFieldBuilder<T> = apply {
        rendering = rendering.copy(onStateChanged = onStateChanged)
      }

      public fun onTextChanged(onTextChanged: (String) -> Unit): TextFieldBuilder<T> = apply {
        rendering = rendering.copy(onTextChanged = onTextChanged)
      }

      public fun onFieldFocusChanged(onFieldFocusChanged: (Boolean) -> Unit):
          TextFieldBuilder<T> = apply {
        rendering = rendering.copy(onFieldFocusChanged = onFieldFocusChanged)
      }

      /**
       * Returns the current snapshot, and later builder calls replace the builder's field without
       * touching the instance already returned.
       */
      public fun build(): TextFieldRendering<T> = rendering
    }
  }

  public data class EmailFieldRendering<out T>(
    override val state: FormField.EmailField = FormField.EmailField(),
    val onStateChanged: (FormField.EmailField) -> Unit = {},
    internal val onEmailChanged: (String) -> Unit = {},
    internal val normalize: (FormField.EmailField) -> T,
    internal val onFieldFocusChanged: (Boolean) -> Unit = {}
  ) : FieldRendering<T>(
    state, normalize(state)
  ) {

    public class EmailFieldBuilder<T> internal constructor(
      normalize: (FormField.EmailField) -> T,
    ) {
      private var rendering = EmailFieldRendering(normalize = normalize)

      public fun state(stateUpdate: (FormField.EmailField) -> FormField.EmailField):
          EmailFieldBuilder<T> = apply {
        rendering = rendering.copy(state = stateUpdate(rendering.state))
      }

      public fun onStateChanged(onStateChanged: (FormField.EmailField) -> Unit):
          EmailFieldBuilder<T> = apply {
        rendering = rendering.copy(onStateChanged = onStateChanged)
      }

      /**
       * This setter stores the callback as onEmailChanged.
       */
      public fun onTextChanged(onEmailChanged: (String) -> Unit): EmailFieldBuilder<T> = apply {
        rendering = rendering.copy(onEmailChanged = onEmailChanged)
      }

      public fun onFieldFocusChanged(onFieldFocusChanged: (Boolean) -> Unit):
          EmailFieldBuilder<T> = apply {
        rendering = rendering.copy(onFieldFocusChanged = onFieldFocusChanged)
      }

      public fun build(): EmailFieldRendering<T> = rendering
    }
  }

  /**
   * Unlike the two text-based renderings, this one has no focus callback, and selection reports a
   * list of options.
   */
  public data class SelectRendering<out T>(
    override val state: FormField.SelectField = FormField.SelectField(),
    val onStateChanged: (FormField.SelectField) -> Unit = {},
    internal val onSelected: (List<SelectOption>) -> Unit = {},
    internal val normalize: (FormField.SelectField) -> T,
  ) : FieldRendering<T>(
    state, normalize(state)
  ) {

    public class SelectBuilder<T> internal constructor(
      normalize: (FormField.SelectField) -> T,
    ) {

      private var rendering = SelectRendering(normalize = normalize)

      public fun state(stateUpdate: (FormField.SelectField) -> FormField.SelectField):
          SelectBuilder<T> = apply {
        rendering = rendering.copy(state = stateUpdate(rendering.state))
      }

      public fun onStateChanged(onStateChanged: (FormField.SelectField) -> Unit):
          SelectBuilder<T> = apply {
        rendering = rendering.copy(onStateChanged = onStateChanged)
      }

      public fun onSelected(onSelected: (List<SelectOption>) -> Unit): SelectBuilder<T> = apply {
        rendering = rendering.copy(onSelected = onSelected)
      }

      /**
       * Any state or callbacks not set on the builder keep their defaults.
       */
      public fun build(): SelectRendering<T> = rendering
    }
  }
}
