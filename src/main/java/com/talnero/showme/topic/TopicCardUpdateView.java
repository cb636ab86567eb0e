/*
 * Builds a card view that inflates its layout in every constructor and switches one container
 * between three layouts: an update offer with an image list, a download in progress, and a
 * no-space notice. Each layout method sets the container height to a fraction of the screen width
 * and toggles the children's visibility, text and button styling. Clicks on the button and the
 * close image go to handlers built with this view. handleUpdateClick works out the current layout
 * from the progress bar's visibility and the title text, and fires the UpdateListener callbacks
 * that match. Static accessors give other classes access to the fields.
 */
package com.talnero.showme.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.niyan.wocai121.R;
import com.talnero.showme.DeviceType;
import com.talnero.showme.DeviceUtils;
import com.talnero.showme.ImageItemClickListener;
import com.talnero.showme.TopicImageAdapter;
import com.talnero.showme.UpdateButtonClickListener;
import com.talnero.showme.UpdateImageClickListener;
import com.talnero.showme.UpdateListener;
import com.talnero.showme.widget.HorizontalListView;
import com.talnero.showme.widget.HorizontalProgressBar;

import java.util.List;

public class TopicCardUpdateView extends FrameLayout {
	private View updateContainer;
	private Button updateButton;
	private TextView titleText;
	private ImageView closeImage;
	private TextView subtitleText;
	private ImageView centerBackground;
	private HorizontalListView imageList;
	private HorizontalProgressBar progressBar;
	private TextView progressTips;
	/**
	 * Null until setListener is called. handleUpdateClick uses it without a null check, so a
	 * listener must be set before the card can be clicked while it is visible.
	 */
	private UpdateListener listener;
	private TopicImageAdapter imageAdapter;
	/**
	 * Created during field initialisation, which runs before each constructor body, so both
	 * handlers exist when initViews attaches them.
	 */
	private OnClickListener buttonClickHandler = new UpdateButtonClickListener(
			this);
	private OnClickListener imageClickHandler = new UpdateImageClickListener(
			this);

	public TopicCardUpdateView(Context context) {
		super(context);
		initViews();
	}

	public TopicCardUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TopicCardUpdateView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Does nothing unless the container is visible. A visible progress bar means the downloading
	 * layout is shown, so the download is cancelled and a toast is shown. Otherwise, a title equal
	 * to the no-space string means the no-space notice is shown, and the confirmation is reported.
	 * onClose follows in every visible case, including the update-offer layout, where it is the
	 * only callback.
	 */
	public void handleUpdateClick() {
		if (updateContainer.getVisibility() == VISIBLE) {
			if (progressBar.getVisibility() == View.VISIBLE) {
				listener.onCancelDownload();
				Toast.makeText(getContext(),
						R.string.anyshare_topic_update_cancel_download,
						Toast.LENGTH_SHORT).show();
			} else if (titleText.getText().equals(
					getContext().getResources().getString(
							R.string.anyshare_topic_no_space))) {
				listener.onNoSpaceConfirmed();
			}
			listener.onClose();
		}
	}

	/**
	 * progress uses the 0 to 1000 scale set in initViews, so 500 fills half the bar. The tips read
	 * position, then total: position "3" with total "10" shows "3/10".
	 */
	public void setProgress(int progress, String total, String position) {
		progressBar.setProgress(progress);
		progressTips.setText(position + "/" + total);
	}

	public void setListener(UpdateListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates into this view, so each findViewById that follows searches the inflated children.
	 * Every later method depends on these fields being set here.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.anyshare_play_topic_card_update, this);
		updateContainer = findViewById(R.id.updateView);
		updateButton = (Button) findViewById(R.id.btn_update);
		updateButton.setOnClickListener(this.buttonClickHandler);
		titleText = (TextView) findViewById(com.xdad.R.string.abc_font_family_display_3_material);
		subtitleText = (TextView) findViewById(com.xdad.R.string.abc_searchview_description_query);
		closeImage = (ImageView) findViewById(com.xdad.R.string.appdownloader_notification_download_complete);
		closeImage.setOnClickListener(this.imageClickHandler);
		centerBackground = (ImageView) findViewById(R.id.updateViewCenterBg);
		imageList = (HorizontalListView) findViewById(R.id.imgs);
		imageList.setOnItemClickListener(new ImageItemClickListener(this));
		progressBar = (HorizontalProgressBar) findViewById(com.xdad.R.string.appdownloader_download_percent);
		// With a range of 0 to 1000, each step is a tenth of a percent. The starting value of 5
		// shows the bar 0.5% full.
		progressBar.setMax(1000);
		progressBar.setStrokeColor(0xFFA67543);
		progressBar.setProgress(5);
		progressTips = (TextView) findViewById(R.id.progress_tips);
	}

	/**
	 * Container height is the screen width times 0.7, or times 0.55 when the device type is
	 * DEVICE_PAD. A 1080-pixel-wide phone gives 756 and a pad gives 594. Any other type, or none,
	 * uses the phone ratio.
	 */
	public void showUpdateList(List imgs) {
		double screenWidth = DeviceUtils.getScreenWidth(getContext());
		double ratio = 0.7;
		if (DeviceUtils.getDeviceType(getContext()) != null
				&& DeviceUtils.getDeviceType(getContext()) == DeviceType.DEVICE_PAD)
			ratio = 0.55;
		int height = (int) (screenWidth * ratio);
		LayoutParams containerParams = (LayoutParams) updateContainer
				.getLayoutParams();
		containerParams.height = height;
		updateContainer.setLayoutParams(containerParams);

		// A new adapter is built on every call and replaces any earlier one.
		this.imageAdapter = new TopicImageAdapter(getContext(), imgs);
		imageList.setAdapter(this.imageAdapter);
		titleText.setText(getResources().getString(
				R.string.anyshare_topic_update_title));
		titleText.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.VISIBLE);
		centerBackground.setVisibility(View.VISIBLE);
		// Hiding the progress bar here means handleUpdateClick will not treat a click in this
		// layout as a cancel.
		progressBar.setVisibility(View.GONE);
		progressTips.setVisibility(View.GONE);
		imageList.setVisibility(View.VISIBLE);
		updateButton.setBackgroundResource(com.xdad.R.drawable.abc_btn_switch_to_on_mtrl_00012);
		updateButton.setTextColor(0xFF1C9C1F);
		updateButton.setText(getResources().getString(
				R.string.anyshare_topic_update));
	}

	/**
	 * Uses the same height rule as showUpdateList and is reached only through resetLayout. It
	 * hides the image list and subtitle and shows the progress bar, so handleUpdateClick treats a
	 * click here as a cancel.
	 */
	private void showDownloading() {
		double screenWidth = DeviceUtils.getScreenWidth(getContext());
		double ratio = 0.7;
		if (DeviceUtils.getDeviceType(getContext()) != null
				&& DeviceUtils.getDeviceType(getContext()) == DeviceType.DEVICE_PAD)
			ratio = 0.55;
		int height = (int) (screenWidth * ratio);
		LayoutParams containerParams = (LayoutParams) updateContainer
				.getLayoutParams();
		containerParams.height = height;
		updateContainer.setLayoutParams(containerParams);

		imageList.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressTips.setVisibility(View.VISIBLE);
		centerBackground.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(
				R.string.anyshare_topic_update_title));
		titleText.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.GONE);
		updateButton.setBackgroundResource(com.xdad.R.drawable.sec_dlg_shap);
		updateButton.setTextColor(0xFF5C75A4);
		updateButton.setText(getResources().getString(
				R.string.anyshare_play_update_background));
	}

	/**
	 * Uses a shorter container: 0.48 of the screen width, or 0.4 on a pad, so a width of 1080
	 * gives 518 or 432. The title is set to the exact string handleUpdateClick compares against.
	 * The button background and the title's visibility are not set here, so they keep whatever the
	 * previous layout gave them.
	 */
	public void showNoSpace() {
		double screenWidth = DeviceUtils.getScreenWidth(getContext());
		double ratio = 0.48;
		if (DeviceUtils.getDeviceType(getContext()) != null
				&& DeviceUtils.getDeviceType(getContext()) == DeviceType.DEVICE_PAD)
			ratio = 0.4;
		int height = (int) (screenWidth * ratio);
		LayoutParams containerParams = (LayoutParams) updateContainer
				.getLayoutParams();
		containerParams.height = height;
		updateContainer.setLayoutParams(containerParams);
		progressBar.setVisibility(View.GONE);
		imageList.setVisibility(View.GONE);
		progressTips.setVisibility(View.GONE);
		subtitleText.setVisibility(View.GONE);
		centerBackground.setVisibility(View.GONE);
		titleText.setText(getResources().getString(
				R.string.anyshare_topic_no_space));
		updateButton.setTextColor(0xFF1C9C1F);
		updateButton.setText(getResources().getString(
				R.string.anyshare_topic_no_space_known));
	}

	public static Button getUpdateButton(TopicCardUpdateView instance) {
		return instance.updateButton;
	}

	public static UpdateListener getListener(TopicCardUpdateView instance) {
		return instance.listener;
	}

	/**
	 * Switches the card to the downloading layout through the private showDownloading.
	 */
	public static void resetLayout(TopicCardUpdateView instance) {
		instance.showDownloading();
	}

	public static HorizontalProgressBar getProgressBar(TopicCardUpdateView instance) {
		return instance.progressBar;
	}

	public static TextView getTitleText(TopicCardUpdateView instance) {
		return instance.titleText;
	}
}
