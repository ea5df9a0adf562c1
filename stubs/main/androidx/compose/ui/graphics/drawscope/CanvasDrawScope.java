// Stand-in for Compose's canvas draw scope: no renderer; it has a size and records each image drawn.
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

public final class CanvasDrawScope implements DrawScope {
    private final long size;
    /** The top-left offset (packed) of each image drawn, in order. */
    public final List<Long> drawn = new ArrayList<>();

    /**
     * Compose's CanvasDrawScope has no such constructor and takes its size from each draw's
     * parameters; here the size is fixed once.
     */
    public CanvasDrawScope(float width, float height) {
        size = new Size(width, height).packedValue;
    }

    @Override
    public long i() {
        return size;
    }

    @Override
    public void W(ImageBitmap image, long topLeft, ColorFilter colorFilter) {
        drawn.add(topLeft);
    }

    @Override
    public void A0(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality) {}

    @Override
    public void B(long color, float radius, long center, DrawStyle style) {}

    @Override
    public CanvasDrawScope$drawContext$1 H() {
        return null;
    }

    @Override
    public long K() {
        return 0;
    }

    @Override
    public void M(Brush brush, long topLeft, long size, float alpha, float strokeWidth) {}

    @Override
    public void Q(long color, float startAngle, float sweepAngle, long topLeft, long size, Stroke style) {}

    @Override
    public void R(long color, long topLeft, long size, float alpha, int blendMode) {}

    @Override
    public void Y(Path path, Brush brush, float alpha, DrawStyle style, int blendMode) {}

    @Override
    public void f0(Brush brush, long topLeft, long size, long center, float alpha, DrawStyle style) {}

    @Override
    public LayoutDirection getLayoutDirection() {
        // Gives null here; in Compose the layout direction comes from the draw parameters and is
        // never null.
        return null;
    }

    @Override
    public void i0(long strokeWidth, long start, long end, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode) {}

    @Override
    public void p(long color, long topLeft, long size, long cornerRadius, DrawStyle style) {}

    @Override
    public void s(Path path, long clipOp, DrawStyle style) {}

    @Override
    public void x(Brush brush, long center, long size, float alpha, DrawStyle style, ColorFilter colorFilter) {}

    @Override
    public void x0(ArrayList list, long pointMode, float strokeWidth) {}
}
