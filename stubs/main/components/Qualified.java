// Stand-in for the SDK's component registry: a type under a qualifier annotation, the key of a component.
package components;

import java.lang.annotation.Annotation;
import java.util.Objects;

public final class Qualified {
    private final Class<? extends Annotation> qualifier;
    private final Class<?> type;

    public Qualified(Class<? extends Annotation> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && ((Qualified) o).qualifier == qualifier && ((Qualified) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
