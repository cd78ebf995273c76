/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.bestvplayerdemo;

public final class EmptyHolder {
}
