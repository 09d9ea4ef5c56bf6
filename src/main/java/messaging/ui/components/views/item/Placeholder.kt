package messaging.ui.components.views.item

/**
 * Empty marker class.
 */
internal class Placeholder
