/*
 * Keeps several values per key in insertion order, backed by a LinkedHashMap from each key to an
 * ArrayList of its values. Map-style calls answer per key: get and remove yield the most recently
 * added value, and size counts keys. values and entrySet flatten every stored value into new
 * collections. put appends instead of replacing, and getAll exposes a key's whole list.
 */
package com.netflix.mediaclient.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ListMultiMap<K, V> implements MultiValueMap<K, V>
{
    /**
     * A key's list is created on its first put, and keys keep the order of their first insertion.
     */
    private LinkedHashMap<K, Collection<V>> backing;
    
    public ListMultiMap() {
        this.backing = new LinkedHashMap<K, Collection<V>>();
    }
    
    public ListMultiMap(final int initialCapacity) {
        this.backing = new LinkedHashMap<K, Collection<V>>(initialCapacity);
    }
    
    @Override
    public final Collection<V> getAll(final K k) {
        // Returns the stored list itself, so changes made through it alter the map; an unknown key
        // gives null.
        return this.backing.get(k);
    }
    
    public final void clear() {
        this.backing.clear();
    }
    
    public final boolean containsKey(final Object o) {
        return this.backing.containsKey(o);
    }
    
    public final boolean containsValue(final Object o) {
        final Iterator<K> iterator = this.backing.keySet().iterator();
        while (iterator.hasNext()) {
            final Collection<V> list = this.backing.get(iterator.next());
            if (list != null && list.contains(o)) {
                return true;
            }
        }
        return false;
    }
    
    public final Set<Map.Entry<K, V>> entrySet() {
        // Builds a new set with one entry per stored value, and equal key-value pairs collapse, so
        // putting "a"→1 twice yields one entry. setValue on these entries does not reach the map.
        final LinkedHashSet<Map.Entry<K, V>> set = new LinkedHashSet<Map.Entry<K, V>>();
        for (final Map.Entry<K, Collection<V>> entry : this.backing.entrySet()) {
            final Iterator<V> iterator2 = entry.getValue().iterator();
            while (iterator2.hasNext()) {
                set.add(new SimpleEntry<K, V>(entry.getKey(), iterator2.next()));
            }
        }
        return set;
    }
    
    public final V get(final Object o) {
        final Collection<V> list = this.backing.get(o);
        // Returns the newest value: after put("k",1) and put("k",2), get("k") gives 2.
        if (list != null && list.size() > 0) {
            final ArrayList list2 = (ArrayList)list;
            return (V)list2.get(list2.size() - 1);
        }
        return null;
    }
    
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }
    
    public final Set<K> keySet() {
        return this.backing.keySet();
    }
    
    public final V put(final K k, final V v) {
        Collection list;
        // Duplicates are kept, and the passed value is returned rather than any earlier one.
        if ((list = this.backing.get(k)) == null) {
            list = new ArrayList();
            this.backing.put(k, (Collection<V>)list);
        }
        list.add(v);
        return v;
    }
    
    public final void putAll(final Map<? extends K, ? extends V> map) {
        // A multi-value source hands over whole lists: existing keys gain all of its values, and
        // new keys take the source's list object as their own.
        if (map instanceof MultiValueMap) {
            final MultiValueMap<K, V> multiValueMap = (MultiValueMap<K, V>)(MultiValueMap<K, ?>)map;
            for (final K next : map.keySet()) {
                final Collection<V> all = multiValueMap.getAll(next);
                final Collection collection = this.backing.get(next);
                if (collection != null) {
                    collection.addAll((Collection<?>)all);
                }
                else {
                    this.backing.put(next, all);
                }
            }
        }
        else {
            // A plain map contributes one value per key, appended through put.
            for (final K i : map.keySet()) {
                this.put(i, (V)map.get(i));
            }
        }
    }
    
    public final V remove(final Object o) {
        // Drops every value for the key but returns only the last one added.
        final Collection<V> list = this.backing.remove(o);
        if (list != null && list.size() > 0) {
            final ArrayList list2 = (ArrayList)list;
            return (V)list2.get(list2.size() - 1);
        }
        return null;
    }
    
    public final int size() {
        // Counts keys, not values, so "k"→[1,2,3] counts as 1.
        return this.backing.size();
    }
    
    public final Collection<V> values() {
        // Copies all values into a new list, with keys in insertion order and each key's values in
        // the order they were added.
        final ArrayList<V> list = new ArrayList<V>();
        final Iterator<Map.Entry<K, Collection<V>>> iterator = this.backing.entrySet().iterator();
        while (iterator.hasNext()) {
            final Iterator<V> iterator2 = iterator.next().getValue().iterator();
            while (iterator2.hasNext()) {
                list.add(iterator2.next());
            }
        }
        return list;
    }
    
    /**
     * Key-value pair for the flattened view built by entrySet. Equality and hashing depend on both
     * the key and the value.
     */
    static class SimpleEntry<K, V> implements Map.Entry<K, V>
    {
        private K key;
        private V value;
        
        public SimpleEntry(final K key, final V value) {
            this.key = key;
            this.value = value;
        }
        
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact same class, so another Map.Entry type holding the same pair is
            // never equal.
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final SimpleEntry simpleEntry = (SimpleEntry)o;
            final K key = this.key;
            if (key != null) {
                if (!key.equals(simpleEntry.key)) {
                    return false;
                }
            }
            else if (simpleEntry.key != null) {
                return false;
            }
            final V value = this.value;
            final Object value2 = simpleEntry.value;
            boolean b;
            if (value != null) {
                b = value.equals(value2);
            }
            else {
                b = (value2 == null);
            }
            return b;
        }
        
        @Override
        public K getKey() {
            return this.key;
        }
        
        @Override
        public V getValue() {
            return this.value;
        }
        
        @Override
        public int hashCode() {
            final K key = this.key;
            int hashCode = 0;
            int hashCode2;
            if (key != null) {
                hashCode2 = this.key.hashCode();
            }
            else {
                hashCode2 = 0;
            }
            // Hash is keyHash*31 + valueHash, with null counted as 0; for example, hashes 2 and 3
            // give 65.
            final int n = hashCode2 * 31;
            if (this.value != null) {
                hashCode = this.value.hashCode();
            }
            return n + hashCode;
        }
        
        @Override
        public V setValue(final V value) {
            // Returns the new value, not the old one.
            this.value = value;
            return this.value;
        }
    }
}
