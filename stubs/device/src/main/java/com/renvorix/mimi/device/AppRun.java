package com.renvorix.mimi.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvorix.mimi.server.MimiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for an Android device: starts the stand-in server in this process, then runs the app under
 * Robolectric from the manifest's launcher activity, printing each screen it reaches and what it shows.
 * Run from the README:
 *   mvn -B -q test -Dtest=AppRun [-Dmimi.account=MOBILE] [-Dmimi.steps="click ID; type ID TEXT; back; wait SECONDS"]
 * mimi.account registers an account with a filled-in profile on the server first, as a returning user.
 * The steps are what a user does: click a view or type into it by its id name, press back, or let time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private MimiServer server;
    private Activity current;
    private String lastShown = "";
    private String lastToast;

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
            current = startScreen(launch);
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

    private Activity startScreen(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the app run for a while (network answers, timers), following the screens it opens. */
    private void settle(int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = startScreen(next);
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
