package com.renvorix.mimi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.ui.home.ForceVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** The VIP trial that ForceVipActivity's "免费试用" starts. */
public class TestUseServiceTest extends AppTest {

    @Test
    public void eachTrialEndsWithANonVipManBackAtTheGate() {
        signIn("13707000401", 1);
        ForceVipActivity gate = open(ForceVipActivity.class);
        gate.findViewById(R.id.testLinear).performClick();
        assertTrue(gate.isFinishing());
        Intent trial = shadowOf(app()).getNextStartedService();
        assertEquals(TestUseService.class.getName(), trial.getComponent().getClassName());

        ServiceController<TestUseService> service = Robolectric.buildService(TestUseService.class, trial).create();
        for (int startId = 1; startId <= 2; startId++) {
            // the second trial reaches the service that is still running: Android calls only onStartCommand
            service.startCommand(0, startId);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
            assertNull(nextStarted());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Intent back = nextStarted();
            assertEquals(ForceVipActivity.class.getName(), back.getComponent().getClassName());
            gate = open(ForceVipActivity.class, back);
            gate.findViewById(R.id.testLinear).performClick();
            assertEquals(TestUseService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        }
    }
}
