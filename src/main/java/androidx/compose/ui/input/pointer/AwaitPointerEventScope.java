/*
 * Declares an interface extending Density that exposes a ViewConfiguration, a PointerEvent and two
 * longs, plus three Object-returning methods that each take a jj.Continuation, two of them also a
 * time in milliseconds and a ScopeBlock.
 */
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;

import jj.Continuation;

import sj.ScopeBlock;

public interface AwaitPointerEventScope extends Density {
    long X();

    long a();

    ViewConfiguration getViewConfiguration();

    PointerEvent h0();

    Object l0(PointerEventPass pass, Continuation continuation);

    Object s0(long timeMillis, ScopeBlock block, Continuation continuation);

    Object y(long timeMillis, ScopeBlock block, Continuation continuation);

    final class DefaultImpls {}
}
