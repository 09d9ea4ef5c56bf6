/*
 * Declares an empty class with no properties or behavior.
 */
package messaging.ui.components.messages.quickreply

class EmptyRendering
