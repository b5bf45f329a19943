package app.utils.common.image;

public class FileExtensions {

    /** The file name's extension with its dot (".jpg"), empty when it has none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // A dot in a folder name doesn't count: "a.b/c" gives "", "a/b.tar.gz" gives ".gz".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot);
    }
}
