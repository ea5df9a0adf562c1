// Stand-in for Compose's draw context: opaque here.
package androidx.compose.ui.graphics.drawscope;

public final class CanvasDrawScope$drawContext$1 {
}
