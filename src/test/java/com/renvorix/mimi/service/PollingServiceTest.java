package com.renvorix.mimi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.config.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** The background heartbeat MainActivity starts after every update check. */
public class PollingServiceTest extends AppTest {

    @Test
    public void heartBeatsEveryFiveMinutesAndANonVipGetsABurstOfChatTriggers() {
        String token = signIn("13707000301", 1).getUserToken();
        Robolectric.buildService(PollingService.class, polling(false)).create().startCommand(0, 1);
        waitFor(() -> server.calls(token, Url.Action.heartBeat) == 1);

        idle(Duration.ofSeconds(45)); // the burst: 8 s, then 1..6 calls spaced up to 36 s
        waitFor(() -> server.calls(token, Url.Action.chatTrigger) > 0);
        pause(500);
        int triggers = server.calls(token, Url.Action.chatTrigger);
        assertTrue("chatTrigger calls: " + triggers, triggers >= 1 && triggers <= 6);

        idle(Duration.ofMinutes(5).minusSeconds(45));
        waitFor(() -> server.calls(token, Url.Action.heartBeat) == 2);
    }

    @Test
    public void startingAgainKeepsOneLoop() {
        String token = signIn("13707000302", 1).getUserToken();
        ServiceController<PollingService> service =
                Robolectric.buildService(PollingService.class, polling(false)).create().startCommand(0, 1);
        waitFor(() -> server.calls(token, Url.Action.heartBeat) == 1);
        // a later update check (MainActivity created again) finds the user VIP now
        service.get().onStartCommand(polling(true), 0, 2);
        idle(Duration.ofMinutes(5));
        waitFor(() -> server.calls(token, Url.Action.heartBeat) >= 3);
        pause(500);
        assertEquals("one heartbeat per start, then one loop", 3, server.calls(token, Url.Action.heartBeat));
        assertEquals(0, server.calls(token, Url.Action.chatTrigger));
    }

    /** The intent MainActivity.startPolling sends. */
    private static Intent polling(boolean isVip) {
        return new Intent(app(), PollingService.class).putExtra("isVip", isVip);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
