/*
 * Checks that each id in the generated R class names a matching resource: it packages the app's
 * resources with aapt, dumps the resource table as text and searches it for every field's id, type
 * and name.
 */
package com.vt.queenmaker;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Packaging must succeed first, because the dump below reads target/app.ap_.
        assertTrue(new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.ap_").inheritIO().start().waitFor() == 0);
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start();
        // The "\\A" delimiter reads the whole stream as one token; dots become underscores so the
        // package and resource names match R's field names.
        String resources = new Scanner(dump.getInputStream()).useDelimiter("\\A").next().replace('.', '_');
        for (Class<?> type : R.class.getClasses())
            if (type != R.styleable.class)
                for (Field field : type.getFields()) {
                    // For example, id 0x7f020001 in drawable named icon gives "0x7f020001
                    // com_vt_queenmaker:drawable/icon:".
                    String resource = String.format("0x%08x com_vt_queenmaker:%s/%s:", field.getInt(null), type.getSimpleName(), field.getName());
                    assertTrue(resource, resources.contains(resource));
                }
    }
}
