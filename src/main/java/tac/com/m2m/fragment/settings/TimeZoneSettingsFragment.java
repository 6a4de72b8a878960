/*
 * Date and time settings screen. It shows the current time and date, refreshed by a one-minute
 * timer while resumed, and lists time zones with the current default preselected. It also opens
 * the date and time dialogs. A dialog result comes back through onActivityResult, is formatted
 * with dateTimeFormat and is handed to a SystemTimeThread. The timer stops on pause and before
 * either dialog opens, and onResume starts it again.
 */
package tac.com.m2m.fragment.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import tac.com.m2m.App;
import tac.com.m2m.adapter.SimpleItemAdapter;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.helper.SystemTimeThread;
import tac.com.m2m.helper.TimeZoneList;

public class TimeZoneSettingsFragment extends BaseFragment {
    private Timer timer;
    private DateFormat dateFormat;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Four-digit year, month and day, a dot, then 24-hour hours, minutes and seconds. The format
     * is static, so its time zone is shared by all instances.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat( "yyyyMMdd.HHmmss" );

    SimpleItemAdapter<String> zoneAdapter;
    /**
     * Index of the default zone in the adapter; it stays 0 when the default is not listed.
     */
    int selectedZoneIndex = 0;

    @InjectView(R.id.date_time_time_zone_spinner) protected Spinner mSpinner;
    @InjectView(R.id.date_time_time_edit_text) protected TextView mTime;
    @InjectView(R.id.date_time_date_edit_text) protected TextView mDate;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_date_time_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This timer is cancelled and replaced by a new one in startTimer during onResume.
        timer = new Timer();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateClock();
        startTimer();

        // zoneAdapter is null until initContentView has run. Selecting again picks up a default
        // zone that changed while the screen was paused.
        if (zoneAdapter != null) {
            selectCurrentZone();
        }
    }

    final void startTimer() {
        // Any running timer is cancelled first, so repeated resumes never leave two timers
        // scheduled.
        stopTimer();
        timer = new Timer();
        // The period is 1000 * 60 * 1 = 60,000 ms, so the task runs once a minute, with the first
        // run immediate.
        timer.scheduleAtFixedRate(new TimeZoneUpdateTask(this), 0, 1000 * 60 * 1);
    }

    @Override
    public void onPause() {
        super.onPause();

        stopTimer();
    }

    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks, and nulling the field makes later calls skip this
            // block.
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Takes the date format the system has chosen for the app context.
        dateFormat = android.text.format.DateFormat.
                getDateFormat(getActivity().getApplicationContext());

        view.setOnFocusChangeListener(new TimeZoneFocusListener(this));

        mTime.setOnClickListener(new TimeClickListener(this));
        mDate.setOnClickListener(new DateClickListener(this));

        TimeZoneList zoneList = new TimeZoneList();
        zoneAdapter = new TimeZoneAdapter(this, getActivity(), zoneList.getTimeZones());

        zoneAdapter.setDropDownViewResource(R.layout.spinner_tv_item);
        mSpinner.setAdapter(zoneAdapter);
        selectCurrentZone();

        mSpinner.setOnItemSelectedListener(new TimeZoneItemSelectionListener(this));
    }

    private void selectCurrentZone() {
        for (int i = 0; i < zoneAdapter.getCount(); i++) {
            // The first entry equal to the default zone's ID wins. With no match, neither the
            // spinner nor selectedZoneIndex changes.
            if (zoneAdapter.getItem(i).equals(TimeZone.getDefault().getID())) {
                mSpinner.setSelection(i);
                selectedZoneIndex = i;
                break;
            }
        }
    }

    /**
     * The default zone is applied again on every call, so a zone change shows at the next refresh.
     * The method is synchronized on this fragment so concurrent callers do not interleave.
     */
    final synchronized void updateClock() {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = TimeZone.getDefault();
        timeFormat.setTimeZone(tz);
        dateFormat.setTimeZone(tz);
        // dateTimeFormat gets the same zone, so dialog results are later formatted in local time.
        dateTimeFormat.setTimeZone(tz);

        mTime.setText(timeFormat.format(cal.getTime()));
        mDate.setText(dateFormat.format(cal.getTime()));
    }

    void setSystemTimeZone(String zone) {
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.
                ALARM_SERVICE);
        // AlarmManager.setTimeZone changes the device's zone and needs the SET_TIME_ZONE
        // permission.
        alarmManager.setTimeZone(zone);
    }

    @Override
    public void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
        if ( resultCode == Activity.RESULT_OK ) {
            Long ts = null;
            // Code 0 comes from the date dialog and code 1 from the time dialog. A missing extra
            // falls back to the current time.
            if ( requestCode == 0 ) {
                ts = data.getLongExtra( "CustomDateDialog.ExtraDate", new Date().getTime() );
            } else if ( requestCode == 1 ) {
                ts = data.getLongExtra( "CustomDateTimeDialog.ExtraTime", new Date().getTime() );
            }

            String linuxDate = dateTimeFormat.format( ts );
            Log.d( TAG, "Linux date : " + linuxDate );

            // A Handler made with no arguments binds to the calling thread's Looper, here the main
            // thread, for whatever is posted through it.
            final SystemTimeThread setSystemDateTimeThread = new SystemTimeThread( linuxDate,
                    new Handler() );
            setSystemDateTimeThread.setCallback( new DateChangeListener( this ) );
            setSystemDateTimeThread.start();
        }
    }
}
