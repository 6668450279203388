// Stand-in for libpag's org.libpag.PAGFile (Tencent libpag; native-only, cannot load on the JVM):
// Load reads the whole asset and gives null when it is absent or unreadable, as libpag does.
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // Bytes unparsed here; libpag returns null for non-PAG data.
            return new PAGFile(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
