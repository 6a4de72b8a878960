/*
 * Static checks for form input: validateEmail marks an empty EditText with a string-resource error
 * and returns false, while two deprecated helpers return a fixed message for null or empty text
 * and null otherwise.
 */
package tac.com.m2m.controller;

import android.text.TextUtils;
import android.widget.EditText;

import com.tac.m2m.tv.R;

public class FormValidator {


    @Deprecated
    public static String emptyFieldMessage(String field) {
        if (TextUtils.isEmpty(field))
            return "Field is empty!";

        return null;
    }


    public static boolean validateEmail(EditText field){
        boolean res = true;

        // Only emptiness is tested, so any non-empty text passes, and this method never clears an
        // error set earlier.
        if (TextUtils.isEmpty(field.getText().toString())) {
            field.setError(field.getResources().getString(R.string.empty_email));
            res = false;
        }
        return res;
    }

    @Deprecated
    public static String fieldEmptyMessage(String field) {
        if (TextUtils.isEmpty(field))
            return "Field is empty!";

        return null;
    }
}
