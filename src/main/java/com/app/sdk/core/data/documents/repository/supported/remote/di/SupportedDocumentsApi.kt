package com.app.sdk.core.data.documents.repository.supported.remote.di

/**
 * The identity API's supported-documents service as the network module makes it from the fetcher;
 * its remote repository reads the list through the API client, so it declares no call of its own.
 */
internal interface SupportedDocumentsApi
