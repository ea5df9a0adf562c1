// Stand-in for Compose draw-scope types: the DSL marker and opaque draw styles.
package androidx.compose.ui.graphics.drawscope

@DslMarker
annotation class DrawScopeMarker

open class DrawStyle

class Stroke : DrawStyle()
