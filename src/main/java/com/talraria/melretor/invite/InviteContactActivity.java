package com.talraria.melretor.invite;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityInviteContactOptionsBinding;
import com.talraria.melretor.invite.email.AddContactByEmailActivity;
import com.talraria.melretor.invite.phone.AddContactByPhoneActivity;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

public class InviteContactActivity extends AppCompatActivity {
	public FirebaseAnalytics analytics;
	public static String shareText;

	private void onOthersClicked(View view) {
		callInviteApp(null);
		onBackPressed();
	}

	private void onNewContactByPhoneClicked(View view) {
		Intent intent = new Intent(getApplicationContext(), AddContactByPhoneActivity.class);
		startActivity(intent);
	}

	private void onNewContactByEmailClicked(View view) {
		Intent intent = new Intent(getApplicationContext(), AddContactByEmailActivity.class);
		startActivity(intent);
	}

	private void onWhatsappClicked(View view) {
		try {
			callInviteApp("com.whatsapp");
			onBackPressed();
		} catch (Exception ex) {
			CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.app_not_installed, 1);
		}
	}

	private void onMessengerClicked(View view) {
		try {
			callInviteApp("com.facebook.orca");
			onBackPressed();
		} catch (Exception ex) {
			CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.app_not_installed, 1);
		}
	}

	private void onTelegramClicked(View view) {
		try {
			callInviteApp("org.telegram.messenger");
			onBackPressed();
		} catch (Exception ex) {
			CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.app_not_installed, 1);
		}
	}
	private void onSmsClicked(View view) {
		callInviteApp(Telephony.Sms.getDefaultSmsPackage(this));
		onBackPressed();
	}

	public void callInviteApp(String appPackageName) {
		//Create the intent and set the action
		Intent smsIntent = new Intent(Intent.ACTION_SEND);

		//Set the message type
		smsIntent.setType("text/plain");

		//Add the invite text
		smsIntent.putExtra(Intent.EXTRA_TEXT, shareText);

		smsIntent.setPackage(appPackageName);
		if (smsIntent.resolveActivity(getPackageManager()) != null) {
			startActivity(smsIntent);

		} else {
			CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR, R.string.app_not_installed, 1);
		}

		Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, this.analytics);
	}
	public void inviteSmsEarlyVersions() {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);

		//Set the message type
		smsIntent.setType("vnd.android-dir/mms-sms");

		//Add the recipient and the message body
		smsIntent.putExtra("address", "mPhoneNumber");
		smsIntent.putExtra("sms_body", "message");

		startActivity(smsIntent);

		Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, this.analytics);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityInviteContactOptionsBinding binding = ActivityInviteContactOptionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		Settings settings = Settings.getInstance(this);

		this.analytics = FirebaseAnalytics.getInstance(this);

		Global.initializeCrashReport(this);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.color.primary_color));

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.add_contact);

		if(settings.getShareLink() != null) {
			//dynamic link
			shareText = getResources().getString(R.string.share_invite_dynamic_link, settings.getShareLink());
		} else {
			//sem o link, monta o convite com o link do app e o código de convite
			shareText = getString(R.string.share_invite_description) + " " + settings.getAppInviteLink() + settings.getInviteCode();
		}

		binding.newContactByPhone.setOnClickListener(this::onNewContactByPhoneClicked);
		binding.newContactByEmail.setOnClickListener(this::onNewContactByEmailClicked);

		binding.wpp.setOnClickListener(this::onWhatsappClicked);
		binding.messenger.setOnClickListener(this::onMessengerClicked);
		binding.telegram.setOnClickListener(this::onTelegramClicked);
		binding.sms.setOnClickListener(this::onSmsClicked);
		binding.others.setOnClickListener(this::onOthersClicked);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			//define a cor da barra de status
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getColor(R.color.primary_color));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
