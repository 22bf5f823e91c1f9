// Stand-in for the carrier sign-in service's (callenex one-login) verify-this-number helper (page mode
// "1"). Nothing in the app starts that mode, so the stand-in never fills it; it keeps the members the
// login page calls, and its login only stops the page's spinner.
package do_.do_.do_.do_.if_;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;

public class SdkAuthHelper {
    private static final SdkAuthHelper INSTANCE = new SdkAuthHelper();

    public OneLoginPageActivity activity;
    private LoginPageConfig config;
    private String phone;

    public static SdkAuthHelper getInstance() {
        return INSTANCE;
    }

    public LoginPageConfig getConfig() {
        return config;
    }

    public String getPhone() {
        return phone;
    }

    public void login() {
        if (activity != null) {
            activity.stopAnimation();
        }
    }
}
