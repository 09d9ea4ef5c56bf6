package cynotix.nfde45359.jcc464adb.z526265a3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cynotix.nfde45359.jcc464adb.d49cccdb2;

/**
 * Runtime-retained on methods, fields and types; each use must name exactly one class literal.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@d49cccdb2
public @interface pf5872da3
{
    Class<?> value();
}
