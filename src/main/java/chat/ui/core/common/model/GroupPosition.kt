package chat.ui.core.common.model

/** A message bubble's shape by its place in a run of messages from one author. */
enum class GroupPosition { STANDALONE, GROUP_TOP, GROUP_MIDDLE, GROUP_BOTTOM }
