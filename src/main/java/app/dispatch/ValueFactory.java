package app.dispatch;

import attributes.AttributeStore;

import kotlin.jvm.functions.Function0;

/**
 * Makes a value on demand, selected by kind: kind 0 makes the attribute store that holds a
 * client's installed plugins.
 */
public final class ValueFactory implements Function0<Object> {
    private final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new AttributeStore();
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
