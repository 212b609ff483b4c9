/*
 * Holds the feedback screen's state: the chosen sentiment, a sending flag, and a Settings object
 * that supplies the server address and account fields. setSettings has to run before
 * isNetworkAccount, sendFeedback or setToken, because each of those dereferences settings.
 * sendFeedback gives the listener to a new RegisterFeedbackTask and passes it the request fields
 * as name/value pairs.
 */
package com.talraria.melretor.feedback.viewmodel;

import androidx.lifecycle.ViewModel;

import com.talraria.melretor.feedback.task.RegisterFeedbackTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.NameValuePair;

public class FeedbackViewModel extends ViewModel
{
    public Settings settings;
    public int      selectedSentiment;
    /**
     * sendFeedback never touches this flag; it changes only through setSendingFeedback, so callers
     * set and clear it around a send.
     */
    public boolean  sendingFeedback;

    public int getSelectedSentiment()
    {
        return this.selectedSentiment;
    }

    public boolean isNetworkAccount()
    {
        return this.settings.isNetworkAccount();
    }

    public boolean isSendingFeedback()
    {
        return this.sendingFeedback;
    }

    public void sendFeedback(int postScore,
                             String postComment,
                             RegisterFeedbackTask.RegisterFeedbackTaskListener listener)
    {
        RegisterFeedbackTask registerFeedbackTask;

        registerFeedbackTask = new RegisterFeedbackTask(listener);

        String url;

        // The feedback endpoint path is appended to the configured HTTPS address by Settings.
        url = this.settings.getHTTPSAddress("/feedback");

        // Each call builds a fresh task. The score is sent as its decimal string, so 4 becomes
        // "4", and the token is read from settings at send time.
        registerFeedbackTask.executeRegisterFeedback(new NameValuePair("address", url),
                new NameValuePair("network_name",     this.settings.getNetworkName()),
                new NameValuePair("user_uid",         this.settings.getUserId()),
                new NameValuePair("username",         this.settings.getUsername()),
                new NameValuePair("score",            String.valueOf(postScore)),
                new NameValuePair("feedback_comment", postComment),
                new NameValuePair("token",            this.settings.getToken()));
    }

    public void setSelectedSentiment(int sentiment)
    {
        this.selectedSentiment = sentiment;
    }

    public void setSendingFeedback(boolean sendingFeedback)
    {
        this.sendingFeedback = sendingFeedback;
    }

    public void setSettings(Settings settings)
    {
        this.settings = settings;
    }

    /**
     * Writes through to the Settings object rather than to a field here, so anything holding the
     * same Settings sees the new token.
     */
    public void setToken(String token)
    {
        this.settings.setToken(token);
    }
}
