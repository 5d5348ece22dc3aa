/*
 * Supplies an Object through its single get method.
 */
package app.resource;

public interface Source {
    Object get();
}
