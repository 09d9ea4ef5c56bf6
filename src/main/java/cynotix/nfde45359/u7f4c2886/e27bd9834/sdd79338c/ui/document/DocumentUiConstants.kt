/*
 * Declares an empty class with no members.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

class DocumentUiConstants
