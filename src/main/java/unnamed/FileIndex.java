package unnamed;

import java.io.File;

/**
 * Maps a url to the file that caches it.
 */
public interface FileIndex {
    File get(String url);
}
