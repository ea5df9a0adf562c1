// Stand-in for the bid SDK's payload listener.
package listener;

public interface DefaultPayloadListener {
    void onPayload(String payload);
}
