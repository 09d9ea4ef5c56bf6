package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/** The warnings the server attaches to an uploaded document. */
@Serializable
class WarningsBundle
