/*
 * Builds the optimize tab from fragment_optimize and routes its clicks. The optimize button goes
 * through performOptimizeAction's confirm dialog, the test button opens the speed test, and the
 * more icon gets its own OptimizeMoreMenuListener. The static helpers take the fragment as an
 * argument so the listener classes in this package can call them with it. optimizeEnabled is
 * refreshed from the login flag on every resume.
 */
package com.lorleza.wifiguard.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.activity.OptimizeWifiActivity;
import com.lorleza.wifiguard.activity.WifiSpeedActivity;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The optimize tab: the optimize button (asks first, then opens the optimize screen), the speed
 * test, and the "more" menu, which offers login, or optimizing once logged in.
 */
public class OptimizeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are package-private, so the listener classes that are handed this fragment can
     * reach them.
     */
    int moreAction;
    boolean optimizeEnabled;
    Resources resources;
    View anchorView;
    private View view;

    /** Asks whether to optimize now. */
    static void performOptimizeAction(OptimizeFragment fragment) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(fragment.resources.getString(R.string.start_optimize));
        ((TextView) dialog.findViewById(R.id.tv_ssid)).setText(fragment.resources.getString(R.string.optimize_confirm));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new OptimizeActionListener(fragment, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(fragment, dialog));
    }

    static void performOptimize(OptimizeFragment fragment) {
        OptimizeWifiActivity.start(fragment.getActivity());
    }

    @Override
    public View createView() {
        // Inflated without a parent, so the root's layout_ attributes are ignored; the container
        // passed to onCreateView is not used.
        view = View.inflate(getActivity(), R.layout.fragment_optimize, null);
        return view;
    }

    @Override
    public void initData() {
        // Cached for the strings in performOptimizeAction's dialog; it stays null until initData
        // runs.
        resources = getResources();
        anchorView = view.findViewById(R.id.rl_title);
    }

    @Override
    public void setListeners() {
        view.findViewById(R.id.iv_more).setOnClickListener(new OptimizeMoreMenuListener(this));
        view.findViewById(R.id.btn_optimize).setOnClickListener(this);
        view.findViewById(R.id.btn_test).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a login or logout done on another screen takes effect
        // when the tab comes back.
        optimizeEnabled = ToastUtil.isLoggedIn();
    }

    @Override
    public void onClick(View v) {
        // Only btn_optimize and btn_test use this listener, so any other id here is the test
        // button.
        if (v.getId() == R.id.btn_optimize) {
            performOptimizeAction(this);
        } else {
            WifiSpeedActivity.start(getActivity());
        }
    }
}
