package app.again.android.libs.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JavaUtils {

    private static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * Convenience method
     * @param unsortMap Map to sort
     * @return The map sorted by values
     */
    public static Map<String, String> sortByComparator(Map<String, String> unsortMap) {

        // Convert Map to List
        final List<Map.Entry<String, String>> list =
                new LinkedList<Map.Entry<String, String>>(unsortMap.entrySet());

        // Sort list with comparator, to compare the Map values
        Collections.sort(list, (o1, o2) -> (o1.getValue()).compareTo(o2.getValue()));

        // Convert sorted map back to a Map
        final Map<String, String> sortedMap = new LinkedHashMap<String, String>();
        for (final Iterator<Map.Entry<String, String>> it = list.iterator(); it.hasNext();) {
            final Map.Entry<String, String> entry = it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * Copies the content of the input into output
     * @return the number of bytes copied
     * @throws IOException in case of exception during reading or writing
     */
    public static int copy(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        final byte [] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n;
        // read returns -1 only at end of stream. Neither stream is closed here, so the caller owns
        // them.
        while (-1 != (n = inputStream.read(buffer))) {
            outputStream.write(buffer, 0, n);
            // The count is an int, so copies over about 2 GB overflow it.
            count += n;
        }
        return count;
    }
}
