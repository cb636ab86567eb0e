/*
 * Main screen. onCreate sets the layout, records how the app was launched and wires the FlashView
 * callback. It also registers a connectivity receiver and starts the startup and data-sync tasks.
 * onReady, which BaseActivity declares, sets up card files, syncs data, checks Wi-Fi, may refresh
 * topics and posts a delayed message to MainHandler. Back presses pass through XDAPI, the topic
 * card and the ad view in turn. After that, a second press within three seconds is needed to
 * leave. Callback objects are built with a reference to this activity and read its fields through
 * the static accessors.
 */
package com.talnero.showme.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.niyan.wocai121.R;
import com.talnero.showme.ResourceReleaser;
import com.talnero.showme.Logger;
import com.talnero.showme.TaskScheduler;
import com.talnero.showme.ConfigManager;
import com.talnero.showme.ActivityTracker;
import com.talnero.showme.LaunchSource;
import com.talnero.showme.BaseActivity;
import com.talnero.showme.topic.TopicCardView;
import com.talnero.showme.StartupTask;
import com.talnero.showme.ConnectivityReceiver;
import com.talnero.showme.MainHandler;
import com.talnero.showme.SyncDataTask;
import com.talnero.showme.RefreshTopicTask;
import com.talnero.showme.DataSyncTask;
import com.talnero.showme.FlashViewCallback;
import com.talnero.showme.AdCallbackImpl;
import com.talnero.showme.WifiListener;
import com.talnero.showme.WifiStateListener;
import com.talnero.showme.DataListener;
import com.talnero.showme.SessionCallback;
import com.talnero.showme.SessionListener;
import com.talnero.showme.AdCallback;
import com.talnero.showme.FlashCallback;
import com.talnero.showme.CardFileHelper;
import com.talnero.showme.TopicInfo;
import com.talnero.showme.StatsFlusher;
import com.talnero.showme.NetworkUtils;
import com.talnero.showme.EventLogger;
import com.talnero.showme.AppInitializer;
import com.xdad.XDAPI;
import com.xdad.qq;

public class MainActivity extends BaseActivity {
    /**
     * 发起途径
     */
    private LaunchSource launchSource = null;
    /**
     * 上次按后退键退出的时间点
     */
    private long lastBackPressTime = 0L;
    /**
     * 每日精选视图
     */
    private TopicCardView topicCard;

    /**
     * Each callback object holds this activity from construction. This is why the static getters
     * and the setter exist.
     */
    private FlashCallback flashCallback = new FlashViewCallback(this);
    private AdCallback adCallback = new AdCallbackImpl(this);
    private WifiListener wifiListener = new WifiStateListener(this);
    private TopicInfo dataListener = new DataListener(this);
    private SessionCallback sessionListener = new SessionListener(this);
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * MainHandler receives the message posted by onReady.
     */
    private Handler handler =new MainHandler(this);

    public static TopicCardView getTopicCard(MainActivity activity) {
        return activity.topicCard;
    }

    /**
     * topicCard stays null until something calls this setter, so every use below checks for null.
     */
    public static TopicCardView setTopicCard(MainActivity activity,TopicCardView topicCard) {
        return activity.topicCard = topicCard;
    }

    public static AdCallback getAdCallback(MainActivity activity) {
        return activity.adCallback;
    }

    public static TopicInfo getDataListener(MainActivity activity) {
        return activity.dataListener;
    }

    public static SessionCallback getSessionListener(MainActivity activity) {
        return activity.sessionListener;
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call, since the FlashView and AdView are looked up in
		// this layout.
		setContentView(R.layout.anyshare_main_activity_view);
		// Runs first so the launch source is saved before any task started below can read it.
		this.initLaunchSource();
        FlashView flashView = (FlashView) this.findViewById(com.xdad.R.string.appdownloader_button_queue_for_wifi);
        flashView.setFlashCallback(flashCallback);
        // 注册网络状态变化监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // This registration is paired with unregisterReceiver in onDestroy. Removing either half
        // breaks the pairing.
        this.registerReceiver(this.connectivityReceiver, filter);

        //初始化日志记录
        EventLogger.init(this);

        //启动异步任务
        TaskScheduler.execute(new StartupTask(this));
        
        // 数据上报相关
        TaskScheduler.execute(new SyncDataTask(this, "UI.SyncData"));

        qq.show(this);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent, it is re-added to the tracker and
        // its last active time is refreshed.
        ActivityTracker.add(this);
        NetworkUtils.setLastActiveTime(this, System.currentTimeMillis());
    }
	@Override
    public void onReady() {
        CardFileHelper.init(this);
        // init runs before clean, so the card files are set up before clean touches them.
        CardFileHelper.clean(this);
        this.syncData();
        CardFileHelper.checkWifi(this, this.wifiListener);
        AppInitializer.init(this);
        if (ConfigManager.getInstance().isTopicRefreshEnabled()) {
            TaskScheduler.execute(new RefreshTopicTask(this));
        }
        // Message code 4096 is handled by MainHandler after 1000 ms.
        handler.sendEmptyMessageDelayed(4096, 1000L);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
        EventLogger.onPageResume(this);
        if (this.topicCard != null) {
            this.topicCard.showPopupIfNeeded();
        }
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // A page pause is logged only if the card is already idle. If it is not idle, the card is
        // marked idle and nothing is logged. So with a busy card, the first pause only marks it
        // and the next pause logs.
        if (topicCard != null && topicCard.isIdle()) {
            EventLogger.onPagePause();
        }
        if (topicCard != null && !topicCard.isIdle()) {
            topicCard.markIdle();
        }
    }
	
	@Override
    protected void onDestroy() {
        Logger.debug("UI.MainActivity", "onDestroy()");
        // Resources are released and the receiver unregistered before stats are flushed and the
        // activity leaves the tracker. super.onDestroy runs last.
        ResourceReleaser.releaseAll();
        unregisterReceiver(this.connectivityReceiver);
        StatsFlusher.flush();
        ActivityTracker.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If XDAPI.inspect returns true, the back press is consumed before any of this screen's
        // own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.inspect()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Priority order: the topic card first, then the ad view (only while visible), then
            // the exit confirmation.
            if (topicCard != null && topicCard.onKeyDown(keyCode, event)) {
                return true;
            }
            AdView adView = (AdView) findViewById(com.xdad.R.string.appdownloader_button_start_now);
            if (adView != null
                    && adView.getVisibility() == View.VISIBLE
                    && adView.onKeyDown(keyCode, event)) {
                return true;
            }
            long now = System.currentTimeMillis();
            // Example: a press at 10000 ms stores the time, shows the tip and consumes the event.
            // A press at 12000 ms is within 3000 ms, so it falls through to super.onKeyDown. A
            // press at 16000 ms is 6000 ms after the stored time and shows the tip again.
            if (lastBackPressTime == 0L || now - lastBackPressTime > 3000L) {
                lastBackPressTime = now;
                Toast.makeText(this,
                        R.string.anyshare_main_back_to_quit_tip,
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 异步上报积累的数据
     */
    private void syncData() {
        TaskScheduler.execute(new DataSyncTask(this));
    }

    /**
     * 获取启动途径
     */
    private void initLaunchSource() {
        // The action is compared case-insensitively. A null action, or any other action, gives
        // FM_UNKNOWN.
        if (this.getIntent().getAction() != null
                && this.getIntent().getAction().equalsIgnoreCase(Intent.ACTION_MAIN)) {
            this.launchSource = LaunchSource.FM_LAUNCHER;
        } else if (this.getIntent().getAction() != null
                && this.getIntent().getAction()
                .equalsIgnoreCase("com.talnero.showme.action.MAIN")) {
            this.launchSource = LaunchSource.FM_PUSH;
        } else {
            this.launchSource = LaunchSource.FM_UNKNOWN;
        }
        // The source is persisted so it can be read outside this activity.
        LaunchSource.save(this,this.launchSource);
    }
    
    private void startBackgroundService(Context mContext) {
        Intent mIntent = new Intent();
        mIntent.setClassName(mContext, "null");
        mContext.startService(mIntent);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key-up is consumed when XDAPI.onBackPress returns true. Otherwise normal
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && XDAPI.onBackPress()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
