// Stand-in for a media SDK's media extractor.
package shared;

public interface Extractor {
    void release();
}
