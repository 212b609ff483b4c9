package com.talraria.melretor.createuser.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melretor.melretorAPI.util.MelretorObserver;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityCreateUserBinding;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.service.MelretorBackgroundService;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public class CreateUserActivity extends AppCompatActivity {

    public ActivityCreateUserBinding binding;
    public MelretorBackgroundService.MelretorBackgroundBinder binder;
    public FirebaseAnalytics analytics;
    public boolean creatingUser;

    public final MelretorObserver observer = new MelretorObserver() {
        @Override
        public void onServerResponse(String action, String message) throws RemoteException {
            super.onServerResponse(action, message);
            if ("CreateUser".equals(action)) {
                creatingUser = false;
                binding.addUserButton.clearAnimation();
                if ("SUCCESS".equals(message)) {
                    binding.addUserButton.onSuccess();
                    binding.userCreatedOverlayLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
            try {
                binder.registerObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
                onBackPressed();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.add_user);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.secondary_color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.secondary_color));
        }

        binding.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.inputPassword.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.dialogRadioUser.setChecked(true);
        binding.generateRandomPasswordButton.setOnClickListener(view -> binding.password.setText(randomPassword()));
        binding.passwordVisibilityButton.setOnClickListener(view -> togglePasswordVisibility());
        binding.addUserButton.setOnClickListener(this::onAddUserClick);
        binding.userCreatedOverlayLayout.setOnClickListener(view -> finish());

        Global.initializeCrashReport(this);
    }

    public final void onAddUserClick(View view) {
        if (binder == null || creatingUser) return;
        String name = binding.name.getText().toString().trim();
        String password = binding.password.getText().toString();
        if (validateName(name) && validatePassword(password)) {
            creatingUser = true;
            binding.addUserButton.startAnimation();
            String role = binding.dialogRadioAdmin.isChecked() ? Role.ADMIN.toString() : Role.USER.toString();
            binder.createUser(name, password, role);
        }
    }

    public boolean validateName(String name) {
        Pattern pattern = Pattern.compile("^[A-Za-zÀ-ÖØ-öø-ÿ0-9-_, ]++$");
        if (name.isEmpty()) {
            binding.inputName.setError(getString(R.string.empty_name));
            return false;
        } else if (!pattern.matcher(name).matches()) {
            binding.inputName.setError(getString(R.string.special_characters_name));
            return false;
        }
        return true;
    }

    public boolean validatePassword(String password) {
        Pattern pattern = Pattern.compile("^[A-Za-z0-9-_,@#$%&* ]++$");
        if (password.trim().isEmpty() || !pattern.matcher(password).matches()) {
            binding.inputPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        return true;
    }

    public static String randomPassword() {
        String characters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(characters.charAt(random.nextInt(characters.length())));
        }
        return password.toString();
    }

    public final void togglePasswordVisibility() {
        if (binding.password.getTransformationMethod() instanceof PasswordTransformationMethod) {
            binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        binding.password.setSelection(binding.password.length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindService(new Intent(this, MelretorBackgroundService.class), serviceConnection, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (binder != null && !creatingUser) {
                binder.unregisterObserver(observer);
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unregisterObserver(observer);
        }
    }
}
