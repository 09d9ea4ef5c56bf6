/*
 * Implements CardRepository by passing each card id straight to the matching CardEvent factory,
 * primary, secondary, archived or expired, and returning its result.
 */
package app.config

internal class CardDataProvider : CardRepository {
  override fun findPrimaryCard(cardId: String): TriggerEventBase? {
    return CardEvent.primaryCardEvent(cardId)
  }

  override fun findSecondaryCard(cardId: String): TriggerEventBase? {
    return CardEvent.secondaryCardEvent(cardId)
  }

  override fun findArchivedCard(cardId: String): TriggerEventBase? {
    return CardEvent.archivedCardEvent(cardId)
  }

  override fun findExpiredCard(cardId: String): TriggerEventBase? {
    return CardEvent.expiredCardEvent(cardId)
  }
}
