// Stand-in for media3's DRM session manager: a reference to a session that can be released.
package androidx.media3.exoplayer.drm;

public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();
    }
}
