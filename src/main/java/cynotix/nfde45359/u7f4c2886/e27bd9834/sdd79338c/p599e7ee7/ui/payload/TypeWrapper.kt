/*
 * Data class holding one TypeKind value, with BaseEntity as its supertype.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

data class TypeWrapper(
    val type: TypeKind,
) : BaseEntity()
