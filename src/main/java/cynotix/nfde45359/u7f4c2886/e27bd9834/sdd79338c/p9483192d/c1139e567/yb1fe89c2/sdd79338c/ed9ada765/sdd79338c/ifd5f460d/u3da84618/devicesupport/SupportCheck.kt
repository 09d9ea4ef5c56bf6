/*
 * A parameterless yes-or-no check, which callers can invoke directly as check().
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport

fun interface SupportCheck {
    operator fun invoke(): Boolean
}
