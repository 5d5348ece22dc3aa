/*
 * Builds a CreatingPool over a SyncedPool of the requested size, taking new items from the given
 * Source, with one static PoolResetter shared by every pool created here.
 */
package app.resource;

import compat.SyncedPool;
import pooling.CreatingPool;
import resetting.PoolResetter;

public abstract class ResourceFactory {
    public static final PoolResetter resetter = new PoolResetter(2);

    public static CreatingPool create(int size, Source source) {
        return new CreatingPool(new SyncedPool(size), source, resetter);
    }
}
