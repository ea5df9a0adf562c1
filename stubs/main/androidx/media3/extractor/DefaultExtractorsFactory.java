// Stand-in for media3's extractors factory: how it loads an extension.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DefaultExtractorsFactory {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException;
        }
    }
}
