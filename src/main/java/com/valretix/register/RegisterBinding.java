/*
 * Hand-written ViewDataBinding for the sign-up layout. The constructor looks up each form view by
 * id once, and callers then read the public fields directly, attach the sign-up click listener and
 * store the bean. Every binding hook is a no-op, so nothing is pushed into the views
 * automatically, and setting the bean changes no field.
 */
package com.valretix.register;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.base.bean.RegisterPostBean;

/**
 * Binding of activity_sign_up: its form fields, the sign-up button's listener and the bean the
 * form fills.
 */
public class RegisterBinding extends ViewDataBinding {

    public final EditText nameEditText;
    public final EditText phoneEditText;
    public final EditText passwordEditText;
    public final EditText occupationEditText;
    public final TextView enterpriseEditText;
    private final View signUpView;
    /**
     * Stored only: executeBindings does nothing with it.
     */
    private RegisterPostBean postBean;

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        nameEditText = (EditText) root.findViewById(R.id.nameEditText);
        phoneEditText = (EditText) root.findViewById(R.id.phoneEditText);
        passwordEditText = (EditText) root.findViewById(R.id.passwordEditText);
        occupationEditText = (EditText) root.findViewById(R.id.occupationEditText);
        enterpriseEditText = (TextView) root.findViewById(R.id.enterpriseEditText);
        signUpView = root.findViewById(R.id.signUpView);
    }

    public void setClickListener(View.OnClickListener listener) {
        // signUpView comes from an unchecked lookup, so the layout must contain that id before a
        // listener is set.
        signUpView.setOnClickListener(listener);
    }

    public void setPostBean(RegisterPostBean postBean) {
        this.postBean = postBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
