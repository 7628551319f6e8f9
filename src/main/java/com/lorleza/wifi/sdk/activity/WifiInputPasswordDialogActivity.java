/*
 * Dialog-style activity that asks for a Wi-Fi password and returns it to the caller. launch passes
 * the network as a parcelable. onCreate shows its SSID as the title, applies ThemeConfig colors
 * and drawables, and sets the share box from a stored preference. The eye icon switches the field
 * between hidden and visible text. Connect records the share choice on the network and returns the
 * password and the network with RESULT_OK, while Cancel returns RESULT_CANCELED. A static flag,
 * set in onResume and cleared in onPause, makes launch ignore calls while a dialog is in front.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.AppBroadcastManager;
import com.lorleza.wifi.sdk.connect.FontManager;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.PreferenceStore;

public class WifiInputPasswordDialogActivity extends Activity implements View.OnClickListener {

	/**
	 * Start the activity for result.
	 *
	 * @param activity    The activity which this new activity will startActivityForResult().
	 * @param wifi        The Wi-Fi item which will be connected.
	 * @param requestCode The request code passed to startActivityForResult().
	 */
	public static void launch(Activity activity, WifiVo wifi, int requestCode) {
		// sVisible is true only between a dialog's onResume and onPause, so only a launch inside
		// that window is dropped.
		if (activity == null || wifi == null || sVisible) {
			return; // not valid arguments or has visible.
		}
		Intent intent = new Intent(activity, WifiInputPasswordDialogActivity.class);
		// The network comes back in the result under this same key.
		intent.putExtra("sd544037402146", (Parcelable) wifi);
		activity.startActivityForResult(intent, requestCode);
	}

	private EditText passwordInput;
	private ImageView eyeIcon;
	/**
	 * Starts false, so the first tap on the eye switches the field to visible text.
	 */
	private boolean passwordVisible;

	/**
	 * Drawable resource ids, each chosen in onCreate from ThemeConfig or from the SDK's default
	 * icons.
	 */
	private int eyeIconNormal;
	private int eyeIconSelected;
	Button connectButton;
	private Button cancelButton;
	private CheckBox shareCheckBox;
	private Resources resources;

	/**
	 * Used for sending back to the caller.
	 */
	private WifiVo wifi;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.iv_eye_icon == id) { // click the eye icon.
			// The cursor position is saved here and restored after the input type changes, so
			// toggling keeps the cursor where it was.
			int selection = passwordInput.getSelectionStart();
			if (passwordVisible) {
				eyeIcon.setImageResource(eyeIconNormal);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisible = false;
			} else {
				eyeIcon.setImageResource(eyeIconSelected);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisible = true;
			}
			passwordInput.setSelection(selection);
		} else if (R.id.btn_connect == id) { // click the connect button.
			AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_input_pwd_link");

			String password = passwordInput.getText().toString();
			if (wifi != null) {
				// The share choice is written onto the WifiVo that is returned, as 1 for checked
				// and 0 for unchecked.
				wifi.shared = shareCheckBox.isChecked() ? 1 : 0;
				if (wifi.shared == 1) {
					AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_share_wifi");
				}
			}

			Bundle bundle = new Bundle();
			// This key is the same one WifiManagerActivity.launch uses for the security code.
			bundle.putString("sd505040351532505054464935", password);
			bundle.putParcelable("sd544037402146", wifi);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			// This is also reached when wifi is null; the result then carries the password with a
			// null network.
			setResult(RESULT_OK, intent);
			finish();
		} else if (R.id.btn_cancel == id) { // click the cancel button.
			AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_input_pwd_cancel");

			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Static, so every instance shares it and launch can read it before any dialog exists.
	 */
	private static boolean sVisible = false; // Is the Activity visible?

	@Override
	protected void onResume() {
		super.onResume();
		sVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		sVisible = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lorleza_sdk_dialog_wifi_input_password);

		final Window window = getWindow();
		// Makes the window as wide as the screen, while its height follows the content.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		eyeIcon = (ImageView) findViewById(R.id.iv_eye_icon);
		passwordInput = (EditText) findViewById(R.id.et_wifi_password);
		shareCheckBox = (CheckBox) findViewById(R.id.cb_share_wifi);
		connectButton = (Button) findViewById(R.id.btn_connect);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		eyeIcon.setOnClickListener(this);
		connectButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wifi = bundle.getParcelable("sd544037402146");
			if (wifi != null) {
				titleView.setText(wifi.ssid);
			}
		}

		resources = getResources();

		if (ThemeConfig.getInstance().textColorStates != null) {
			connectButton.setTextColor(ThemeConfig.getInstance().textColorStates);
			cancelButton.setTextColor(ThemeConfig.getInstance().textColorStates);
		}

		if (ThemeConfig.getInstance().resourceIdA != 0) {
			// Expects the title's background to be a GradientDrawable; the theme color replaces
			// its fill.
			GradientDrawable background = (GradientDrawable) titleView.getBackground();
			background.setColor(ThemeConfig.getInstance().resourceIdA);
		}

		if (ThemeConfig.getInstance().resourceIdD != 0) {
			titleView.setTextColor(ThemeConfig.getInstance().resourceIdD);
		}

		if (ThemeConfig.getInstance().resourceIdI != 0) {
			Drawable shareCheckboxDrawable = getResources().getDrawable(ThemeConfig.getInstance().resourceIdI);
			shareCheckBox.setCompoundDrawablesWithIntrinsicBounds(shareCheckboxDrawable, null, null, null);
		}

		if (ThemeConfig.getInstance().resourceIdJ != 0) {
			eyeIconNormal = ThemeConfig.getInstance().resourceIdJ;
		} else {
			eyeIconNormal = R.drawable.lorleza_sdk_icon_eye_normal;
		}

		if (ThemeConfig.getInstance().resourceIdK != 0) {
			eyeIconSelected = ThemeConfig.getInstance().resourceIdK;
		} else {
			eyeIconSelected = R.drawable.lorleza_sdk_icon_eye_selected;
		}

		// A resourceIdR of -1 removes the title's icon, and zero keeps the layout's icon. Any
		// other value is a drawable id loaded through the context stored in WifiSdk; if that
		// context is null, the layout's icon stays.
		if (ThemeConfig.getInstance().resourceIdR == -1) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else if (ThemeConfig.getInstance().resourceIdR != 0) {
			WifiSdk.getInstance();
			Context context = WifiSdk.getContext();
			if (context != null) {
				Resources resources = context.getResources();
				Drawable leftDrawable = resources.getDrawable(ThemeConfig.getInstance().resourceIdR);
				titleView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
			}
		}

		Typeface typeface = FontManager.getInstance().getTypeface("");
		if (typeface != null) {
			titleView.setTypeface(typeface);
		}

		// Set only after eyeIconNormal is chosen, so the icon matches the hidden-password starting
		// state.
		this.eyeIcon.setImageResource(eyeIconNormal);

		// Defaults to checked when no preference has been stored yet.
		boolean shared = PreferenceStore.getBoolean(getApplicationContext(),
				"sd4050183932493622403740", true);
		shareCheckBox.setChecked(shared);
	}

}
