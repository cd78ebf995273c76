/*
 * Empty package-private class with no fields or methods.
 */
package io.cynoto.ui.view;

class UnusedViewMarker {
}
