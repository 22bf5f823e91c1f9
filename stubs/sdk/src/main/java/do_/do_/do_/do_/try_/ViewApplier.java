// Stand-in for the carrier sign-in service's (callenex one-login) page window helper: in dialog mode it
// sizes and places the login page's window (sizes in dp) from the LoginPageConfig.
package do_.do_.do_.do_.try_;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;

public class ViewApplier {

    public static void apply(Activity activity, LoginPageConfig config) {
        if (!config.isDialogTheme()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (config.getDialogWidth() * density);
        params.height = (int) (config.getDialogHeight() * density);
        if (config.isDialogBottom()) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = (int) (config.getDialogX() * density);
            params.y = (int) (config.getDialogY() * density);
        }
        window.setAttributes(params);
    }
}
