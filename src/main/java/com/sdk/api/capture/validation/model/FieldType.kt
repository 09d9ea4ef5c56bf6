package com.sdk.api.capture.validation.model

/** The kind of a field read off a document, as [CheckedField] carries it. */
enum class FieldType
