package chat.ui.core.common.model

/** A message's place in a run of messages from one author: where its name and avatar go. */
enum class BubblePosition { STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM }
