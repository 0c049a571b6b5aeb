/*
 * Takes an int code and a message; PagedPresenter passes -1 for every failure.
 */
package com.valretix.common.callback;

public interface ErrorView {
    void showError(final int code, final String error);
}
