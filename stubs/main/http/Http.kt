// Stand-in for the HTTP client's header builder and URL encoding tables.
package http

class HeaderBuilder {
    val values = mutableMapOf<String, MutableList<String>>()

    fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }
}

object UrlEncoding {
    private fun bytes(chars: Iterable<Char>) = chars.map { it.code.toByte() }.toSet()

    val alphabet = bytes(('a'..'z') + ('A'..'Z') + ('0'..'9'))
    val extraAllowed = bytes("-._~".asIterable())

    fun percentEncode(b: Byte) = "%%%02X".format(b.toInt() and 0xff)
}
