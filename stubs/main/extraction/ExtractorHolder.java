// Stand-in for a media SDK's holder of an extractor and its input.
package extraction;

public class ExtractorHolder {
    public Object extractor, input;
}
