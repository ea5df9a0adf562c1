// Stand-in for media3's bitmap loader over a data source.
package androidx.media3.datasource;

public final class DataSourceBitmapLoader {
    public static int a;
}
