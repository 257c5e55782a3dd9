/*
 * Holds one compile-time constant, DEBUG, which is fixed at true.
 */
package com.selteza.app;

public final class BuildFlags {
    public static final boolean DEBUG = true;
}
