/*
 * Stand-in for the desugar runtime that Android's build tools add to an app, which no registry
 * serves: only the member this app calls.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
