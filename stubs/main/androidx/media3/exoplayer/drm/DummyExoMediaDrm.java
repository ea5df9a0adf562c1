// Stand-in for media3's no-op DRM, used where no platform DRM is available.
package androidx.media3.exoplayer.drm;

public final class DummyExoMediaDrm implements ExoMediaDrm {
}
