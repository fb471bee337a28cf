/*
 * Holds a mutable key and value pair that passes the base entity check only when a key is set.
 */
package app.model;

import app.base.BaseEntity;

public class KeyValuePair<K, V> extends BaseEntity {
    private static final long serialVersionUID = 1;
    public K key;
    public V value;

    /**
     * Chains through the one-argument constructor, so both key and value start null and isCorrect
     * fails until setKey gives a non-null key.
     */
    public KeyValuePair() {
        this(null);
    }

    public KeyValuePair(K key) {
        this(key, null);
    }

    public KeyValuePair(K k, V v) {
        this.key = k;
        this.value = v;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    /**
     * Only the key is tested, so a pair with a null value still counts as correct.
     */
    @Override
    public boolean isCorrect() {
        return this.key != null;
    }

    public void setKey(K k) {
        this.key = k;
    }

    public void setValue(V v) {
        this.value = v;
    }

}
