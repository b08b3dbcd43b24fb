/*
 * Connects SettingsFragment to its layout for ButterKnife. bind looks up each required view by id
 * inside the fragment's root and casts it into the matching field. For clickable rows it also
 * attaches a debouncing listener that forwards clicks to the fragment's handler, and unbind nulls
 * the fields again. Thirteen fields are assigned and seven listeners installed, so the layout must
 * contain every id or binding fails.
 */
package com.jallerix.appmodsminecraft.utils.jallerix;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.customComponents.TextViewPlus;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so the anonymous listeners can capture it; source is the view given to
     * ButterKnife.bind, which SettingsFragment passes as its inflated root.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error message if the id is missing or the view has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.ll_share_state, "field 'llShare' and method 'onClickShare'");
        target.llShare = finder.castView(view, R.id.ll_share_state, "field 'llShare'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // share chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickShare(p0);
            }
        });
        // The delete-ads row follows the same find, cast and listen pattern and forwards to
        // onClickDeleteAdd.
        view = finder.findRequiredView(source, R.id.ll_delete_adds, "field 'llDeleteAds' and method 'onClickDeleteAdd'");
        target.llDeleteAds = finder.castView(view, R.id.ll_delete_adds, "field 'llDeleteAds'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickDeleteAdd(p0);
            }
        });
        // The feedback, full-version and more-apps rows repeat the pattern, each with its own
        // handler.
        view = finder.findRequiredView(source, R.id.ll_feedback_state, "field 'llFeedback' and method 'onClickFeedback'");
        target.llFeedback = finder.castView(view, R.id.ll_feedback_state, "field 'llFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFeedback(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fullversion, "field 'llFullversion' and method 'onClickFullVersion'");
        target.llFullversion = finder.castView(view, R.id.ll_fullversion, "field 'llFullversion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickFullVersion(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_more_apps, "field 'llMoreApps' and method 'onClickMoreApps'");
        target.llMoreApps = finder.castView(view, R.id.ll_more_apps, "field 'llMoreApps'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickMoreApps(p0);
            }
        });
        // From here to the privacy row the views are only stored in fields; they get no click
        // listener.
        view = finder.findRequiredView(source, R.id.btn_sound_state, "field 'btnSoundState'");
        target.btnSoundState = finder.castView(view, R.id.btn_sound_state, "field 'btnSoundState'");
        view = finder.findRequiredView(source, R.id.tv_sound, "field 'tvSoundState'");
        target.tvSoundState = finder.castView(view, R.id.tv_sound, "field 'tvSoundState'");
        view = finder.findRequiredView(source, R.id.tv_version_mode, "field 'tvVersionMode'");
        target.tvVersionMode = finder.castView(view, R.id.tv_version_mode, "field 'tvVersionMode'");
        view = finder.findRequiredView(source, R.id.tv_version_sub, "field 'tvVersionSub'");
        target.tvVersionSub = finder.castView(view, R.id.tv_version_sub, "field 'tvVersionSub'");
        view = finder.findRequiredView(source, R.id.tv_version_up, "field 'tvVersionUp'");
        target.tvVersionUp = finder.castView(view, R.id.tv_version_up, "field 'tvVersionUp'");
        view = finder.findRequiredView(source, R.id.btnDeletePubli, "field 'btnDeleteAdds'");
        target.btnDeleteAdds = finder.castView(view, R.id.btnDeletePubli, "field 'btnDeleteAdds'");
        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        // onClickPrivacy takes no parameter, so the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.ll_privacy, "field 'll_privacy' and method 'onClickPrivacy'");
        target.ll_privacy = finder.castView(view, R.id.ll_privacy, "field 'll_privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickPrivacy();
            }
        });
        // The sound row gets a listener but no field, which is why unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.ll_sound_state, "method 'onClickSound'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickSound(p0);
            }
        });
    }

    /**
     * Nulls the same thirteen fields that bind assigned; the click listeners stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.llShare = null;
        target.llDeleteAds = null;
        target.llFeedback = null;
        target.llFullversion = null;
        target.llMoreApps = null;
        target.btnSoundState = null;
        target.tvSoundState = null;
        target.tvVersionMode = null;
        target.tvVersionSub = null;
        target.tvVersionUp = null;
        target.btnDeleteAdds = null;
        target.coordinatorLayout = null;
        target.ll_privacy = null;
    }
}
