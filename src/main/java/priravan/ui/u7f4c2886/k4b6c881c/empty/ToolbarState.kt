/*
 * Describes a toolbar's content and colors. Every field starts as null, except title, which
 * defaults to a looked-up string. Builder keeps one instance and replaces it with a copy on each
 * setter, so calls can be chained and build() returns the latest copy.
 */
package priravan.ui.u7f4c2886.k4b6c881c.empty

import android.net.Uri
import androidx.annotation.ColorInt
import app.crypto.StringLookup

data class ToolbarState(
  internal val uri: String? = null,
  internal val title: String? = StringLookup.lookupSecureString("30917"),
  internal val description: String? = null,
  internal val logo: Uri? = null,
  @ColorInt internal val toolbarColor: Int? = null,
  @ColorInt internal val statusBarColor: Int? = null
) {
  fun toBuilder() = Builder(this)

  class Builder() {
    private var state = ToolbarState()

    constructor(state: ToolbarState) : this() {
      this.state = state
    }

    // uri must be non-null, while title and description accept null to clear them.
    fun uri(uri: String) =
      apply {
        state = state.copy(uri = uri)
      }

    fun title(title: String?) =
      apply {
        state = state.copy(title = title)
      }

    fun description(description: String?) =
      apply {
        state = state.copy(description = description)
      }

    @Suppress("unused")
    fun logo(logo: Uri?) =
      apply {
        state = state.copy(logo = logo)
      }

    // Stores into toolbarColor; the setter name differs from the field name.
    fun backgroundColor(@ColorInt color: Int) =
      apply {
        state = state.copy(toolbarColor = color)
      }

    fun statusBarColor(@ColorInt statusBarColor: Int) =
      apply {
        state = state.copy(statusBarColor = statusBarColor)
      }

    // The returned state is immutable, so later setter calls make new copies and leave it
    // unchanged.
    fun build() = state
  }
}
