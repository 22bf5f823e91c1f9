// Stand-in for the carrier sign-in service's (callenex one-login) sign-in helper: keeps the page config,
// the app's callback and the carrier's number for the login page; login answers a token (on the main
// thread) and remembers the number for one getPhoneNumber.
package do_.do_.do_.do_.if_;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.client.SubSDK;
import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;

import java.util.UUID;

public class SdkLoginHelper {
    private static final SdkLoginHelper INSTANCE = new SdkLoginHelper();

    public OneLoginPageActivity activity;
    public SubCallback callback;
    private LoginPageConfig config;
    private String phone;
    private String authorizedPhone;

    public static SdkLoginHelper getInstance() {
        return INSTANCE;
    }

    public void start(LoginPageConfig config, SubCallback callback, String phone) {
        this.config = config;
        this.callback = callback;
        this.phone = phone;
        this.authorizedPhone = null;
    }

    public LoginPageConfig getConfig() {
        return config;
    }

    /**
     * 脱敏手机号，如 138****8000
     */
    public String getPhone() {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public void login() {
        authorizedPhone = phone;
        SubSDK.answer(callback, true, "{\"token\":\"" + UUID.randomUUID() + "\"}");
    }

    public String takeMobile() {
        String mobile = authorizedPhone;
        authorizedPhone = null;
        return mobile;
    }

    public void quit() {
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }
}
