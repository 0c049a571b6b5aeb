/*
 * Paired start and stop hooks taking no arguments.
 */
package com.valretix.common.presenter;

public interface Lifecycle {

    void onStart();

    void onStop();
}
