// Stand-in for the carrier sign-in service's (callenex one-login) PrivacyClickListener: opens an
// agreement page (PrivacyWebActivity) for a link.
package com.callenex.onelogin.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String url;

    public PrivacyClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacyWebActivity.class);
        intent.putExtra(PrivacyWebActivity.EXTRA_URL, url);
        activity.startActivity(intent);
    }
}
