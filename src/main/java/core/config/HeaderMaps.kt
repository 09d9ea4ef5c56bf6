package core.config

/**
 * One value per header name: a header's values joined by commas, as HTTP allows for repeated headers.
 * The entry without a name (the status line in HttpURLConnection.getHeaderFields) is left out.
 */
fun Map<String?, List<String>?>.toSingleValueMap(): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    for ((key, values) in this) {
        if (key == null || values == null) continue
        result[key] = values.joinToString(",")
    }
    return result
}
