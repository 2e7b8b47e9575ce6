package app.subscribe

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Reads optional config values, falling back to a default when a key is missing or of another type.
 */
object SafeJson {
    private fun value(obj: JsonObject, key: String): JsonElement? =
        obj.get(key)?.takeIf { it.isJsonPrimitive }

    fun safeJsonString(obj: JsonObject, key: String, default: String): String =
        value(obj, key)?.asString ?: default

    fun safeJsonInt(obj: JsonObject, key: String, default: Int): Int =
        runCatching { value(obj, key)?.asInt }.getOrNull() ?: default

    fun safeJsonList(obj: JsonObject, key: String): List<String> =
        obj.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
}
