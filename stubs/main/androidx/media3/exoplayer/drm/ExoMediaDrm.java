// Stand-in for media3's DRM wrapper and the provider that acquires one for a scheme.
package androidx.media3.exoplayer.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    interface Provider {
        ExoMediaDrm acquireExoMediaDrm(UUID uuid);
    }
}
