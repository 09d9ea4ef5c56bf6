package priravan.l129abc14.u7f4c2886.effect

import messaging.client.core.conversation.impl.AppProcessor
import messaging.conversation.kit.effect.processor.NoAccessProcessor

/** No channel set up yet: only initialisation is handled. */
data class GlobalProcessor(val noAccessProcessor: NoAccessProcessor) : ProcessorBase("GlobalProcessor")

/** The app's config is known: a user can be created or logged in. */
data class AppAccessLevel(val appProcessor: AppProcessor) : ProcessorBase("AppAccessLevel")
