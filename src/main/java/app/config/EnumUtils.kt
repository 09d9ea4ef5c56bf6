/*
 * Converts between strings and the enum constants of a class the caller supplies. parseEnumSet
 * upper-cases each string with Locale.US before lookup. It logs and skips names that match no
 * constant and collects the rest into an EnumSet, so duplicates collapse. toNameSet turns a set
 * back into constant names.
 */
package app.config

import app.broadcast.Logger2.Priority.E
import app.broadcast.Logger2.log
import app.crypto.StringLookup
import java.util.EnumSet
import java.util.Locale

object EnumUtils {
    @JvmStatic
    fun <TargetEnum : Enum<TargetEnum>> parseEnum(enumValue: String, targetEnumClass: Class<TargetEnum>): TargetEnum {
        // This needs the exact constant name and throws for any name that matches no constant.
        return java.lang.Enum.valueOf(targetEnumClass, enumValue)
    }
    @JvmStatic
    fun <TargetEnum : Enum<TargetEnum>> parseEnumSet(targetEnumClass: Class<TargetEnum>, sourceStringSet: Set<String>): EnumSet<TargetEnum> {
        val targetEnumSet: EnumSet<TargetEnum> = EnumSet.noneOf(targetEnumClass)
        for (sourceString in sourceStringSet) {
            try {
                targetEnumSet.add(parseEnum(sourceString.uppercase(Locale.US), targetEnumClass))
            } catch (e: Exception) {
                log(E, e) {
                    StringLookup.lookupSecureString("2014") +
                            sourceString
                }
                continue
            }
        }
        return targetEnumSet
    }
    @JvmStatic
    fun toNameSet(sourceEnumSet: EnumSet<*>): Set<String> {
        return sourceEnumSet.map { it.name }.toSet()
    }
}
