/*
 * An empty class with no fields, methods or state.
 */
package app.http.inspector.core.util

class EmptyHolder {
}
