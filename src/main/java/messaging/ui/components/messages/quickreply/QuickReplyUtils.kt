/*
 * Declares a memberless class visible only inside its module.
 */
package messaging.ui.components.messages.quickreply

internal class QuickReplyUtils
