package sdk.ui.android.common.avatar

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import sdk.ui.android.R

/**
 * What an avatar view shows: the image, its size, its mask and the colour behind it.
 */
data class AvatarState(
    val uri: Uri? = null,
    @DimenRes val avatarSize: Int = R.dimen.zuia_avatar_image_size,
    val mask: AvatarMask = AvatarMask.NONE,
    @ColorInt val backgroundColor: Int? = null,
    val shouldAnimate: Boolean = true,
)
