/*
 * An Activity that takes account details from intent extras and registers them as a connected
 * network account. onCreate reads the extras and opens the database. If uid, username, apiSecret
 * or networkName is missing, it returns to MelretorActivity after 250 ms. Otherwise
 * checkAndRegisterAccount runs on a new thread. If an account with that uid already exists it
 * shows the already-registered message. If not, it inserts the account and writes the same values
 * into Settings. In both cases the success state is shown on the UI thread and the activity moves
 * to MelretorActivity 250 ms later.
 */
package com.talraria.melretor.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityAutoConnectBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.entity.Account;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.settings.Settings;

public class AutoConnectActivity extends AppCompatActivity {

    public final String TAG = this.getClass().getSimpleName();
    public Settings mSettings;
    public ActivityAutoConnectBinding binding;

    public String uid, username, apiSecret, networkName, networkId;

    public void addAccount(String uid, String username, String apiSecret, String networkName, String networkId){
        Account account = new Account(uid, username, apiSecret, networkName, networkId, null, true);

        // The insert is skipped when no DAO is available.
        if(accountDao!=null)
            accountDao.insert(account);
    }

    private void goToMainFromAdded(){
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        // CLEAR_TOP finishes the activities above an existing MelretorActivity in the task instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showAccountAdded(){
        binding.mSuccessIcon.onSuccess();
        binding.mSuccessIcon.setVisibility(View.VISIBLE);
        binding.mAutoConnectText.setText(R.string.account_added);
        // This runs on the UI thread through runOnUiThread, so the Handler posts to the main
        // looper, and the 250 ms delay lets the success state show.
        new Handler().postDelayed(this::goToMainFromAdded,250);
    }

    public MelretorRoomDatabase database;
    public AccountDAO accountDao;

    public final void goToMain(){
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void goToMainFromRegistered(){
        Intent intent = new Intent(getApplicationContext(), MelretorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showAlreadyRegistered(){
        binding.mSuccessIcon.onSuccess();
        binding.mSuccessIcon.setVisibility(View.VISIBLE);
        binding.mAutoConnectText.setText(R.string.auto_connect_account_already_registered);
        new Handler().postDelayed(this::goToMainFromRegistered,250);
    }

    public final void checkAndRegisterAccount(){
        // Runs on the background thread started in onCreate, so the database lookup stays off the
        // main thread.
        Account account = accountDao!=null?accountDao.getAccountById(uid):null;
        if(account!=null){
            runOnUiThread(this::showAlreadyRegistered);
        }else{
            addAccount(uid, username, apiSecret, networkName, networkId);

            // The settings are written even when accountDao is null and no account was inserted.
            mSettings.setUserId(uid);
            mSettings.setUsername(username);
            mSettings.setApiSecret(apiSecret);
            mSettings.setNetworkName(networkName);
            mSettings.setNetworkId(networkId);
            mSettings.setUserState(State.CONNECTED.index);
            mSettings.setIsNetworkAccount(true);
            mSettings.setUserRegistered(true);
            runOnUiThread(this::showAccountAdded);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAutoConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSettings = Settings.getInstance(this);

        uid = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        apiSecret = getIntent().getStringExtra("api_secret");
        networkName = getIntent().getStringExtra("network_name");
        networkId = getIntent().getStringExtra("network_id");

        database = MelretorRoomDatabase.getDatabase(this);
        accountDao = database!=null?database.accountDao():null;
        // networkId is not checked, so a null value is passed to the new account and to Settings.
        if(uid==null||username==null||apiSecret==null||networkName==null)
            new Handler().postDelayed(this::goToMain, 250);
        else{
            new Thread(this::checkAndRegisterAccount).start();
        }
    }
}
