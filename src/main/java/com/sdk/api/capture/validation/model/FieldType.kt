package com.sdk.api.capture.validation.model

/** The kind of a field read off a document, as [CheckedField] carries it. */
enum class FieldType { DOCUMENT_NUMBER, DATE_OF_BIRTH, EXPIRY_DATE }
