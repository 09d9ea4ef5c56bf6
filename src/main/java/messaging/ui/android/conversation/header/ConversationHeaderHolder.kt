/*
 * Declares an empty class with no members or constructor parameters.
 */
package messaging.ui.android.conversation.header

class ConversationHeaderHolder
