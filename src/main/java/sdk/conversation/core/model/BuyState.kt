package sdk.conversation.core.model

/** Whether a buy action's item is offered or paid. */
enum class BuyState { OFFERED, PAID }
