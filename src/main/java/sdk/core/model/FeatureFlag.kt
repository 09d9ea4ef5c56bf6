package sdk.core.model

/** [app.sync.model.FeatureFlag] under this name. */
typealias FeatureFlag = app.sync.model.FeatureFlag
