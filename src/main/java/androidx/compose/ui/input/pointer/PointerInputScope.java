/*
 * Declares an interface extending Density that gives a ViewConfiguration and one Object-returning
 * method taking a ScopeBlock and an hj.Continuation.
 */
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;

import hj.Continuation;

import sj.ScopeBlock;

public interface PointerInputScope extends Density {
    ViewConfiguration getViewConfiguration();

    Object m(ScopeBlock block, Continuation continuation);

    final class DefaultImpls {}
}
