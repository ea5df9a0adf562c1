// Stand-in for Compose geometry: a point or a size is two floats packed into one long.
package androidx.compose.ui.geometry

private fun pack(a: Float, b: Float) = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)

class Offset(@JvmField val packedValue: Long) {
    constructor(x: Float, y: Float) : this(pack(x, y))
}

class Size(@JvmField val packedValue: Long) {
    constructor(width: Float, height: Float) : this(pack(width, height))

    val width get() = Float.fromBits((packedValue ushr 32).toInt())
    val height get() = Float.fromBits(packedValue.toInt())
}
