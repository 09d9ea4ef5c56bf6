/*
 * Contract for turning a Retrofit Response into an ErrorResponse model.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import app.feature.data.remote.model.ErrorResponse;

import retrofit2.Response;

public interface ErrorParser {
    ErrorResponse parseErrorFrom(Response response);
}
