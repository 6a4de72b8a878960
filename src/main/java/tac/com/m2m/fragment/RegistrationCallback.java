/*
 * Retrofit JSON callback for a RegistrationFragment's account-creation request. Success hides
 * progress and shows a confirmation dialog. Failure hides progress and picks an error dialog from
 * the HTTP status. onComplete shows the progress indicator.
 */
package tac.com.m2m.fragment;

import android.util.Log;

import com.tac.m2m.tv.R;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.callback.JsonCallback;
import tac.com.m2m.dialog.OkDialog;

class RegistrationCallback extends JsonCallback {
    final RegistrationFragment fragment;

    RegistrationCallback(RegistrationFragment registrationFragment) {
        fragment = registrationFragment;
    }

    @Override
    public void success(JSONObject o, Response response) {
        onRegisterSuccess(o, response);
    }

    /**
     * Calls toString on object for the log before anything else, so object must be non-null here.
     */
    public void onRegisterSuccess(JSONObject object, Response response) {
        Log.d(RegistrationFragment.TAG, "onRequestSuccess " + object.toString());
        fragment.hideProgress();
        OkDialog.newInstance(fragment, fragment.getString(R.string.success),
                fragment.getString(R.string.account_created_success))
                .show(fragment.getFragmentManager(), "");
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d(RegistrationFragment.TAG, "onRequestError " + error.toString());
        fragment.hideProgress();
        // Network errors carry no response
        Response errorResponse = error.getResponse();
        // The status selects the message: 400 reports a missing email or password and 406 an
        // existing user. Anything else, including the -1 used when there is no response, gets the
        // generic error; for example, a 500 or a network failure both land in default.
        switch (errorResponse != null ? errorResponse.getStatus() : -1) {
            case 400:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error),
                        fragment.getString(R.string.error_missed_email_or_password))
                        .show(fragment.getFragmentManager(), "");
                break;
            case 406:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error),
                        fragment.getString(R.string.error_user_exists))
                        .show(fragment.getFragmentManager(), "");
                break;
            default:
                OkDialog.newInstance(fragment, fragment.getString(R.string.error),
                        fragment.getString(R.string.unexpected_error))
                        .show(fragment.getFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onComplete() {
        // Invoked through JsonCallback; here it only shows the fragment's progress indicator.
        fragment.showProgress();
    }
}
