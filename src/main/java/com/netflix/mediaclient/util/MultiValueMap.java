/*
 * A map that keeps several values per key; getAll gives all of a key's values.
 */
package com.netflix.mediaclient.util;

import java.util.Collection;
import java.util.Map;

public interface MultiValueMap<K, V> extends Map<K, V> {
    Collection<V> getAll(K key);
}
