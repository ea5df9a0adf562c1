// Stand-in for the SDK's component registry: makes one component from the container.
package components;

import io.bidmachine.o_2;

public interface ComponentFactory {
    Object create(o_2 container);
}
