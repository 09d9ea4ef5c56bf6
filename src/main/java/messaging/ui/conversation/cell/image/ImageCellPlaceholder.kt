/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package messaging.ui.conversation.cell.image

class ImageCellPlaceholder
