// Stand-in for a renamed media buffer allocator.
package ie;

public final class BufferAllocator {
    public BufferAllocator(int count) {
    }
}
