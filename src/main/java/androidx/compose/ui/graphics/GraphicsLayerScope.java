/*
 * Declares an interface extending Density whose abstract methods take a Shape, a long, a float, a
 * boolean or a BlurEffect, three of them taking nothing; none has a body, and DefaultImpls is
 * empty.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.unit.Density;

public interface GraphicsLayerScope extends Density {
    void F(Shape shape);

    void V(long transformOrigin);

    void b0(long color);

    void c(float scaleX);

    void d(float scaleY);

    void e();

    void e0(BlurEffect renderEffect);

    void f();

    void g(float alpha);

    void h(float translationX);

    void j(float translationY);

    void k(float shadowElevation);

    void l();

    void t(boolean clip);

    void v(long color);

    void z(float rotationZ);

    final class DefaultImpls {}
}
