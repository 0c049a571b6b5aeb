/*
 * Lets a view hand out its Android Context; PageView inherits this.
 */
package com.valretix.common.callback;

import android.content.Context;

public interface ContextProvider {
    Context getBaseContext();
}
