package com.talraria.melretor.promotion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityPromotionalCodeBinding;

import java.util.Objects;

/**
 * The screen the menu's promotional code option opens: the user types a promotional code.
 */
public class PromotionalCodeActivity extends AppCompatActivity {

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
                binding.promoCodeErrorText1.setVisibility(View.GONE);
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
        if (binding.promoCodeText.getText().toString().trim().isEmpty()) {
            binding.promoCodeErrorText1.setVisibility(View.VISIBLE);
        }
    }
}
