package unnamed;

import java.io.File;

public final class FileFinder {

    /**
     * 查找一个存在的文件
     *
     * @param url       url地址
     * @param fileIndex 文件索引
     * @return 文件或者null
     */
    public static File findExistingFile(String url, FileIndex fileIndex) {
        File file = fileIndex.get(url);
        if ((file == null) || !file.exists()) {
            return null;
        }
        return file;
    }
}
