package com.talraria.melretor.home.fragments.channel.free.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityFreeChannelInvitationsBinding;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

/**
 * Shown to a free user who has used up the channels they may create: one more channel for every
 * five friends invited; invites friends by WhatsApp or any other app.
 */
public class FreeChannelInvitationsActivity extends AppCompatActivity {

    private static final int INVITATIONS_PER_CHANNEL = 5;

    public ActivityFreeChannelInvitationsBinding binding;
    public FirebaseAnalytics analytics;
    public String shareText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFreeChannelInvitationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Settings settings = Settings.getInstance(this);
        analytics = FirebaseAnalytics.getInstance(this);

        if (settings.getShareLink() != null) {
            shareText = getString(R.string.share_invite_dynamic_link, settings.getShareLink());
        } else {
            shareText = getString(R.string.share_invite_description) + " " + settings.getAppInviteLink() + settings.getInviteCode();
        }

        int invitedUsers = getIntent().getIntExtra("invited_users_quantity", 0);
        int invitationsLeft = INVITATIONS_PER_CHANNEL - invitedUsers % INVITATIONS_PER_CHANNEL;

        binding.progressBar.setMax(INVITATIONS_PER_CHANNEL);
        binding.progressBar.setProgress(invitedUsers % INVITATIONS_PER_CHANNEL);
        binding.numberInvitationsText.setText(String.valueOf(invitedUsers));
        binding.numberInvitationsLeftText.setText(getString(R.string.invitations_left, invitationsLeft));
        binding.inviteWppButton.setOnClickListener(this::onInviteWhatsappClick);
        binding.inviteOthersButton.setOnClickListener(this::onInviteOthersClick);

        Global.initializeCrashReport(this);
    }

    private void onInviteWhatsappClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setPackage("com.whatsapp");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, analytics);
        } else {
            CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.app_not_installed, 1);
        }
    }

    private void onInviteOthersClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Melretor");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
        Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, analytics);
    }
}
