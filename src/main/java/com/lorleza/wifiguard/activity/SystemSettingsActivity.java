/*
 * Shows the settings screen for account, version and sign-in state, and turns taps on its rows
 * into a password change, a version check, a login or a logout. initViews reads the stored user
 * and saved preferences once and decides which rows are visible. It also records loggedIn,
 * hasUpdate and account, which onClick consults later instead of reading storage again. The static
 * parentActivity links this screen to the activity that opened it through start(), so logout can
 * close that caller too. An OK result with request code 1 that comes back to this screen is passed
 * up to its own caller before the screen closes.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.version.VersionChecker;

public class SystemSettingsActivity extends BaseActivity{
	
	private RelativeLayout userInfoLayout;
	private RelativeLayout changePasswordLayout;
	private RelativeLayout versionLayout;
	private ImageView versionIcon;
	private TextView versionStatusText;
	private TextView accountText;
	private TextView nickText;
	private TextView loginText;
	
	/**
	 * Decides whether tapping login_text opens the logout confirmation or the login screen.
	 */
	private boolean loggedIn;

	private TextView versionNameText;
	private TextView buildNumberText;
	/**
	 * When false, tapping the version row does nothing.
	 */
	private boolean hasUpdate;
	
	private String nick;
	private String account;
	
	/**
	 * Set only by start() and let go when this screen or logout() ends; logout() finishes this
	 * activity, so logout() relies on start() having been called first.
	 */
	static Activity parentActivity;
	@Override
	protected final void initViews() {
		super.setRightButtonVisible(false);
		userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.change_password_layout);
		versionLayout = (RelativeLayout) findViewById(R.id.update_layout);
		versionIcon = (ImageView) findViewById(R.id.update_icon);
		versionStatusText = (TextView) findViewById(R.id.update_status_text);
		accountText = (TextView) findViewById(R.id.my_account);
		nickText = (TextView) findViewById(R.id.my_nick);
		loginText = (TextView) findViewById(R.id.login_text);
		versionNameText = (TextView) findViewById(R.id.version_name);
		buildNumberText = (TextView) findViewById(R.id.build_number);
		
		String curVersionName = ToastUtil.getVersionName(getApplicationContext(), false);
		String lastVersionName = PrefsUtils.getString(AppContext.getInstance(), "versionName",
				null);

		// a stored version name that differs from the installed one means a newer version was found
		if (lastVersionName != null && !lastVersionName.equals(curVersionName)) {
			versionStatusText.setText(R.string.new_version_find);
			hasUpdate = true;
		} else {
			versionStatusText.setText(R.string.version_update_text);
			hasUpdate = false;
		}
		// The installed version name is shown with "_release" appended, so a name v appears as
		// v_release in the version_name string.
		versionNameText.setText(AppContext.getInstance().getResources().getString(R.string.version_name, curVersionName + "_release"));
		buildNumberText.setText(AppContext.getInstance().getResources().getString(R.string.build_number, Integer.valueOf(154783030)));
		HostEntry user = DataAccess.queryUser();
		if(user != null){
			loggedIn = true;
			userInfoLayout.setVisibility(View.VISIBLE);
			changePasswordLayout.setVisibility(View.VISIBLE);
			loginText.setText(AppContext.getInstance().getResources().getString(R.string.logout_text));
			String myAccountStr = AppContext.getInstance().getResources().getString(R.string.sidebar_my_account);
			nick = PrefsUtils.getString(AppContext.getInstance(), "myNick", null);
			// An empty or missing saved nickname hides the nickname line instead of showing a
			// blank value.
			if(!TextUtils.isEmpty(nick)){
				nickText.setText(getString(R.string.sidebar_my_nick, nick));
			}else{
				nickText.setVisibility(View.GONE);
			}
			// The stored user's host value is the account shown here and is what the
			// change-password screen receives.
			account = user.host;
			accountText.setText(String.format(myAccountStr, account));
		}else{
			loggedIn = false;
			userInfoLayout.setVisibility(View.GONE);
			changePasswordLayout.setVisibility(View.GONE);
			loginText.setText(AppContext.getInstance().getResources().getString(R.string.login_text));
		}
		
		// Only these three views route taps to onClick below; the user info layout gets no
		// listener.
		changePasswordLayout.setOnClickListener(this);
		loginText.setOnClickListener(this);
		versionLayout.setOnClickListener(this);

	}
	
	@Override public final int getLayoutId() {
		return R.layout.activity_system_settings;
	}

	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.menu_setting);
	}

	public static void start(Activity context){
		Intent intent = new Intent(context, SystemSettingsActivity.class);
		// Request code 1 is the value onActivityResult checks, so results can be relayed through a
		// chain of these screens.
		context.startActivityForResult(intent, 1);
		parentActivity = context;
	}

	// closes the calling screen, clears the stored user and returns to the main screen
	static void logout(SystemSettingsActivity activity){
		// The steps run in order: close the caller, clear the stored user and the login flag, then
		// open the main screen from this activity.
		parentActivity.finish();
		parentActivity = null;
		DataAccess.deleteUser();
		PrefsUtils.putBoolean(AppContext.getInstance(), "mylogin", false);
		MainActivity.start(activity);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.change_password_layout:
			ChangePasswdActivity.start(this, account);
			break;
		case R.id.update_layout:
			// hasUpdate was fixed in initViews. The checker receives the icon and status text so
			// that it can update this row itself.
			if(hasUpdate){
				VersionChecker check = new VersionChecker(this, versionIcon, versionStatusText, true);
				check.check();
			}
			break;
		case R.id.login_text:
			if(loggedIn){
				ConfirmDialog confirmdialog = new ConfirmDialog(this);
				confirmdialog.show();//显示
				confirmdialog.getWindow().setWindowAnimations(R.style.canner_in_out_anim); //设置窗口弹出动画
				TextView content = (TextView) confirmdialog.findViewById(R.id.tv_dialog_title);
				TextView text = (TextView) confirmdialog.findViewById(R.id.tv_ssid);
				Button conbutton = (Button) confirmdialog.findViewById(R.id.btn_ok);
				Button brnbutton = (Button) confirmdialog.findViewById(R.id.btn_cancel);
				brnbutton.setText(R.string.cancel);
	            content.setText(AppContext.getInstance().getResources().getString(R.string.logout_confirm));
	            text.setText(AppContext.getInstance().getResources().getString(R.string.logout_msg));
				// Both buttons get this activity and the dialog, and the listener classes decide
				// what each button does.
				conbutton.setOnClickListener(new LogoutConfirmListener(this, confirmdialog));
				brnbutton.setOnClickListener(new LogoutCancelListener(this, confirmdialog));
			}else{
				LoginActivity.start(this);
			}
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For example, when a screen opened with request code 1 returns RESULT_OK, this screen
		// sets RESULT_OK and finishes, so its own caller receives the result as well.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroy that is not a finish, such as a configuration-change recreation, keeps
		// parentActivity so that logout still works in the recreated screen.
		if (isFinishing()) {
			parentActivity = null;
		}
	}

}
