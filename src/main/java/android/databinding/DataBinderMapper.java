package android.databinding;

import android.view.View;

import com.valretix.R;
import com.valretix.register.RegisterBinding;

/**
 * What the data-binding compiler would generate for this app: maps its one bound layout to its
 * binding class.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_sign_up) {
            return new RegisterBinding(bindingComponent, view);
        }
        return null;
    }
}
