// Stand-in for Compose graphics types: an image knows its size, the others are opaque.
package androidx.compose.ui.graphics

class ImageBitmap(val width: Int, val height: Int)

class Brush

class ColorFilter

class Path

class BlurEffect

interface Shape
