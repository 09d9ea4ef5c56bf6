/*
 * Memberless marker for methods, kept at runtime so reflection can find it, and listed in the
 * Javadoc of the methods it marks.
 */
package cynotix.nfde45359.jcc464adb.z526265a3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.METHOD)
public @interface l7f2972e0
{
}
