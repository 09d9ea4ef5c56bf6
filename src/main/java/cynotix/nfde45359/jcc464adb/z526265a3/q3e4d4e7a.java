/*
 * Runtime-retained marker annotation with no members, usable only on methods and shown in their
 * generated Javadoc.
 */
package cynotix.nfde45359.jcc464adb.z526265a3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface q3e4d4e7a
{
}
