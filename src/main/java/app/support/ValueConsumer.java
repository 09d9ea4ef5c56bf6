package app.support;

/**
 * Consumes a produced value.
 */
public interface ValueConsumer<T> {
   /**
    * Receives one value and returns nothing.
    */
   void accept(T value);
}
