package com.vallaria.mhdd;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Files the tests put on storage for the app to find. */
public final class TestFiles {
    /**
     * Holds static helpers only.
     */
    private TestFiles() {
    }

    /** a file of {@code size} zero bytes at {@code path} under {@code root}, with its folders */
    public static File make(File root, String path, long size) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // An existing file is cut or extended to size, without writing any data.
            r.setLength(size);
        }
        return f;
    }
}
