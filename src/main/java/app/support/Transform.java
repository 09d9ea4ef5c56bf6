/*
 * Generic single-method function from a value of type T to R.
 */
package app.support;

public interface Transform<T, R> {
   R apply(T val);
}
