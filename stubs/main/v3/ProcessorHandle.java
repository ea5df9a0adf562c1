// Stand-in for a renamed media processor handle.
package v3;

public interface ProcessorHandle {
}
