package com.dallavex.api.client.exception

/** The SDK token has expired: a request made with it is refused until the token is renewed. */
class TokenExpiredException : Exception()
