/*
 * Guards against use after release: checkNotReleased throws IllegalStateException once the
 * volatile released flag is set.
 */
package app.resource;

public final class ReleaseGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
