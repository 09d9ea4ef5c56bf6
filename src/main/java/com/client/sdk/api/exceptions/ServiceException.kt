/*
 * Wraps an ErrorResponse as an exception; as a data class, equality compares errorData.
 */
package com.client.sdk.api.exceptions

import app.feature.data.remote.model.ErrorResponse

data class ServiceException(val errorData: ErrorResponse) : Exception()
