package app.config

/**
 * Interface for accessing cards from different storage locations.
 */
interface CardRepository {
  // === PRIMARY CARDS ===
  /**
   * Finds a card in the primary card collection based on its card ID.
   */
  fun findPrimaryCard(cardId: String): TriggerEventBase?

  // === SECONDARY CARDS ===
  /**
   * Finds a card in the secondary card collection based on its card ID.
   */
  fun findSecondaryCard(cardId: String): TriggerEventBase?

  // === ARCHIVED CARDS ===
  /**
   * Finds a card in the archived card collection based on its card ID.
   */
  fun findArchivedCard(cardId: String): TriggerEventBase?

  // === EXPIRED CARDS ===
  /**
   * Finds a card in the expired card collection based on its card ID.
   */
  fun findExpiredCard(cardId: String): TriggerEventBase?
}
