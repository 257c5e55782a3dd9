/*
 * Orders string map entries by key alone with String.compareTo, so the order follows character
 * codes: "10" sorts before "9".
 */
package com.selteza.app.activities;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
    final DiscoverSongActivity activity;

    EntryKeyComparator(DiscoverSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Map.Entry<String, String> object1, Map.Entry<String, String> object2) {
        // A null key throws NullPointerException.
        return object1.getKey().compareTo(object2.getKey());
    }
}
