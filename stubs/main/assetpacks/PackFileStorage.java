// Stand-in for Google Play's asset-pack library: where packs are served from and where they are installed.
package assetpacks;

import java.io.File;
import java.nio.file.Files;

public class PackFileStorage {
    private final File sourceRoot;
    private final File installRoot;

    public PackFileStorage(File sourceRoot, File installRoot) {
        this.sourceRoot = sourceRoot;
        this.installRoot = installRoot;
    }

    public File getSourceDirectory(String packName) {
        return new File(sourceRoot, packName);
    }

    public File getPackDirectory(String packName) {
        return new File(installRoot, packName);
    }

    public static long size(File file) {
        long size = file.length();
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    // A link is deleted, never followed.
    public static boolean deleteRecursively(File file) {
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // If any child could not be deleted, the directory is not empty, so its own delete fails
        // and false comes back.
        return file.delete();
    }
}
