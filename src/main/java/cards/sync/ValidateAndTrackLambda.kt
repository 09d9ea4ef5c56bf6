/*
 * Logs a value and flag at debug level, then saves both in the value store. A blank value is
 * rejected with a warning, and nothing is stored.
 */
package cards.sync

import cards.sync.logging.Logger2

internal class ValidateAndTrackLambda(
    private val value: String,
    private val appConfig: AppConfig,
    private val flag: Boolean
) : () -> Unit {

    private fun execute() {
        // isBlank is true for an empty string and for whitespace-only input such as "  ", so
        // neither value is stored.
        if (value.isBlank()) {
            Logger2.log(
                appConfig,
                Logger2.LogLevel.W,
                message = BlankInputMessageLambda
            )
            return
        }

        Logger2.log(
            appConfig,
            Logger2.LogLevel.D,
            message = ValueFlagMessageLambda(value, flag)
        )

        // The value is written before the flag.
        appConfig.udm.valueStore().setValue(value)
        appConfig.udm.valueStore().setFlag(flag)
    }

    override fun invoke() = execute()

}
