/*
 * Caches compiled regular expressions by their source string in a bounded, synchronized LRU map.
 * compile looks a string up, compiles it on a miss and stores the result. Repeated strings then
 * reuse one Pattern object until it is evicted.
 */
package regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

    // Access-ordered map that drops the least recently used entry once the capacity is exceeded.
    private static class LruMap {

        private int capacity;
        private LinkedHashMap map;

        public LruMap(int capacity) {
            this.capacity = capacity;
            // The initial size is 134 for capacity 100, so 100 entries stay under the 0.75 load
            // factor (134 × 0.75 = 100.5). The true flag turns on access order, so each get moves
            // its entry to the end.
            map = new LinkedHashMap(((capacity * 4) / 3) + 1, 0.75F, true) {

                @Override
                protected boolean removeEldestEntry(
                        Map.Entry entry) {
                    // Runs after each put; once size reaches capacity + 1, the eldest entry is
                    // removed, so the map never holds more than capacity entries after a put
                    // returns.
                    return size() > LruMap.this.capacity;
                }

            };
        }

        public synchronized Object get(Object obj) {
            return map.get(obj);
        }

        public synchronized void put(Object obj, Object obj1) {
            map.put(obj, obj1);
        }
    }


    private LruMap cache;

    public PatternCache(int capacity) {
        cache = new LruMap(capacity);
    }

    public Pattern compile(String s) {

        Pattern pattern = (Pattern) cache.get(s);

        if (pattern == null) {
            // A malformed pattern throws PatternSyntaxException here, and nothing is cached for
            // it.
            pattern = Pattern.compile(s);

            cache.put(s, pattern);
        }

        return pattern;
    }

}
