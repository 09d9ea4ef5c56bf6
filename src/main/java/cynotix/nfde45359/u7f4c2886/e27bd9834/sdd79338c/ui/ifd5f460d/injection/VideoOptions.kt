/*
 * Two flags, both enabled by default, for intro and confirmation videos.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection

data class VideoOptions(
        val showIntroVideo: Boolean = true,
        val showConfirmationVideo: Boolean = true
)
