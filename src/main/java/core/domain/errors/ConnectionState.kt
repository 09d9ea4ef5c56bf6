package core.domain.errors

/** Whether the SDK is connected to its server. */
enum class ConnectionState { CONNECTED, DISCONNECTED }
