// Stand-in for Compose units: screen density and layout direction.
package androidx.compose.ui.unit

interface Density

enum class LayoutDirection { Ltr, Rtl }
