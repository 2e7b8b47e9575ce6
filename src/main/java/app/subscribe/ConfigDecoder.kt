package app.subscribe

/**
 * Turns a downloaded TVBox config into plain JSON: drops a byte-order mark and whole-line "//"
 * comments, and resolves "./" paths against the folder of the config's url.
 */
object ConfigDecoder {
    fun decode(content: String, key: String, url: String): String {
        val json = content.trim().removePrefix("\uFEFF").lines()
            .filterNot { it.trim().startsWith("//") }
            .joinToString("\n")
        return json.replace("\"./", "\"" + url.substringBeforeLast('/') + "/")
    }
}
