// Stand-in for media3's DRM over the platform MediaDrm.
package androidx.media3.exoplayer.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    private final MediaDrm mediaDrm;

    public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        mediaDrm = new MediaDrm(uuid);
    }
}
