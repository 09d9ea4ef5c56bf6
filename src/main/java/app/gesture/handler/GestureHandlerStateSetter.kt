/*
 * Contract for setting a tagged gesture handler's integer state value.
 */
package app.gesture.handler

interface GestureHandlerStateSetter {
    fun setGestureHandlerState(handlerTag: Int, newState: Int)
}
