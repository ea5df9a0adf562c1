// Stand-in for Compose units: screen density and layout direction, opaque here.
package androidx.compose.ui.unit

interface Density

class LayoutDirection
