package com.talraria.melretor.promotion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityPromotionalCodeBinding;
import com.talraria.melretor.promotion.task.SendPromotionalCodeTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.util.Objects;

/**
 * The screen the menu's promotional code option opens: the user types a promotional code.
 */
public class PromotionalCodeActivity extends AppCompatActivity implements SendPromotionalCodeTask.SendPromotionalCodeTaskListener {

    public ActivityPromotionalCodeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPromotionalCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.promotional_code_title);

        binding.promoCodeTitleText.setText(R.string.promotional_code_title);
        binding.promoCodeSubtitleText.setText(R.string.promotional_code_subtitle);
        binding.promoCodeErrorText1.setText(R.string.promotional_code_empty);
        binding.promoCodeErrorText2.setText(R.string.promotional_code_unknown);
        binding.promoCodeErrorText3.setText(R.string.promotional_code_used);
        binding.promoCodeErrorText4.setText(R.string.promotional_code_timeout);
        binding.promoCodeErrorText1.setVisibility(View.GONE);
        binding.promoCodeErrorText2.setVisibility(View.GONE);
        binding.promoCodeErrorText3.setVisibility(View.GONE);
        binding.promoCodeErrorText4.setVisibility(View.GONE);
        binding.charactersCount.setText(getString(R.string.promotional_code_limit, 0));

        binding.promoCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.charactersCount.setText(getString(R.string.promotional_code_limit, s.length()));
                hideErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);

        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSendCodeClick(View view) {
        String code = binding.promoCodeText.getText().toString().trim();
        hideErrors();
        if (code.isEmpty()) {
            binding.promoCodeErrorText1.setVisibility(View.VISIBLE);
        } else {
            binding.sendCodeButton.startAnimation();
            Settings settings = Settings.getInstance(this);
            new SendPromotionalCodeTask(this).executeSendCode(settings.getHTTPSAddress("/promotion/code"), code, settings.getToken());
        }
    }

    private void hideErrors() {
        binding.promoCodeErrorText1.setVisibility(View.GONE);
        binding.promoCodeErrorText2.setVisibility(View.GONE);
        binding.promoCodeErrorText3.setVisibility(View.GONE);
        binding.promoCodeErrorText4.setVisibility(View.GONE);
    }

    @Override
    public void onCodeAccepted() {
        binding.sendCodeButton.onSuccess();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.SUCCESS, R.string.promotional_code_accepted, Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void onCodeRefused(String message) {
        binding.sendCodeButton.clearAnimation();
        (message.equals("CODE_ALREADY_USED") ? binding.promoCodeErrorText3 : binding.promoCodeErrorText2).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeout() {
        binding.sendCodeButton.clearAnimation();
        binding.promoCodeErrorText4.setVisibility(View.VISIBLE);
    }
}
