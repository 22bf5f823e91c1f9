// Stand-in for the carrier sign-in service's (callenex one-login) status bar helper: colours the login
// page's status bar, with light or dark text, or hides it.
package do_.do_.do_.do_.try_;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    private final Activity activity;
    private final int color;
    private final boolean lightText;

    public StatusBarHelper(Activity activity, int color, boolean lightText) {
        this.activity = activity;
        this.color = color;
        this.lightText = lightText;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // 浅色文字：去掉 LIGHT_STATUS_BAR；深色文字：加上
            if (lightText) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public void hide() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
