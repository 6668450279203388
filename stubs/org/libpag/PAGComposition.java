// Stand-in for libpag's org.libpag.PAGComposition (Tencent libpag; native-only, cannot load on the JVM):
// the content a PAGView plays. Only the type is used.
package org.libpag;

public class PAGComposition {
    PAGComposition() {
    }
}
