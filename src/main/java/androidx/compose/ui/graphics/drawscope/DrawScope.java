/*
 * Declares an interface extending Density and marked with DrawScopeMarker, whose abstract methods
 * take images, brushes, paths, draw styles, color filters, long values named for colors, offsets
 * and sizes, and int blend or quality arguments. Four methods return values: a
 * CanvasDrawScope$drawContext$1, a LayoutDirection and two longs; the rest return nothing. No
 * method has a body here, so a concrete implementer must supply every one of them. The nested
 * Companion and DefaultImpls classes are empty.
 */
package androidx.compose.ui.graphics.drawscope;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

@DrawScopeMarker
public interface DrawScope extends Density {
    void A0(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, DrawStyle style, ColorFilter colorFilter, int blendMode, int filterQuality);

    void B(long color, float radius, long center, DrawStyle style);

    CanvasDrawScope$drawContext$1 H();

    long K();

    void M(Brush brush, long topLeft, long size, float alpha, float strokeWidth);

    void Q(long color, float startAngle, float sweepAngle, long topLeft, long size, Stroke style);

    void R(long color, long topLeft, long size, float alpha, int blendMode);

    void W(ImageBitmap image, long topLeft, ColorFilter colorFilter);

    void Y(Path path, Brush brush, float alpha, DrawStyle style, int blendMode);

    void f0(Brush brush, long topLeft, long size, long center, float alpha, DrawStyle style);

    LayoutDirection getLayoutDirection();

    long i();

    void i0(long strokeWidth, long start, long end, float alpha, DrawStyle drawStyle, ColorFilter colorFilter, int blendMode);

    void p(long color, long topLeft, long size, long cornerRadius, DrawStyle style);

    void s(Path path, long clipOp, DrawStyle style);

    void x(Brush brush, long center, long size, float alpha, DrawStyle style, ColorFilter colorFilter);

    /**
     * The list is a raw ArrayList, so its element type is not checked at compile time.
     */
    void x0(ArrayList list, long pointMode, float strokeWidth);

    final class Companion {}

    final class DefaultImpls {}
}
