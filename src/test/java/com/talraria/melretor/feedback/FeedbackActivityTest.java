package com.talraria.melretor.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.talraria.melretor.feedback.view.FeedbackActivity;
import com.talraria.melretor.home.HomeHost;
import com.talraria.melretor.home.MelretorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PttServer;
import standin.RestServer;
import standin.StandinData;

/** Feedback, from the home menu, to the stand-in REST API. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private PttServer server;
    private RestServer rest;
    private HomeHost host;

    @Before
    public void start() throws Exception {
        StandinData data = StandinData.load();
        server = PttServer.start(0, data);
        rest = RestServer.start(0, data, server);
        host = new HomeHost();
    }

    @After
    public void stop() {
        rest.stop();
        server.stop();
    }

    @Test
    public void feedbackIsSentOnlyWithAScore() throws Exception {
        host.storeNetworkAccount(server, "u-ana", "Ana Lima", "ana-7f3c9e21", "n-acme", "Acme", "OWNER");
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("api_address", "127.0.0.1:" + rest.getPort()).commit();
        host.grantPermissions();
        host.runService();
        MelretorActivity home = host.launch().get();
        host.waitFor(() -> !host.settings.getToken().isEmpty());

        home.mainBinding.mFeedbackOption.performClick();
        Intent[] opened = new Intent[1];
        host.waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(FeedbackActivity.class.getName()));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened[0]).setup().get();
        // Nothing sent yet: no confirmation, no invitation, no score error
        assertEquals(View.GONE, feedback.binding.feedbackConfirmLayout.getVisibility());
        assertEquals(View.GONE, feedback.binding.feedbackPlaystoreLayout.getVisibility());
        assertEquals(View.GONE, feedback.binding.sentimentErrorText.getVisibility());
        feedback.binding.feedbackText.setText("Som claro nos canais");

        // Without a score nothing is sent
        feedback.binding.sendFeedbackButton.performClick();
        assertEquals(View.VISIBLE, feedback.binding.sentimentErrorText.getVisibility());
        assertFalse(feedback.viewModel.isSendingFeedback());

        feedback.binding.satisfied.performClick();
        feedback.binding.sendFeedbackButton.performClick();
        host.waitFor(() -> feedback.binding.feedbackConfirmLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feedback.binding.sentimentErrorText.getVisibility());
    }
}
