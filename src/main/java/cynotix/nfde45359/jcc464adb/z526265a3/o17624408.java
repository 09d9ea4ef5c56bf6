/*
 * Dagger map-key annotation for methods, fields and types, retained at runtime.
 */
package cynotix.nfde45359.jcc464adb.z526265a3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@MapKey
public @interface o17624408
{
    // This int becomes the key of the marked entry in a multibound Map.
    int value();
}
