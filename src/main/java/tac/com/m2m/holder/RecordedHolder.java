/*
 * RecyclerView view holder whose item carries two matching groups of views for recorded programs.
 * Each group has a container layout, a preview image, a channel logo, and name, time, date and
 * description text.
 */
package tac.com.m2m.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class RecordedHolder extends RecyclerView.ViewHolder {

    protected RecordedHolder(View itemView) {
        super(itemView);
    }

    /**
     * Outer layout of the item, separate from the two group containers.
     */
    @InjectView(R.id.main_layout)
    protected LinearLayout mLinearLayout;

    /**
     * First group container; the six views that follow belong to it.
     */
    @InjectView(R.id.ll_first_view)
    protected LinearLayout mMainLayoutFirstView;

    @InjectView(R.id.iv_recorded_preview)
    protected ImageView mRecordedPreview;

    @InjectView(R.id.iv_channel_logo)
    protected ImageView mChannelLogo;

    @InjectView(R.id.tv_program_name)
    protected MyriadProTextView mProgramName;

    @InjectView(R.id.tv_program_time)
    protected MyriadProTextView mProgramTime;

    @InjectView(R.id.tv_program_date)
    protected MyriadProTextView mProgramDate;

    @InjectView(R.id.tv_recorded_description)
    protected MyriadProTextView mProgramDescription;

    /**
     * Second group container, mirroring the first with the ids that end in _two.
     */
    @InjectView(R.id.ll_second_view)
    protected LinearLayout mMainLayoutSecondView;

    @InjectView(R.id.iv_recorded_preview_two)
    protected ImageView mRecordedPreviewTwo;

    @InjectView(R.id.iv_channel_logo_two)
    protected ImageView mChannelLogoTwo;

    @InjectView(R.id.tv_program_name_two)
    protected MyriadProTextView mProgramNameTwo;

    @InjectView(R.id.tv_program_time_two)
    protected MyriadProTextView mProgramTimeTwo;

    @InjectView(R.id.tv_program_date_two)
    protected MyriadProTextView mProgramDateTwo;

    @InjectView(R.id.tv_recorded_description_two)
    protected MyriadProTextView mProgramDescriptionTwo;


}
