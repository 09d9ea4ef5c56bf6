package sdk.ui.android.common.avatar

/**
 * The shape an avatar image is clipped to.
 */
enum class AvatarMask {
    NONE,
    CIRCLE,
}
