package com.renvorix.mimi.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.server.MimiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A stand-in for an Android device: starts the stand-in server in this process, then runs the app under
 * Robolectric from the manifest's launcher activity, printing each screen it reaches and what it shows.
 * Run from the README:
 *   mvn -B -q test -Dtest=AppRun [-Dmimi.account=MOBILE] [-Dmimi.steps="click ID; type ID TEXT; back; wait SECONDS"]
 * mimi.account registers an account with a filled-in profile on the server first, as a returning user.
 * The steps are what a user does: click a view or type into it by its id name (a view without one by its text),
 * press back, or let time pass. Like a device it keeps the screens it has started (when the shown one finishes,
 * the one beneath is shown again and gets its result), allows the permissions the app asks for, and decodes the
 * videos the app records or picks (Robolectric gets a plain first frame for each).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private MimiServer server;
    private Activity current;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Map<Activity, Intent> forResult = new HashMap<>();
    private String lastShown = "";
    private String lastToast;
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();

    @Test
    public void run() throws Exception {
        server = MimiServer.start(0);
        System.setProperty("mimi.server", server.url());
        System.out.println("[device] stand-in server at " + server.url());
        String account = System.getProperty("mimi.account");
        if (account != null && !account.isEmpty()) {
            registerAccount(account);
        }
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            current = startScreen(launch, false);
            settle(8);
            for (String step : System.getProperty("mimi.steps", "").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("[device] > " + step);
                perform(step);
                settle(3);
            }
        } finally {
            server.stop();
        }
    }

    private void registerAccount(String mobile) throws Exception {
        Map<String, Object> login = call(null, "phoneLogin", Map.of("mobile", mobile));
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) login.get("data");
        user.put("userNickName", "用户" + mobile.substring(mobile.length() - 4));
        user.put("userAvatar", server.url() + "/files/avatar.png");
        user.put("userSex", 1);
        user.put("userAge", 26);
        user.put("userHeight", 175);
        user.put("userWeight", 65);
        call((String) user.get("userToken"), "updateInfo", user);
        System.out.println("[device] account " + mobile + " registered on the server");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String token, String action, Object data) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("action", action);
        body.put("service", "UserService");
        body.put("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Access-Token", token == null ? "" : token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
    }

    private Activity startScreen(Intent intent, boolean wantsResult) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.removeIf(s -> s.get().isFinishing());
        if (!screens.isEmpty()) {
            screens.peek().pause();
        }
        screens.push(Robolectric.buildActivity(screen, intent).setup());
        if (wantsResult) {
            forResult.put(screens.peek().get(), intent);
        }
        return screens.peek().get();
    }

    /** The shown screen has finished: the one beneath is shown again, with the result the closed one set. */
    private void closeScreen() {
        ActivityController<? extends Activity> closed = screens.pop();
        screens.removeIf(s -> s.get().isFinishing());
        current = screens.peek().get();
        Intent request = forResult.remove(closed.get());
        closed.pause();
        if (request != null) {
            Intent result = shadowOf(closed.get()).getResultIntent();
            if (result != null && result.getExtras() != null) {
                for (String key : result.getExtras().keySet()) {
                    decodable(result.getExtras().get(key));
                }
            }
            shadowOf(current).receiveResult(request, shadowOf(closed.get()).getResultCode(), result);
        }
        screens.peek().resume();
        closed.stop().destroy();
    }

    /** A recorded or picked video file gets a plain first frame, as a device would decode from it. */
    private void decodable(Object extra) {
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                decodable(item instanceof Photo ? ((Photo) item).path : null);
            }
        } else if (extra instanceof String && ((String) extra).matches("(?i).+\\.(mp4|3gp|mov|mkv|webm)") && new File((String) extra).isFile()) {
            Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ShadowMediaMetadataRetriever.addFrame((String) extra, 1, frame);
        }
    }

    /** Lets the app run for a while (network answers, timers), following the screens it opens. */
    private void settle(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                boolean wantsResult = shadowOf(current).getNextStartedActivityForResult().requestCode >= 0;
                if (next.getComponent() != null) {
                    current = startScreen(next, wantsResult);
                }
            } else if (current.isFinishing() && screens.stream().skip(1).anyMatch(s -> !s.get().isFinishing())) {
                closeScreen();
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                System.out.println("[device] allowed " + String.join(", ", asked.requestedPermissions));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
                System.out.println("[device] toast: " + toast);
            }
            show();
            Thread.sleep(20);
        }
    }

    private void show() {
        StringBuilder text = new StringBuilder(current.getClass().getSimpleName());
        if (current.isFinishing()) {
            text.append(" (closing)");
        }
        text.append('\n');
        describe(current.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                text.append("  [dialog]\n");
                describe(dialog.getWindow().getDecorView(), text);
            }
        }
        if (!text.toString().equals(lastShown)) {
            lastShown = text.toString();
            System.out.print("[device] screen " + lastShown);
        }
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() != View.NO_ID && view.getId() > 0x7f000000
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String shown = tv.getText().length() > 0 ? tv.getText().toString()
                    : (view instanceof EditText && tv.getHint() != null ? "(" + tv.getHint() + ")" : "");
            if (!shown.isEmpty() || id != null) {
                out.append("  ").append(id == null ? "-" : id).append(": ").append(shown.replace('\n', ' ')).append('\n');
            }
        } else if (id != null && view.isClickable()) {
            out.append("  ").append(id).append(" [clickable]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private View find(String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        View shown = id == 0 ? withText(current.getWindow().getDecorView(), name) : null;
        if (shown != null) {
            return shown;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        View view = current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    /** A view without an id is found by the text it shows; a click lands on it or its clickable parent. */
    private View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void perform(String step) throws Exception {
        String[] words = step.split("\\s+", 3);
        switch (words[0]) {
            case "click":
                find(words[1]).performClick();
                break;
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                current.onBackPressed();
                break;
            case "wait":
                settle(Integer.parseInt(words[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }
}
