/*
 * Binds RecordedHolder's fields to views found in source. First comes the outer main_layout, then
 * two parallel groups, each made of a container layout, a preview image, a channel logo, and name,
 * time, date and description text views. Each lookup uses findRequiredView, which fails with the
 * quoted field name in its message when the id is missing, so the layout must contain all fifteen
 * ids. reset nulls the same fifteen fields so the holder no longer references those views.
 */
package tac.com.m2m.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class RecordedHolder$$ViewInjector {
    /**
     * One local view is reused for each lookup and then cast to the field's type, so a view of a
     * different class fails at that cast.
     */
    public static void inject(ButterKnife.Finder finder, final RecordedHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mLinearLayout'");
        target.mLinearLayout = (LinearLayout) view;
        // First group: the ll_first_view container and the six views that follow it.
        view = finder.findRequiredView(source, R.id.ll_first_view, "field 'mMainLayoutFirstView'");
        target.mMainLayoutFirstView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_recorded_preview, "field 'mRecordedPreview'");
        target.mRecordedPreview = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_channel_logo, "field 'mChannelLogo'");
        target.mChannelLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramName'");
        target.mProgramName = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_program_time, "field 'mProgramTime'");
        target.mProgramTime = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_program_date, "field 'mProgramDate'");
        target.mProgramDate = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_recorded_description, "field 'mProgramDescription'");
        target.mProgramDescription = (MyriadProTextView) view;
        // Second group, mirroring the first with the ids that end in _two.
        view = finder.findRequiredView(source, R.id.ll_second_view, "field 'mMainLayoutSecondView'");
        target.mMainLayoutSecondView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_recorded_preview_two, "field 'mRecordedPreviewTwo'");
        target.mRecordedPreviewTwo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_channel_logo_two, "field 'mChannelLogoTwo'");
        target.mChannelLogoTwo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_program_name_two, "field 'mProgramNameTwo'");
        target.mProgramNameTwo = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_program_time_two, "field 'mProgramTimeTwo'");
        target.mProgramTimeTwo = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_program_date_two, "field 'mProgramDateTwo'");
        target.mProgramDateTwo = (MyriadProTextView) view;
        view = finder.findRequiredView(source, R.id.tv_recorded_description_two, "field 'mProgramDescriptionTwo'");
        target.mProgramDescriptionTwo = (MyriadProTextView) view;
    }

    /**
     * Clears every field that inject sets, in the same order, so the holder holds no view
     * references afterwards.
     */
    public static void reset(RecordedHolder target) {
        target.mLinearLayout = null;
        target.mMainLayoutFirstView = null;
        target.mRecordedPreview = null;
        target.mChannelLogo = null;
        target.mProgramName = null;
        target.mProgramTime = null;
        target.mProgramDate = null;
        target.mProgramDescription = null;
        target.mMainLayoutSecondView = null;
        target.mRecordedPreviewTwo = null;
        target.mChannelLogoTwo = null;
        target.mProgramNameTwo = null;
        target.mProgramTimeTwo = null;
        target.mProgramDateTwo = null;
        target.mProgramDescriptionTwo = null;
    }
}
