/*
 * Connects DetailFavFragment's annotated view fields and click handlers to views found under a
 * source view, and clears those fields again on unbind. bind looks up each id as a required view
 * and casts it to the field's type. For the clickable views it also attaches a debouncing listener
 * that forwards to the matching fragment method. The install-addon button gets only a listener and
 * no field, so unbind has nothing to clear for it.
 */
package com.jallerix.appmodsminecraft.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerix.appmodsminecraft.R;

public class DetailFavFragment$$ViewBinder<T extends com.jallerix.appmodsminecraft.fragment.DetailFavFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and the quoted text names the field in
		// that failure message.
		view = finder.findRequiredView(source, R.id.img_main, "field 'imgMain'");
		target.imgMain = finder.castView(view, R.id.img_main, "field 'imgMain'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'txtName'");
		target.txtName = finder.castView(view, R.id.tv_name, "field 'txtName'");
		view = finder.findRequiredView(source, R.id.txt_description, "field 'txtDescription'");
		target.txtDescription = finder.castView(view, R.id.txt_description, "field 'txtDescription'");
		view = finder.findRequiredView(source, R.id.btn_install_map, "field 'btnInstallMap' and method 'clickInstallMap'");
		target.btnInstallMap = finder.castView(view, R.id.btn_install_map, "field 'btnInstallMap'");
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
		// fast double tap reaches clickInstallMap once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickInstallMap(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btnDeletePubli, "field 'btnDeletePubli' and method 'onClickDeleteAdd'");
		target.btnDeletePubli = finder.castView(view, R.id.btnDeletePubli, "field 'btnDeletePubli'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickDeleteAdd(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
		target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
		view = finder.findRequiredView(source, R.id.iv_fav_check, "field 'iBtnFavAdd' and method 'onClickFavAdd'");
		target.iBtnFavAdd = finder.castView(view, R.id.iv_fav_check, "field 'iBtnFavAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickFavAdd(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_premium_check, "field 'iBtnPremiumAdd'");
		target.iBtnPremiumAdd = finder.castView(view, R.id.iv_premium_check, "field 'iBtnPremiumAdd'");
		view = finder.findRequiredView(source, R.id.btn_install_addon, "method 'clickInstallAddon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickInstallAddon(p0);
			}
		});
	}

	/**
	 * Nulls only the field references that bind set; the listeners stay attached to the views
	 * themselves.
	 */
	@Override public void unbind(T target) {
		target.imgMain = null;
		target.txtName = null;
		target.txtDescription = null;
		target.btnInstallMap = null;
		target.btnDeletePubli = null;
		target.coordinatorLayout = null;
		target.iBtnFavAdd = null;
		target.iBtnPremiumAdd = null;
	}
}
