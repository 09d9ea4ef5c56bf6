package com.client.messaging.effect.data.model

/** Why a conversation is created. */
enum class Intent2 { CONVERSATION_START }
