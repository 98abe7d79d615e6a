package it.gardalio.json

import com.fasterxml.jackson.databind.ObjectMapper

object JsonString {
    /**
     * Parse text holding a JSON object; anything else throws.
     */
    fun fromString(value: String): JsonObject {
        // LinkedHashMap keeps the document's key order in the returned map.
        return JsonObject(ObjectMapper().readValue(value, LinkedHashMap::class.java) as Map<String, Any>)
    }
}
