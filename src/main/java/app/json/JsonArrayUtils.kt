package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object JsonArrayUtils {
    /** The array under key, or an empty one when it is missing or not an array. */
    fun getArray(obj: JsonObject, key: String): JsonArray =
        obj.get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
}
