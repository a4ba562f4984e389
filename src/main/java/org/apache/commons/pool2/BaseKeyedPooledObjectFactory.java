package org.apache.commons.pool2;

/**
 * Keyed factory base whose lifecycle hooks do nothing and whose validation always passes.
 * Subclasses only supply create and wrap.
 */
public abstract class BaseKeyedPooledObjectFactory<K, V> implements KeyedPooledObjectFactory<K, V> {

    @Override
    public void activateObject(final K key, final PooledObject<V> p)
            throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public void destroyObject(final K key, final PooledObject<V> p)
            throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public PooledObject<V> makeObject(final K key) throws Exception {
        // Any exception from create propagates to the pool, and wrap is not called.
        return wrap(create(key));
    }

    @Override
    public void passivateObject(final K key, final PooledObject<V> p)
            throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public boolean validateObject(final K key, final PooledObject<V> p) {
        // The default implementation always validates.
        return true;
    }

    /**
     * Builds a new instance for the given key.
     */
    public abstract V create(K key) throws Exception;

    /**
     * Wraps an instance so the pool can track its state.
     */
    public abstract PooledObject<V> wrap(V value);
}
