/*
 * Shows an untitled update prompt. Its OK button starts an ApkInstallTask for the application
 * passed in the intent extra "application". Its later button just closes the screen.
 */
package tac.com.m2m.updater.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.updater.model.ApplicationJSON;
import tracker.ActivityTracker;

public class UpdateDialogActivity extends AppCompatActivity {
    /**
     * ApkInstallTask also logs under this tag.
     */
    public static final String TAG = UpdateDialogActivity.class.getName();

    @InjectView(R.id.btn_ok)
    protected Button mOk;
    @InjectView(R.id.btn_later)
    protected Button mCancel;
    ApplicationJSON appInfo;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityTracker.onActivityCreated(this);
        setContentView(R.layout.fragment_update);
        // Must come after setContentView so the buttons exist to bind. The listeners below need
        // them bound.
        ButterKnife.inject(this);
        appInfo = getIntent().getParcelableExtra("application");
        mOk.setOnClickListener(new UpdateOkListener(this));
        mCancel.setOnClickListener(new CancelListener(this));
    }

    @Override protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Because appInfo is replaced on each new intent, OK installs from the latest intent's
        // URL.
        appInfo = intent.getParcelableExtra("application");
    }
}
