/*
 * Declares a suspending dispatch that turns an Action2 into a typed Result2.
 */
package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.Result as Result2

interface ActionDispatcher {
    suspend fun <T> dispatch(action: Action2): Result2<T>
}
