/*
 * Runs a four-page study walkthrough in a ViewPager. onCreate inflates the pages, hands them to
 * the adapter and attaches a page-change listener built with this activity, and that listener can
 * read and write the current page through the static accessors at the end. Resume and pause are
 * reported to EventLogger, but the pause report depends on trackingEnabled. The back key is
 * offered to XDAPI on both key down and key up before normal handling runs.
 */
package com.talnero.showme.study;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.niyan.wocai121.R;
import com.talnero.showme.ActivityTracker;
import com.talnero.showme.BaseActivity2;
import com.talnero.showme.EventLogger;
import com.talnero.showme.StudyPageChangeListener;
import com.talnero.showme.StudyPagerAdapter;
import com.xdad.XDAPI;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseActivity2 {
	/**
	 * Both arrays hold four entries in page order, the same count as the pages added in onCreate.
	 * They are public static so that other code can index them by page position.
	 */
	public static final int[] pageIds = new int[] { R.id.select_pager1,
			R.id.select_pager2, R.id.select_pager3, R.id.select_pager4 };
	public static final int[] stepTextIds = new int[] {
			R.string.anyshare_play_study_step1,
			R.string.anyshare_play_study_step2,
			R.string.anyshare_play_study_step3,
			R.string.anyshare_play_study_step4 };
	/**
	 * Starts true. Only onInternalNavigate and onBackClick write it, and both set it to false, so
	 * once cleared it stays cleared for the life of this instance.
	 */
	private boolean trackingEnabled = true;
	private int currentPage = 0;
	/**
	 * Built during field initialisation, so it already exists when onCreate attaches it to the
	 * pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new StudyPageChangeListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anyshare_play_study);
		ViewPager vp = (ViewPager) findViewById(R.id.view_pager);
		List<View> views = new ArrayList<View>();
		StudyPagerAdapter studyPagerAdapter = new StudyPagerAdapter(views);
		// 将要分页显示的View装入数组中
		View page1 = View.inflate(this, R.layout.anyshare_play_study_pager1, null);
		View page2 = View.inflate(this, R.layout.anyshare_play_study_pager2, null);
		View page3 = View.inflate(this, R.layout.anyshare_play_study_pager3, null);
		View page4 = View.inflate(this, R.layout.anyshare_play_study_pager4, null);
		views.add(page1);
		views.add(page2);
		views.add(page3);
		views.add(page4);
		vp.setAdapter(studyPagerAdapter);
		vp.setOnPageChangeListener(pageChangeListener);

		ActivityTracker.track(this, 0);
	}

	@Override
	public void onReady() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventLogger.onPageResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Once onInternalNavigate or onBackClick clears the flag, EventLogger.onPagePause is skipped.
		// EventLogger.onPageResume still runs on every resume.
		if (trackingEnabled) {
			EventLogger.onPagePause();
		}
	}

	@Override
	public void onInternalNavigate() {
		trackingEnabled = false;
	}

	@Override
	public boolean onBackClick() {
		trackingEnabled = false;
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		onFinishTransition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key down asks XDAPI.inspect and key up asks XDAPI.onBackPress, each on its own. One back
		// press can therefore be consumed on key down but passed on at key up, or the other way
		// round.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && XDAPI.inspect()) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && XDAPI.onBackPress()) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	public static int getCurrentPage(StudyActivity instance) {
		return instance.currentPage;
	}

	/**
	 * Returns the position it stored, so setCurrentPage(activity, 2) yields 2.
	 */
	public static int setCurrentPage(StudyActivity instance, int position) {
		return instance.currentPage = position;
	}
}
