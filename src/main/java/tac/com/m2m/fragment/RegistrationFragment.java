/*
 * Finds the e-mail and password fields of fragment_registration and hands them, with a
 * RegistrationCallback for this fragment, to a CredentialsValidationListener on the register
 * button.
 */
package tac.com.m2m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.tv.R;

import tac.com.m2m.auth2.CredentialsValidationListener;

/**
 * Registration form: e-mail and password, sent to the users endpoint by its button.
 */
public class RegistrationFragment extends BaseFragment {
    public static final String TAG = RegistrationFragment.class.getSimpleName();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initContentView(inflater, view, savedInstanceState);
        EditText email = (EditText) view.findViewById(R.id.et_email);
        EditText password = (EditText) view.findViewById(R.id.et_password);
        // The fields are handed over rather than their text, since nothing is typed yet when the
        // view is built.
        view.findViewById(R.id.btn_register).setOnClickListener(
                new CredentialsValidationListener(email, password, new RegistrationCallback(this)));
    }
}
