/*
 * Contract with two operations on a Request2: send it, or cancel it.
 */
package app.config

interface RequestHandler {
    fun sendRequest(request: Request2)

    fun cancelRequest(request: Request2)
}
