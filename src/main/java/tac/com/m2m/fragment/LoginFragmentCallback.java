/*
 * Maps account lookup results to a LoginFragment's progress indicator: a found account shows
 * progress and a missing one hides it.
 */
package tac.com.m2m.fragment;

import tac.com.m2m.callback.AccountListener;

class LoginFragmentCallback implements AccountListener {
    final LoginFragment fragment;

    LoginFragmentCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onAccountFound() {
        fragment.showProgress();
    }

    @Override
    public void onAccountMissing() {
        fragment.hideProgress();
    }
}
