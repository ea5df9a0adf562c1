// Stand-in for Compose pointer input types: opaque here.
package androidx.compose.ui.input.pointer

class PointerEvent

class PointerEventPass
