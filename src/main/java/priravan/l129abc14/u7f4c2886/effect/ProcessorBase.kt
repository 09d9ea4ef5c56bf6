/*
 * Gives each processor kind a config, settings and current user by switching on the sealed
 * subtype. GlobalProcessor yields null for all three. Only UserScopedProcessor can yield a user.
 */
package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.ConversationKitSettings
import sdk.conversation.core.model.ClientConfig as Config
import sdk.conversation.core.model.User

sealed class ProcessorBase(
    val logName: String,
) {

    /**
     * Each access recomputes the value by reading through the wrapped processor.
     */
    val config: Config? get() = when (this) {
        is GlobalProcessor -> null
        is AppAccessLevel -> appProcessor.config
        is UserScopedProcessor -> userProcessor.config
        is ProcessorAction -> null
    }

    /**
     * ProcessorAction has no config but still takes its settings from integrationProcessor.
     */
    val settings: ConversationKitSettings? get() = when (this) {
        is GlobalProcessor -> null
        is AppAccessLevel -> appProcessor.conversationKitSettings
        is UserScopedProcessor -> userProcessor.conversationKitSettings
        is ProcessorAction -> integrationProcessor.conversationKitSettings
    }

    /**
     * The safe cast makes every other subtype yield null.
     */
    val currentUser: User? get() = (this as? UserScopedProcessor)?.userProcessor?.user
}
