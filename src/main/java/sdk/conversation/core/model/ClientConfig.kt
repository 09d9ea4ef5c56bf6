package sdk.conversation.core.model

/**
 * Client configuration: app, base URL and REST retry policy.
 */
public data class ClientConfig(

  public val app: StatusEntry,

  public val baseUrl: String,

  public val restRetryPolicy: RetryPolicy

)
