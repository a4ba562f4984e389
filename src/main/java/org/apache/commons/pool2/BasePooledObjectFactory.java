package org.apache.commons.pool2;

/**
 * Factory base whose lifecycle hooks do nothing and whose validation always passes. Subclasses
 * only supply create and wrap.
 */
public abstract class BasePooledObjectFactory<T> implements PooledObjectFactory<T> {

    @Override
    public void activateObject(final PooledObject<T> p) throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public void destroyObject(final PooledObject<T> p) throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public PooledObject<T> makeObject() throws Exception {
        // Any exception from create propagates to the pool, and wrap is not called.
        return wrap(create());
    }

    @Override
    public void passivateObject(final PooledObject<T> p) throws Exception {
        // The default implementation is a no-op.
    }

    @Override
    public boolean validateObject(final PooledObject<T> p) {
        // The default implementation always validates.
        return true;
    }

    /**
     * Builds a new instance for the pool.
     */
    public abstract T create() throws Exception;

    /**
     * Wraps an instance so the pool can track its state.
     */
    public abstract PooledObject<T> wrap(T value);
}
