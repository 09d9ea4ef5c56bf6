package app.reflect

import java.lang.reflect.Method

/**
 * Null-safe equality and class/method lookup used across the app.
 */
object ReflectionUtils {
    /** Two nulls are equal; a null and a non-null are not; otherwise [Any.equals] decides. */
    @JvmStatic
    fun safeEquals(a: Any?, b: Any?): Boolean = if (a == null) b == null else a == b

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = safeEquals(a, b)

    @JvmStatic
    @Throws(ClassNotFoundException::class)
    fun classForName(name: String): Class<*> = Class.forName(name)

    @JvmStatic
    @Throws(ClassNotFoundException::class)
    fun classForName(name: String, initialize: Boolean, loader: ClassLoader?): Class<*> =
        Class.forName(name, initialize, loader)

    /** The method [name] declared by [clazz] itself (any visibility). */
    @JvmStatic
    @Throws(NoSuchMethodException::class)
    fun getDeclaredMethodMapped(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>?): Method =
        clazz.getDeclaredMethod(name, *parameterTypes)
}

/** Receiver form of [ReflectionUtils.safeEquals]. */
fun Any?.safeEquals(other: Any?): Boolean = ReflectionUtils.safeEquals(this, other)
