package cards.sync.enums.inappmessage

/**
 * The kinds of in-app message. The code names it also cards.sync.enums.message.MessageType (import lines
 * point here).
 */
enum class InAppMessageType { SLIDEUP, MODAL, FULL, HTML_FULL, HTML, CONTROL }
