/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package io.cynoto.util;

class EmptyHolder {
}
