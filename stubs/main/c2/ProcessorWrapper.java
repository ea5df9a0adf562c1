// Stand-in for a renamed wrapper around a media processor handle.
package c2;

import v3.ProcessorHandle;

public final class ProcessorWrapper {
    public final ProcessorHandle handle;

    public ProcessorWrapper(ProcessorHandle handle) {
        this.handle = handle;
    }
}
