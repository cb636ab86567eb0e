/*
 * Shows topic cards in a grid and manages an optional update card, a guide overlay that is
 * inflated once, and a detail background used by the splash animation. Loading, refreshing and
 * dialog checks are handed to TaskScheduler or DialogHelper as task objects built with this view.
 * Those tasks, and the listeners created at field initialisation, reach back into private fields
 * and methods through the static accessors at the end of the class. For updates, showUpdateView or
 * closeUpdateView fill the update view, created on first use inside updateContainer.
 * refreshUpdateView then uses forceUpdate and hasPendingUpdate to decide whether to run the
 * permission check. loadCardFiles starts one download per card in cardList after a space check,
 * and releaseCards cancels them.
 */
package com.talnero.showme.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.niyan.wocai121.R;
import com.talnero.showme.AnimatorGroup;
import com.talnero.showme.AppConfig;
import com.talnero.showme.AnimationCancelListener;
import com.talnero.showme.AnimationEndListener;
import com.talnero.showme.CardFileHelper;
import com.talnero.showme.CardFileLoadTask;
import com.talnero.showme.CardLoadTask;
import com.talnero.showme.CardManager;
import com.talnero.showme.CardRefreshTask;
import com.talnero.showme.CardResource;
import com.talnero.showme.CardStatusCallback;
import com.talnero.showme.CardStatusListener;
import com.talnero.showme.CardListener;
import com.talnero.showme.CardScrollCallback;
import com.talnero.showme.CardScrollListener;
import com.talnero.showme.DialogButtonMode;
import com.talnero.showme.DialogHelper;
import com.talnero.showme.DialogStyle;
import com.talnero.showme.FloatAnimator;
import com.talnero.showme.GridItemClickListener;
import com.talnero.showme.GridItemListener;
import com.talnero.showme.GuideAnimationListener;
import com.talnero.showme.GuideClickListener;
import com.talnero.showme.HideEndCallback;
import com.talnero.showme.HideStartCallback;
import com.talnero.showme.Logger;
import com.talnero.showme.NetworkUtils;
import com.talnero.showme.PermissionCallback;
import com.talnero.showme.PopupCheckTask;
import com.talnero.showme.ResourceReleaser;
import com.talnero.showme.SettingClickListener;
import com.talnero.showme.SplashEndCallback;
import com.talnero.showme.SplashStartCallback;
import com.talnero.showme.StudyClickListener;
import com.talnero.showme.TaskScheduler;
import com.talnero.showme.TopicCard;
import com.talnero.showme.TopicCardAdapter;
import com.talnero.showme.TopicInfo;
import com.talnero.showme.UpdateActionListener;
import com.talnero.showme.UpdateConfirmCallback;
import com.talnero.showme.UpdateConfirmDialog;
import com.talnero.showme.UpdateListener;
import com.talnero.showme.VideoClickListener;
import com.talnero.showme.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class TopicCardView extends FrameLayout {
    private GridView topicGrid;
    private View progressBar;
    private ImageView studyButton;
    private ImageView settingButton;
    private ImageView videoButton;
    private ImageView guideIcon;
    private ImageView detailBackground;
    private ImageView guideCancelIcon;
    private FrameLayout updateContainer;
    private TopicCardAdapter cardAdapter;
    private View guideView;
    private Context context;
    /**
     * Set to true by closeUpdateView, and otherwise written only through setForceUpdate. While it
     * is true, refreshUpdateView runs the check on every call without clearing it.
     */
    private boolean forceUpdate;
    /**
     * A one-shot flag. showUpdateView sets it, and refreshUpdateView clears it when it acts on it
     * while forceUpdate is false.
     */
    private boolean hasPendingUpdate;
    private ViewStub guideStub;
    private AnimatorGroup guideAnimation;
    /**
     * Set by loadTopicOnce and never cleared in this class, so loadTopicOnce starts at most one
     * load per view. The static loadTopic calls loadTopicAsync directly and skips this guard.
     */
    private boolean loadingTopic = false;
    private List cards = new ArrayList<>();
    /**
     * Cards to download, read by loadCardFiles. This class never adds to it; the list itself is
     * exposed through getPendingCards.
     */
    private List<TopicCard> cardList = new ArrayList<>();
    /**
     * Holds one CardResource for each download that loadCardFiles started, in cardList order. It
     * is cleared at the start of each loadCardFiles and in releaseCards.
     */
    private List<CardResource> resources = new ArrayList<>();
    /**
     * Cleared together with resources. releaseCards checks it before clearing it, and a non-empty
     * list starts a topic load with null topic info.
     */
    private List pendingTopics = new ArrayList<>();
    private boolean idle = true;
    /**
     * Starts true so that showGuideIfNeeded can report once; setGuideCheckPending can set it
     * again.
     */
    private boolean guideCheckPending = true;
    private boolean popupEnabled = true;
    /**
     * Each listener is built with this view, so its callbacks can reach private state through the
     * static accessors.
     */
    private CardListener cardListener = new CardScrollListener(this);
    private View.OnClickListener guideClickListener = new GuideClickListener(this);
    private View.OnClickListener studyClickListener = new StudyClickListener(this);
    private View.OnClickListener settingClickListener = new SettingClickListener(this);
    private View.OnClickListener videoClickListener = new VideoClickListener(this);
    private GridItemClickListener gridItemListener = new GridItemListener(this);
    private UpdateListener updateListener = new UpdateActionListener(this);
    private CardStatusListener cardStatusListener = new CardStatusCallback(this);

    public TopicCardView(final Context context) {
        super(context);
        this.initViews(context);
    }

    public TopicCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public TopicCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.cardAdapter != null) {
            // Portrait and landscape both call the same adapter method. Other orientation values
            // call nothing, and so does a null adapter before setCardAdapter.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.cardAdapter.onOrientationChanged();
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.cardAdapter.onOrientationChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed only when the container holds exactly one child, the update view; the
        // press then acts like its button. Every other key returns false rather than calling
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.updateContainer.getChildCount() == 1)) {
            this.ensureUpdateView().handleUpdateClick();
            return true;
        }
        return false;
    }

    public boolean isIdle() {
        return this.idle;
    }

    public void markIdle() {
        this.idle = true;
    }

    public void loadTopicOnce(TopicInfo topicInfo, final boolean forceUpdate) {
        if (!this.loadingTopic) {
            this.loadingTopic = true;
            this.loadTopicAsync(topicInfo, forceUpdate);
        }
    }

    private void loadTopicAsync(final TopicInfo topicInfo, final boolean forceUpdate) {
        // The load runs as a scheduled task, and this method returns without waiting for it.
        TaskScheduler.execute(new CardLoadTask(this, topicInfo, forceUpdate));
    }

    public void reloadCards() {
        TaskScheduler.execute(new CardRefreshTask(this));
    }

    private void refreshCards() {
        // A new empty list is passed to the task on each call.
        ArrayList topicCards = new ArrayList<>();
        TaskScheduler.execute(new CardFileLoadTask(this, topicCards));
    }

    private void initViews(final Context context) {
        // Kept for the later casts to FragmentActivity in the dialog paths, so those paths need
        // the view to be created with a FragmentActivity context.
        this.context = context;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.anyshare_play_topic_card_view, this);
        this.progressBar = this.findViewById(R.id.progressbar);
        this.topicGrid = (GridView) this.findViewById(R.id.topic_cards);
        this.topicGrid.setOnItemClickListener(this.gridItemListener);
        this.settingButton = (ImageView) this.findViewById(R.id.btn_setting);
        this.settingButton.setOnClickListener(this.settingClickListener);
        this.studyButton = (ImageView) this.findViewById(R.id.btn_study);
        this.studyButton.setOnClickListener(this.studyClickListener);
        this.videoButton = (ImageView) this.findViewById(R.id.btn_video);
        this.videoButton.setOnClickListener(this.videoClickListener);
        this.detailBackground = (ImageView) this.findViewById(R.id.detailbg);
        this.updateContainer = (FrameLayout) this.findViewById(R.id.update);
        // The guide is inflated from this stub only on the first call to showGuide(true).
        this.guideStub = (ViewStub) this.findViewById(R.id.guideViewStub);
        this.topicGrid.setOnScrollListener(new CardScrollCallback(this));
    }

    /**
     * The first call with show true inflates the stub, wires the guide and starts its animation.
     * Once the guide exists, every later call, with show true or false, takes the else branch and
     * hides it. A false call before inflation does nothing.
     */
    private void showGuide(boolean show) {
        if (show && (this.guideView == null)) {
            this.guideView = this.guideStub.inflate();
            this.guideIcon = (ImageView) this.findViewById(com.xdad.R.string.appdownloader_duration_seconds);
            this.guideCancelIcon = (ImageView) this.findViewById(com.xdad.R.string.appdownloader_label_cancel);
            this.guideView.setOnClickListener(this.guideClickListener);
            // The guide icon shares the study button's handler, so tapping it behaves like the
            // study button.
            this.guideIcon.setOnClickListener(this.studyClickListener);
            this.showGuideAnimation();
        } else if (this.guideView != null) {
            this.guideView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the update view only when the container is empty, so it holds at most one. It casts
     * child 0, which relies on the container holding nothing else.
     */
    private TopicCardUpdateView ensureUpdateView() {
        if (this.updateContainer.getChildCount() == 0) {
            final TopicCardUpdateView cardUpdateView = new TopicCardUpdateView(this.context);
            cardUpdateView.setClickable(true);
            cardUpdateView.setListener(this.updateListener);
            this.updateContainer.addView(cardUpdateView);
        }
        return (TopicCardUpdateView) this.updateContainer.getChildAt(0);
    }

    private void showUpdateView(final List imgs) {
        // An empty list returns early and leaves both flags as they were.
        if (imgs.size() == 0) {
            return;
        }
        // Set even when the container is already visible. In that case nothing else happens here,
        // and the flag waits for a later refreshUpdateView.
        this.hasPendingUpdate = true;
        if (this.updateContainer.getVisibility() != View.VISIBLE) {
            final TopicCardUpdateView updateView = this.ensureUpdateView();
            updateView.showUpdateList(imgs);
            this.refreshUpdateView(this.updateContainer);
            ResourceReleaser.logEvent(this.getContext(), "card_update_popup");
        }
    }

    /**
     * Sets forceUpdate so that refreshUpdateView runs the check. If the container was visible,
     * clearDetailView removes the old update view, so ensureUpdateView builds a fresh one before
     * the no-space layout is applied.
     */
    public void closeUpdateView() {
        this.forceUpdate = true;
        if (this.updateContainer.getVisibility() == View.VISIBLE) {
            this.clearDetailView();
        }
        this.ensureUpdateView().showNoSpace();
        this.refreshUpdateView(this.updateContainer);
    }

    private void loadCardFiles() {
        // An empty cardList returns before the status listener is registered.
        if (this.cardList.size() == 0) {
            return;
        }
        this.resources.clear();
        this.pendingTopics.clear();
        CardManager.getInstance().addListener(this.cardStatusListener);
        for (final TopicCard card : this.cardList) {
            // Space is checked one card at a time, just before that card's download. If the third
            // card fails, the first two have already had startDownload called and stay in
            // resources, while the listener is removed and the no-space card is shown.
            if (!CardFileHelper.hasEnoughSpace(card.getSize())) {
                CardManager.getInstance().removeListener(this.cardStatusListener);
                this.closeUpdateView();
                return;
            }
            // The old archive named after the card id is deleted first; id 7 gives "cards_7.zip".
            final String fileName = "cards_" + card.getId() + ".zip";
            CardFileHelper.deleteFile(fileName);
            final CardResource resource = CardManager.getInstance().startDownload(card);
            this.resources.add(resource);
        }
    }

    /**
     * Removes the status listener, cancels downloads, reloads topics with null info and
     * forceUpdate false if any pending topics remain, then empties both lists.
     */
    public void releaseCards() {
        CardManager.getInstance().removeListener(this.cardStatusListener);
        CardManager.getInstance().cancelDownloads();
        if (this.pendingTopics.size() > 0) {
            this.loadTopicAsync(null, false);
        }
        this.resources.clear();
        this.pendingTopics.clear();
    }

    private void checkAndShowUpdate(final View childAt) {
        // Runs a PermissionCallback for the given view through DialogHelper on the host activity.
        DialogHelper.execute((FragmentActivity) this.context, new PermissionCallback(this, childAt));
    }

    /**
     * Puts the bitmap on the detail background and shows both views before the animation starts.
     * The animator runs from 0 to 100 over 400 ms with acceleration and deceleration.
     */
    private void animateSplash(final View childAt, final Bitmap bitmap) {
        this.detailBackground.setImageBitmap(bitmap);
        this.detailBackground.setVisibility(View.VISIBLE);
        childAt.setVisibility(View.VISIBLE);
        final FloatAnimator animator = FloatAnimator.ofFloat(0.0F, 100.0F);
        animator.setDuration(400L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new SplashEndCallback(this, childAt));
        animator.addListener(new SplashStartCallback(this));
        animator.start();
    }

    private void animateOut(final View childAt) {
        // Animates from 0 to minus the child's height, so a 300-pixel child goes from 0 to -300
        // over 400 ms. A child that has not been laid out has height 0, so the animation runs from
        // 0 to 0.
        final FloatAnimator animator = FloatAnimator.ofFloat(0.0F, -childAt.getHeight());
        animator.setDuration(400L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new HideEndCallback(this, childAt));
        animator.addListener(new HideStartCallback(this));
        animator.start();
    }

    /**
     * Drops the bitmap and removes the update view. Because the container is emptied, the next
     * ensureUpdateView builds a new TopicCardUpdateView.
     */
    private void clearDetailView() {
        this.detailBackground.setClickable(false);
        this.detailBackground.setImageBitmap(null);
        this.updateContainer.removeAllViews();
        this.updateContainer.setVisibility(View.GONE);
        this.detailBackground.setVisibility(View.GONE);
    }

	/**
	 * Example: cancel icon height 40 gives scaledHeight = 60, translationY = 10 and translationX = 30. The
	 * out animation runs -30→0 over 800 ms. The in animation runs 0→10 for 400 ms after a 400 ms
	 * delay. Integer truncation makes height 41 give the same values. Before layout the height is
	 * 0, so every offset is 0.
	 */
	public void showGuideAnimation() {
		final int guideHeight = this.guideCancelIcon.getHeight();
		final int scaledHeight = (int) (guideHeight * 1.5);
		final int translationY = (scaledHeight - guideHeight) / 2;
		final int translationX = scaledHeight / 2;
		final FloatAnimator translateInAnim = FloatAnimator.ofFloat(0.0F, translationY);
		final FloatAnimator translateOutAnim = FloatAnimator.ofFloat(-translationX, 0.0F);
		translateOutAnim.setDuration(800);
		translateInAnim.setDuration(400);
		translateInAnim.setStartDelay(400);
		translateOutAnim.addListener(new AnimationEndListener(this));
		translateInAnim.addListener(new AnimationCancelListener(this));
		// Each call builds a new group and stores it in the field. The isRunning check is made on
		// that new group, not on any group stored earlier.
		this.guideAnimation = new AnimatorGroup();
		this.guideAnimation.play(translateOutAnim, translateInAnim);
		this.guideAnimation.setStartDelay(0L);
		this.guideAnimation.addListener(new GuideAnimationListener(this));
		if (!this.guideAnimation.isRunning()) {
			this.guideAnimation.start();
		}
	}

    /**
     * Does nothing while the container is visible. Otherwise forceUpdate runs the check and keeps
     * the flag; failing that, hasPendingUpdate is cleared and the check runs once; failing both,
     * the container is emptied and hidden. For example, after showUpdateView on a hidden
     * container, the first call runs the check, and a second call with no new update clears the
     * container.
     */
    private void refreshUpdateView(final View updateView) {
        if (!this.isUpdateVisible()) {
            if (this.forceUpdate) {
                this.checkAndShowUpdate(updateView);
            } else if (this.hasPendingUpdate) {
                this.hasPendingUpdate = false;
                this.checkAndShowUpdate(updateView);
            } else {
                this.updateContainer.removeAllViews();
                this.updateContainer.setVisibility(GONE);
            }
        }
    }

    private boolean isUpdateVisible() {
        return this.updateContainer.getVisibility() == View.VISIBLE;
    }

    @SuppressLint("ValidFragment")
    private void showUpdateDialog(final TopicCard topicCard, final Bitmap bitmap) {
        // The bundle carries the card's label and content, the start text for the OK button, and a
        // flag that the dialog is not full screen. The dialog is shown in one-button card style
        // through the host activity's support fragment manager.
        final Bundle args = new Bundle();
        args.putString("card_label", topicCard.label);
        args.putString("content", topicCard.content);
        args.putString("dialog_ok", this.context.getString(R.string.anyshare_topic_start));
        args.putBoolean("is_full_screen", false);
        final UpdateConfirmDialog dialog = new UpdateConfirmCallback(this, topicCard);
        dialog.setArguments(args);
        dialog.setMode(DialogButtonMode.ONE_BUTTON_MODE, DialogStyle.CARD_MODE);
        dialog.setImage(bitmap);
        dialog.show(((FragmentActivity) this.context).getSupportFragmentManager(), "update confirm dialog");
    }

    public void showPopupIfNeeded() {
        // All three conditions must hold, so with a launch count of 1, or with no network, no
        // popup check runs.
        if (NetworkUtils.isNetworkAvailable(this.context) && this.popupEnabled && AppConfig.launchCount >= 2) {
            DialogHelper.execute((FragmentActivity) this.context, new PopupCheckTask(this));
        }
    }

    private void showGuideIfNeeded() {
        // Reports the last-card event once, then stays silent until setGuideCheckPending sets the
        // flag again.
        if (this.guideCheckPending && isLastCardVisible()) {
            ActivityTracker.trackLastCardVisible(this.context);
            this.guideCheckPending = false;
        }
    }

    protected boolean isLastCardVisible() {
        // Without cards there is nothing left to scroll to
        if (this.cardAdapter == null || this.cardAdapter.isEmpty()) {
            return true;
        }
        final int lastCardPosition = this.cardAdapter.getCount() - 1;
        final int lastVisiblePosition = this.topicGrid.getLastVisiblePosition();
        // Allows a one-card tolerance. With 10 cards the last position is 9, so a last visible
        // position of 8 or 9 goes on to the bottom check.
        if (lastVisiblePosition >= lastCardPosition - 1) {
            // Converts the adapter position to a child index and caps it at the last child. With
            // first visible 4 and last visible 9, the index is 5.
            final int childIndex = Math.min(lastVisiblePosition - this.topicGrid.getFirstVisiblePosition(), this.topicGrid.getChildCount() - 1);
            final View lastVisibleChild = this.topicGrid.getChildAt(childIndex);
            // ViewGroup.getChildAt returns null for an index out of range. This happens when the
            // grid has no children yet, since the index is then -1.
            if (lastVisibleChild == null) {
                return false;
            } else {
                Logger.log("TopicCardView", "lastVisibleChild.getBottom()" + lastVisibleChild.getBottom() + "--- mGridView.getBottom()" + this.topicGrid.getBottom() + "---index--" + childIndex);
                return lastVisibleChild.getBottom() <= this.topicGrid.getBottom();
            }
        }
        return false;
    }

    /**
     * Each setter below returns the value it stored, so it can be used inside an expression. The
     * list getters return the fields themselves, not copies.
     */
    public static AnimatorGroup setGuideAnimation(TopicCardView view, AnimatorGroup animation)
	{
		view.guideAnimation = animation;
		return animation;
	}

	public static TopicCardAdapter setCardAdapter(TopicCardView view, TopicCardAdapter adapter)
	{
		view.cardAdapter = adapter;
		return adapter;
	}

	public static List getCards(TopicCardView view)
	{
		return view.cards;
	}

	public static void refreshUpdate(TopicCardView view, View updateView)
	{
		view.refreshUpdateView(updateView);
	}

	public static void showSplash(TopicCardView view, View childAt, Bitmap bitmap)
	{
		view.animateSplash(childAt, bitmap);
	}

	public static void showUpdateConfirm(TopicCardView view, TopicCard topicCard, Bitmap bitmap)
	{
		view.showUpdateDialog(topicCard, bitmap);
	}

	public static void loadTopic(TopicCardView view, TopicInfo topicInfo, boolean forceUpdate)
	{
		view.loadTopicAsync(topicInfo, forceUpdate);
	}

	public static void showUpdateListFor(TopicCardView view, List imgs)
	{
		view.showUpdateView(imgs);
	}

	public static void setGuideVisible(TopicCardView view, boolean show)
	{
		view.showGuide(show);
	}

	public static View getProgressBar(TopicCardView view)
	{
		return view.progressBar;
	}

	public static void hideSplash(TopicCardView view, View childAt)
	{
		view.animateOut(childAt);
	}

	public static boolean setGuideCheckPending(TopicCardView view, boolean pending)
	{
		view.guideCheckPending = pending;
		return pending;
	}

	public static TopicCardAdapter getCardAdapter(TopicCardView view)
	{
		return view.cardAdapter;
	}

	public static boolean setIdle(TopicCardView view, boolean idle)
	{
		view.idle = idle;
		return idle;
	}

	public static GridView getTopicGrid(TopicCardView view)
	{
		return view.topicGrid;
	}

	public static boolean setPopupEnabled(TopicCardView view, boolean enabled)
	{
		view.popupEnabled = enabled;
		return enabled;
	}

	public static void checkGuide(TopicCardView view)
	{
		view.showGuideIfNeeded();
	}

	public static boolean setForceUpdate(TopicCardView view, boolean forceUpdate)
	{
		view.forceUpdate = forceUpdate;
		return forceUpdate;
	}

	public static void refreshCardsFor(TopicCardView view)
	{
		view.refreshCards();
	}

	public static boolean setPendingUpdate(TopicCardView view, boolean pending)
	{
		view.hasPendingUpdate = pending;
		return pending;
	}

	/**
	 * Returns cardList, the download list that loadCardFiles reads, not pendingTopics.
	 */
	public static List getPendingCards(TopicCardView view)
	{
		return view.cardList;
	}

	public static Context getHostContext(TopicCardView view)
	{
		return view.context;
	}

	public static void prepareCardFilesFor(TopicCardView view)
	{
		view.loadCardFiles();
	}

	public static ImageView getDetailBackground(TopicCardView view)
	{
		return view.detailBackground;
	}

	public static void clearDetailViewFor(TopicCardView view)
	{
		view.clearDetailView();
	}

	public static CardListener getCardListener(TopicCardView view)
	{
		return view.cardListener;
	}

	public static ImageView getGuideCancelIcon(TopicCardView view)
	{
		return view.guideCancelIcon;
	}

	public static View getGuideView(TopicCardView view)
	{
		return view.guideView;
	}

	public static AnimatorGroup getGuideAnimation(TopicCardView view)
	{
		return view.guideAnimation;
	}

	/**
	 * Unlike the plain getters, this creates and attaches the update view if the container is
	 * empty.
	 */
	public static TopicCardUpdateView getUpdateView(TopicCardView view)
	{
		return view.ensureUpdateView();
	}

	public static List getResourceList(TopicCardView view)
	{
		return view.resources;
	}

	public static List getPendingTopics(TopicCardView view)
	{
		return view.pendingTopics;
	}

	public static FrameLayout getUpdateContainer(TopicCardView view)
	{
		return view.updateContainer;
	}
}
