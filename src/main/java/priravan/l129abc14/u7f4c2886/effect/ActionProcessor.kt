/*
 * Declares a suspending step that maps an Action2 to an ActionOutcome.
 */
package priravan.l129abc14.u7f4c2886.effect

interface ActionProcessor {
    suspend fun process(action: Action2): ActionOutcome
}
