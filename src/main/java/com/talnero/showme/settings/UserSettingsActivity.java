/*
 * Settings screen showing the app version, push and sound switches, a display-duration SeekBar and
 * a contact section. initViews fills each control from DisplayInfo before attaching its listener,
 * so initial values do not trigger the listeners. Three mark layouts under the bar are resized to
 * the thumb image's width. trackingEnabled lets onPause log a page pause to EventLogger. It is
 * cleared when the user leaves through back or internal navigation, which suppresses that log.
 */
package com.talnero.showme.settings;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.niyan.wocai121.R;
import com.talnero.showme.SwitchListener;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.LocaleHelper;
import com.talnero.showme.BaseSubActivity;
import com.talnero.showme.DurationSeekListener;
import com.talnero.showme.PushSwitchListener;
import com.talnero.showme.SoundSwitchListener;
import com.talnero.showme.widget.SlipButton;
import com.talnero.showme.EventLogger;
import com.talnero.showme.DisplayInfo;
import com.xdad.XDAPI;

/**
 * 用户设置页
 */
public class UserSettingsActivity extends BaseSubActivity {
    /**
     * The three marks are resized to the thumb width in initViews. This only happens when that
     * width can be found.
     */
    private LinearLayout markLeft;
    private LinearLayout markCenter;
    private LinearLayout markRight;

    /**
     * 显隐push开关
     */
    private SlipButton pushSwitch;
    /**
     * 声音开关
     */
    private SlipButton soundSwitch;
    /**
     * 停留时间设置
     */
    private SeekBar durationSeekBar;
    /**
     * 版本号
     */
    private TextView versionText;
    /**
     * Cleared by onInternalNavigate and onBackClick. Nothing in this class sets it back to true,
     * so once cleared, later pauses of this instance log nothing.
     */
    private boolean trackingEnabled = true;
    /**
     * Each listener is built with a reference to this activity. It reaches the switches through
     * the static getters below.
     */
    private SeekBar.OnSeekBarChangeListener durationChangeListener = new DurationSeekListener(this);
    private SwitchListener pushSwitchListener = new PushSwitchListener(this);
    private SwitchListener soundSwitchListener = new SoundSwitchListener(this);

    public static SlipButton getPushSwitch(UserSettingsActivity activity){
        return activity.pushSwitch;
    }
    public static  SlipButton getSoundSwitch(UserSettingsActivity activity){
        return activity.soundSwitch;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anyshare_play_setting);
		initViews();
	}
    /**
     * This screen has no work to do once BaseSubActivity reports ready.
     */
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
        if (trackingEnabled) {
            EventLogger.onPagePause();
        }
    }
	@Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the transition is applied once finishing has been requested.
        onFinishTransition();
    }
	
	@Override
    public void onInternalNavigate() {
        trackingEnabled = false;
    }
	
	@Override
    public boolean onBackClick() {
        trackingEnabled = false;
        // The flag is cleared before returning false. How BaseSubActivity treats false decides the
        // rest of the back handling.
        return false;
    }

    /**
     * 获取视图，并添加监听器
     */
    private void initViews() {
        versionText = (TextView) findViewById(R.id.settings_version);
        String appVersionName = DeviceUtils.getVersionName(
                getApplicationContext(), getPackageName());
        // The version name is inserted into the format string resource.
        versionText.setText(getString(R.string.anyshare_user_setting_version,
                appVersionName));
        pushSwitch = (SlipButton) this.findViewById(R.id.settings_confirm_push_button);
        // Checked state is set before the listener is attached, so loading the stored value fires
        // no switch event.
        pushSwitch.setChecked(DisplayInfo.isPushEnabled(this));
        pushSwitch.setOnSwitchListener(this.pushSwitchListener);

        soundSwitch = (SlipButton) this.findViewById(R.id.settings_confirm_sound_button);
        soundSwitch.setChecked(DisplayInfo.isSoundEnabled(this));
        soundSwitch.setOnSwitchListener(this.soundSwitchListener);

        durationSeekBar = (SeekBar) this.findViewById(R.id.durationBar);
        // The bar is offset by 60, so progress 0 stands for a duration of 60. For example, a
        // stored 90 shows as progress 30. The listener is attached afterwards, so this initial
        // value does not reach it.
        durationSeekBar.setProgress(DisplayInfo.getDuration(this) - 60);
        durationSeekBar.setOnSeekBarChangeListener(this.durationChangeListener);
        Drawable drawable = this.getResources().getDrawable(com.xdad.R.drawable.tt_lefterbackicon_titlebar_press_for_dark);
        durationSeekBar.setThumb(drawable);
        durationSeekBar.setThumbOffset(0);
        // Bounds of a freshly loaded drawable can still be empty here. The fallback below reads
        // the width from the image header only, decoding no pixels.
        int thumbWidth = drawable.getBounds().width();
        if (thumbWidth <= 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.getResources(), com.xdad.R.drawable.tt_lefterbackicon_titlebar_press_for_dark, options);
            thumbWidth = options.outWidth;
        }

        // The marks are resized only when some width was found. Otherwise they keep their layout
        // widths.
        if (thumbWidth != 0) {
            markLeft = (LinearLayout) this.findViewById(R.id.mark_left);
            markCenter = (LinearLayout) this.findViewById(R.id.mark_center);
            markRight = (LinearLayout) this.findViewById(R.id.mark_right);
            ViewGroup.LayoutParams params = markLeft.getLayoutParams();
            params.width = thumbWidth;
            markLeft.setLayoutParams(params);
            params = markCenter.getLayoutParams();
            params.width = thumbWidth;
            markCenter.setLayoutParams(params);
            params = markRight.getLayoutParams();
            params.width = thumbWidth;
            markRight.setLayoutParams(params);
        }
        String language=LocaleHelper.normalize(getResources().getConfiguration().locale.getLanguage());
        FrameLayout contactLayout=(FrameLayout) findViewById(R.id.settings_fl_contact);
        // The contact section stays visible only for a normalized language of "zh", compared
        // case-insensitively.
        if(!"zh".equalsIgnoreCase(language)){
        	contactLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If XDAPI.inspect returns true, the back press is consumed before the base class sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.inspect()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key-up is consumed when XDAPI.onBackPress returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.onBackPress()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
