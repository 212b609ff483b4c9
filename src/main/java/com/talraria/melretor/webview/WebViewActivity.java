/*
 * Shows a page given by the intent in a WebView and exposes a JavaScript bridge named "Android" to
 * it. onCreate reads the URL, title, invite link and icon flag, sets up the toolbar, client and
 * bridge, and loads the page only after a fresh Firebase ID token arrives. The bridge hands that
 * token out only while currentPageUrl, which ActivityWebViewClient keeps current, matches the
 * configured server's scheme, host and port. Other bridge methods share or copy the invite link,
 * show toasts and format the current month. An optional news icon shows a badge when unviewed news
 * exists.
 */
package com.talraria.melretor.webview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityWebViewBinding;
import com.talraria.melretor.news.view.NewsActivity;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.repository.NewsRepository;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class WebViewActivity extends AppCompatActivity {

    public final String className = getClass().getName();

    public ActivityWebViewBinding binding;
    public WebView webView;
    /**
     * Firebase ID token, set in the callback in onCreate and read by WebAppInterface.getToken.
     */
    public String token;
    public Settings settings;
    public FirebaseAnalytics analytics;
    /**
     * Static so getShareInviteLink works without an instance; each onCreate overwrites it with
     * that intent's extra, which may be null.
     */
    public static String shareInviteLink;
    public String title;
    /**
     * Volatile because the WebViewClient callbacks write it on the UI thread while the WebView
     * calls bridge methods on another thread.
     */
    private volatile String currentPageUrl;

    private boolean isServerPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        // The server address is parsed only for its scheme, host and port; settings is assigned in
        // onCreate before any page loads.
        Uri server = Uri.parse(settings.getHTTPSAddress(""));
        return page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(server.getScheme())
                && page.getHost() != null
                && page.getHost().equalsIgnoreCase(server.getHost())
                && page.getPort() == server.getPort();
    }

    public static String getShareInviteLink() {
        return shareInviteLink;
    }

    /**
     * Runs on the worker thread started in onCreate because it queries the Room database. It only
     * ever shows the badge, and it posts that change to the UI thread.
     */
    private void updateUnviewedNewsIcon() {
        NewsRepository repository = new NewsRepository(MelretorRoomDatabase.getDatabase(this).newsDao());
        if (repository.getCountUnviewedNews() > 0) {
            runOnUiThread(() -> binding.unviewedNewsIconLayout.setVisibility(View.VISIBLE));
        }
    }

    private void onNewsButtonClicked(View view) {
        // The badge is hidden on tap without checking the database again.
        binding.unviewedNewsIconLayout.setVisibility(View.GONE);
        Global.trackEvent(AnalyticsEvents.NEWS_BUTTON_CLICKED, analytics);
        Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
        startActivity(intent);
    }

    public class WebAppInterface {

        public Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getFindAmbassadorAddress() {
            return settings.getHTTPSAddress("/ambassador");
        }

        @JavascriptInterface
        public void showError(String operationName) {
            // Shows the same find-ambassador failure text whatever operationName is passed.
            CustomToast.show(
                    getApplicationContext(),
                    CustomToast.ToastType.ERROR,
                    R.string.err_find_ambassador_failed,
                    Toast.LENGTH_LONG
            );
        }

        @JavascriptInterface
        public String getToken() {
            // Returns null whenever the page now shown is not on the configured server, so pages
            // reached by navigating away cannot read the token.
            if (!isServerPage(currentPageUrl)) {
                return null;
            }
            return token;
        }

        @JavascriptInterface
        public void shareInviteEmail() {
            try {
                Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, analytics);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with mailto: data reaches only email apps; if none can start, the
                // catch shows the not-installed toast.
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_invite_email));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getShareInviteLink());
                startActivity(sendIntent);
            } catch (Exception e) {
                CustomToast.show(
                        getApplicationContext(),
                        CustomToast.ToastType.ERROR,
                        R.string.app_not_installed,
                        Toast.LENGTH_LONG
                );
            }
        }

        @JavascriptInterface
        public void shareInviteWhatsApp() {
            try {
                Global.trackEvent(AnalyticsEvents.CONTACT_INVITE_SENT, analytics);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getShareInviteLink());
                sendIntent.setType("text/plain");
                // Restricting the intent to one package makes startActivity throw when that app is
                // missing, and the catch turns this into a toast.
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
            } catch (Exception e) {
                CustomToast.show(
                        getApplicationContext(),
                        CustomToast.ToastType.ERROR,
                        R.string.app_not_installed,
                        Toast.LENGTH_LONG
                );
            }
        }

        @JavascriptInterface
        public void copyInviteLink() {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.app_name), getShareInviteLink());
            clipboard.setPrimaryClip(clip);

            runOnUiThread(this::showCopyMessage);
        }

        public final void showCopyMessage() {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.copy_message),
                    Toast.LENGTH_LONG
            ).show();
        }

        @JavascriptInterface
        public String getCurrentMonth() {
            final Date dataAtual = new Date();
            Locale currentLocale = Locale.getDefault();
            SimpleDateFormat simpleDateFormat;

            // Portuguese and Spanish devices get the pt-BR month name followed by the year; all
            // others get the year followed by the English three-letter month.
            if (currentLocale.getLanguage().equals("pt") || currentLocale.getLanguage().equals("es")) {
                simpleDateFormat = new SimpleDateFormat("MMM-yyyy", new Locale("pt", "BR"));
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MMM", Locale.ENGLISH);
            }

            String mesAnoAtual = simpleDateFormat.format(dataAtual);
            // replaceAll takes a regex, so the dot is escaped to strip literal dots that some
            // short month names carry.
            mesAnoAtual = mesAnoAtual.replaceAll("\\.", "");

            if (currentLocale.getLanguage().equals("pt") || currentLocale.getLanguage().equals("es")) {
                // Upper-cases the first letter, so a lowercase pt-BR abbreviation starts with a
                // capital.
                return mesAnoAtual.substring(0, 1).toUpperCase() + mesAnoAtual.substring(1);
            }

            return mesAnoAtual;
        }

        @JavascriptInterface
        public void showNotFoundCurrentMonthRanking() {
            CustomToast.show(
                    getApplicationContext(),
                    CustomToast.ToastType.INFO,
                    R.string.no_ranking_current_month,
                    Toast.LENGTH_LONG
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settings = Settings.getInstance(this);
        analytics = FirebaseAnalytics.getInstance(this);
        Global.initializeCrashReport(this);

        // Missing extras come back as null, and has_icon defaults to false.
        final String url = getIntent().getStringExtra("url");
        shareInviteLink = getIntent().getStringExtra("share_invite_link");
        title = getIntent().getStringExtra("title");
        boolean addIcon = getIntent().getBooleanExtra("has_icon", false);

        // Set the toolbar
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // With no title extra, the URL is shown; onPageFinished repeats the same choice after
        // every load.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(url);
        }
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.primary_color));

        // Set the color of the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getColor(R.color.primary_color));
        }

        if (addIcon) {
            binding.iconLayout.setVisibility(View.VISIBLE);
            new Thread(this::updateUnviewedNewsIcon).start();
        }

        // The listener is attached even when the icon stays hidden.
        binding.iconLayout.setOnClickListener(this::onNewsButtonClicked);

        webView = binding.mWebViewPager;
        // The client and bridge are attached before any load, so the first page's URL is tracked
        // and the page can call Android.*.
        webView.setWebViewClient(new ActivityWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");

        // Get Firebase token and load page
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = mAuth.getCurrentUser();

        if (firebaseUser != null) {
            firebaseUser.getIdToken(true).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    token = task.getResult().getToken();
                    // currentPageUrl is set before loadUrl so getToken can answer before
                    // onPageStarted fires. Without a signed-in user or a successful token request,
                    // no page is loaded.
                    currentPageUrl = url;
                    webView.loadUrl(url);
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up calls super.onBackPressed directly, skipping the WebView history that the back
            // button walks.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps currentPageUrl in step with navigation, so getToken's server check follows redirects
     * and link clicks.
     */
    public class ActivityWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            currentPageUrl = url;
            super.onPageFinished(view, url);

            // Puts back the intent title, or shows the finished URL when no title was given.
            if (title != null) {
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setTitle(url);
            }

        }
    }

}
