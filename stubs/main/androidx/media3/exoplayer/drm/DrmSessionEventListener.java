// Stand-in for media3's DRM session listener and the dispatcher that tells each one of an event.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    void onDrmEvent();

    class EventDispatcher {
        private final DrmSessionEventListener[] listeners;

        public EventDispatcher(DrmSessionEventListener... listeners) {
            this.listeners = listeners;
        }

        public void b() {
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmEvent();
            }
        }
    }
}
