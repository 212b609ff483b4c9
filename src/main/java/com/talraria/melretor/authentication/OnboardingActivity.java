/*
 * Runs the onboarding tour: a ViewPager2 of slide layouts whose last slide offers creating a free
 * account or logging in. onCreate loads Settings, sets the first-auth flag, starts referrer
 * collection if still pending, fills slideLayouts with four slides and fetches remote config. The
 * pager is built only in onRemoteConfigFetched, after the fetch completes, whether it succeeded or
 * failed. When the remote skip_onboarding flag is true, the tour shrinks to the final slide alone
 * and the dot indicator is left out. The fields slideLayouts and skipOnboarding are shared by that
 * callback, the page-change callback and the adapter, and each page shown and button pressed is
 * logged to Firebase Analytics.
 */
package com.talraria.melretor.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.view.AddAccountActivity;
import com.talraria.melretor.authentication.phone.PhoneAuthenticationActivity;
import com.talraria.melretor.databinding.ActivityOnboardingBinding;
import com.talraria.melretor.settings.Settings;

public class OnboardingActivity extends AppCompatActivity {
    public final String className = this.getClass().getName();
    public Settings settings;
    public ActivityOnboardingBinding binding;
    /**
     * Starts as all four layouts and is replaced, not changed in place, by a one-element array
     * when onboarding is skipped.
     */
    public int[] slideLayouts;
    public FirebaseAnalytics analytics;
    /**
     * Stays false unless a successful fetch returns true, so a failed fetch shows the full tour.
     */
    public boolean skipOnboarding;

    /**
     * Used by TabLayoutMediator for every tab; position is ignored, so all dots get the same
     * drawable.
     */
    public static void applyActiveDotIcon(TabLayout.Tab tab, int position) {
        tab.setIcon(R.drawable.active_dot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_MelretorTheme);
        super.onCreate(savedInstanceState);

        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        skipOnboarding = false;

        analytics = FirebaseAnalytics.getInstance(this);
        settings = Settings.getInstance(this);
        settings.setIsFirstAuth(true);

        if (!settings.getInstallReferrerCollected()) {
            final InstallReferrerHandler referrerHandler = new InstallReferrerHandler();
            referrerHandler.run(settings, this);
        }

        slideLayouts = new int[] {
                R.layout.onboarding_slide_1,
                R.layout.onboarding_slide_2,
                R.layout.onboarding_slide_3,
                R.layout.onboarding_slide_4
        };

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 0 lets each fetch reach the server instead of reusing a
        // recently fetched value.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults supply skip_onboarding when nothing has been fetched or activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults);
        // Passing this scopes the listener to the activity, so Task removes it when the activity
        // stops.
        firebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(this, task -> onRemoteConfigFetched(firebaseRemoteConfig, task));
    }

    public final void onRemoteConfigFetched(
            FirebaseRemoteConfig firebaseRemoteConfig,
            Task<Boolean> task) {
        if (task.isSuccessful()) {
            // getBoolean reads the activated value, falling back to the XML default.
            skipOnboarding = firebaseRemoteConfig.getBoolean(
                    "skip_onboarding");
            new StringBuilder()
                    .append("Skip Onboarding enabled: ")
                    .append(skipOnboarding);
            if (skipOnboarding) {
                slideLayouts = new int[] {
                        R.layout.onboarding_slide_4
                };
            }
            setupViewPager();
        } else {
            setupViewPager();
        }
        // Clears the activated, fetched and default values once the flag has been read; by then
        // the pager is already set up.
        firebaseRemoteConfig.reset();
    }

    /**
     * Indices 0 to 2 jump to the last of four slides (index 3) and log a skip; index 3 goes back
     * to index 2 and logs a back click. For example, a tap from index 1 lands on index 3.
     */
    public final void onTopBarButtonClicked(View v) {
        int position = binding.viewPager.getCurrentItem();
        if (position >= 0 && position < 3) {
            binding.viewPager.setCurrentItem(3, true);
            Global.trackEvent(AnalyticsEvents.ONBOARDING_SKIP_CLICKED, analytics);
        } else {
            binding.viewPager.setCurrentItem(2, true);
            Global.trackEvent(AnalyticsEvents.ONBOARDING_BACK_CLICKED, analytics);
        }
    }

    /**
     * Must run only after slideLayouts and skipOnboarding are final, because the adapter copies
     * the array reference here and the page callback reads the field later.
     */
    public final void setupViewPager() {
        SlidesAdapter slidesAdapter = new SlidesAdapter(slideLayouts);
        binding.viewPager.setAdapter(slidesAdapter);

        // bottom dots, only when all slides are shown
        if (!skipOnboarding) {
            new TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    OnboardingActivity::applyActiveDotIcon
            ).attach();
        }

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                new StringBuilder()
                        .append("Onboarding Slide ")
                        .append(position + 1);
                // the top bar button shows 'back' on the last slide and 'skip' before it
                if (position == slideLayouts.length - 1) {
                    // last page; a lone slide is tracked as the fourth one
                    if (skipOnboarding) {
                        // With onboarding skipped, the only page is index 0, which equals length
                        // minus 1. The button text is cleared and position becomes 3, so the
                        // switch logs ONBOARDING_SLIDE_4, as if the fourth slide of the full tour
                        // were shown.
                        binding.topBarButton.setText("");
                        position = position + 3;
                    } else {
                        binding.topBarButton.setText(R.string.tour_back);
                    }
                } else {
                    // still pages are left
                    binding.topBarButton.setText(R.string.tour_skip);
                }
                // Any position of 3 or more falls to the default case and logs the fourth slide.
                switch (position) {
                    case 0:
                        Global.trackEvent(AnalyticsEvents.ONBOARDING_SLIDE_1, analytics);
                        break;
                    case 1:
                        Global.trackEvent(AnalyticsEvents.ONBOARDING_SLIDE_2, analytics);
                        break;
                    case 2:
                        Global.trackEvent(AnalyticsEvents.ONBOARDING_SLIDE_3, analytics);
                        break;
                    default:
                        Global.trackEvent(AnalyticsEvents.ONBOARDING_SLIDE_4, analytics);
                        break;
                }
            }
        });

        binding.topBarButton.setOnClickListener(this::onTopBarButtonClicked);
    }

    /**
     * Each position has its own view type equal to that position, so onCreateViewHolder inflates
     * slideLayouts[position], and a holder made for one slide is never reused for another.
     */
    public class SlidesAdapter extends RecyclerView.Adapter<SlidesAdapter.SlideViewHolder> {

        public int[] slideLayouts;

        public class SlideViewHolder extends RecyclerView.ViewHolder {

            /**
             * Only the holder for the last layout wires the two buttons. That layout must contain
             * create_free_account_button and login_button, since a null from findViewById would
             * make setOnClickListener throw.
             */
            public SlideViewHolder(View view, boolean isLastSlide) {
                super(view);
                if (isLastSlide) {
                    view.findViewById(R.id.create_free_account_button)
                            .setOnClickListener(this::onCreateFreeAccountClicked);
                    view.findViewById(R.id.login_button)
                            .setOnClickListener(this::onLoginClicked);
                }
            }

            public final void onCreateFreeAccountClicked(View v) {
                String action = AnalyticsEvents.CREATE_FREE_ACCOUNT_CLICKED;
                Global.trackEvent(action, analytics);
                // An authenticated user goes to registration and anyone else to phone
                // authentication, with FLAG_ACTIVITY_CLEAR_TOP replacing any other flags.
                if (settings.getAlreadyAuthenticated()) {
                    Intent createFreeAccount = new Intent(
                            OnboardingActivity.this.getApplicationContext(),
                            com.talraria.melretor.register.view.RegisterUserActivity.class);
                    createFreeAccount.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    OnboardingActivity.this.startActivity(createFreeAccount);
                } else {
                    Intent chooseAuth = new Intent(
                            OnboardingActivity.this.getApplicationContext(),
                            PhoneAuthenticationActivity.class);
                    chooseAuth.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    OnboardingActivity.this.startActivity(chooseAuth);
                }
            }
            public final void onLoginClicked(View v) {
                String action = AnalyticsEvents.LOGIN_ACCOUNT_CLICKED;
                Global.trackEvent(action, analytics);
                Intent loginPro = new Intent(
                        OnboardingActivity.this.getApplicationContext(),
                        AddAccountActivity.class);
                // These extras open AddAccountActivity in sign-in mode without phone auth.
                loginPro.putExtra("signIn", true);
                loginPro.putExtra("isPhoneAuth", false);
                loginPro.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                OnboardingActivity.this.startActivity(loginPro);
            }
        }

        public SlidesAdapter(int[] slideLayouts) {
            this.slideLayouts = slideLayouts;
        }

        @Override
        public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(slideLayouts[viewType], parent, false);
            // In the skipped tour the lone slide_4 layout has view type 0, which equals length
            // minus 1, so its buttons are still wired.
            boolean isLastSlideLayout = viewType == slideLayouts.length - 1;
            return new SlideViewHolder(view, isLastSlideLayout);
        }

        @Override
        public void onBindViewHolder(SlideViewHolder holder, final int position) {
            bindSlide(holder, position);
        }

        public void bindSlide(SlideViewHolder holder, int position) {}

        @Override
        public int getItemCount() {
            return slideLayouts.length;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
