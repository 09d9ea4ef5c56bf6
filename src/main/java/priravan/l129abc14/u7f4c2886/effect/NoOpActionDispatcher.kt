/*
 * A dispatcher that ignores the action and always reports success.
 */
package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.Result as Result2

class NoOpActionDispatcher : ActionDispatcher {
    override suspend fun <T> dispatch(action: Action2): Result2<T> {
        // The cast is unchecked, so the success payload is Unit whatever T is.
        return Result2.Success(Unit) as Result2<T>
    }
}
