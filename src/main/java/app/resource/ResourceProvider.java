/*
 * Supplies a ReleaseGuard through its single acquire method.
 */
package app.resource;

public interface ResourceProvider {
    ReleaseGuard acquire();
}
