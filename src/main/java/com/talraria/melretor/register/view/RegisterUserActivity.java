package com.talraria.melretor.register.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talraria.melretor.AnalyticsEvents;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivityRegisterFreeUserBinding;
import com.talraria.melretor.glide.GlideApp;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.register.task.RegisterUserTask;
import com.talraria.melretor.register.viewmodel.RegisterUserViewModel;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.CustomToast;
import com.talraria.melretor.util.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Classe responsável pela tela de criação de uma nova conta gratuita de um usuário.
 */
public class RegisterUserActivity extends AppCompatActivity implements
        RegisterUserTask.RegisterUserTaskListener ,
        RegisterPhotoBottomSheetDialogFragment.PhotoDialogListener {

    /** Log TAG */
    public final String tag = this.getClass().getName();

    /** Instância para o data binding do layout da activity */
    public ActivityRegisterFreeUserBinding binding;
    /** Referência para o ViewModel da activity */
    public RegisterUserViewModel viewModel;
    /** Tarefa executada para registrar o usuário no sistema */
    public RegisterUserTask registerUserTask;

    /** Objetos para rastreio de eventos, análise */
    public FirebaseAnalytics analytics;
    /** Fragment que controla a opção de tirar foto do contato atual */
    public RegisterPhotoBottomSheetDialogFragment photoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterFreeUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RegisterUserViewModel.class);
        viewModel.loadSettings(Settings.getInstance(this));
        viewModel.loadAccountRepository(MelretorRoomDatabase.getDatabase(this));

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // One dialog instance is kept for the life of the activity. It is re-shown on each tap and
        // dismissed in onPictureChanged.
        photoFragment = RegisterPhotoBottomSheetDialogFragment.newInstance(
                viewModel.getAuthenticatedId(), this);
        String userName = getIntent().getStringExtra("google_user_name");
        // Both extras are optional and only prefill the form, for example after a Google sign-in.
        Uri imageUri = getIntent().getParcelableExtra("google_profile_image_uri");
        if (imageUri != null) {
            loadGoogleProfileImage(imageUri);
        }

        if (userName != null) {
            binding.username.setText(userName);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.username.requestFocus();

        binding.takePicButton.setOnClickListener(view -> onTakePicClicked(view));
        binding.createUserFabButton.setOnClickListener(view -> onCreateUserClicked(view));
        binding.takePicButton.setVisibility (View.VISIBLE );
        // Scales the button from 0 to 1 around its centre over 200 ms. Fill-after keeps it at full
        // size once the animation ends.
        animateTakePicButton ( 0 , 1, 200L);
        Global.initializeCrashReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback chamado quando a foto de contato for atualizada
     * @param path the image path (file path)
     */
    @Override
    public void onPictureChanged(String path) {
        // Close the dialog
        photoFragment.dismiss();
        showProfileImage(path);
    }

    /**
     * Callback do registro do usuário realizado pelo servidor.
     * @param id identificador do novo usuário
     * @param newUserName nome do novo usuário
     * @param apiSecret token para as requisições de API
     * @param profileImageName descritor para a imagem do novo contato
     */
    @Override
    public void onRegisterDone(String id , String newUserName, String apiSecret, String profileImageName
            , String receivedInviteCode, String token) {
        Global.trackEvent(AnalyticsEvents.USER_REGISTERED, analytics);

        // Clearing the flag re-enables onCreateUserClicked. Every register callback resets it.
        viewModel.setRegisteringUser(false);
        binding.createUserFabButton.onSuccess();
        viewModel.setUserId(id);
        viewModel.saveUsername(newUserName);
        viewModel.saveApiSecret(apiSecret);
        viewModel.setIsNetworkAccount(false);
        viewModel.setUserRegistered(true);
        viewModel.setUploadProfileImage(true);

        viewModel.setInviteCode(receivedInviteCode);
        // The share link is plain concatenation of the invite link and the code. For example, base
        // "X/" and code "AB12" give "X/AB12".
        viewModel.setShareLink(viewModel.getAppInviteLink() + receivedInviteCode);
        viewModel.setToken(token);
        viewModel.setProfileImageName(profileImageName);
        viewModel.addPersonalAccount(id, newUserName, apiSecret);

        Intent homeIntent = new Intent(getApplicationContext(), MelretorActivity.class);
        // Combined with finish(), Back from the home screen does not return to registration.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }

    /**
     * Callback chamado se o registro do usuário falhar.
     */
    @Override
    public void onRegisterFailed() {
        Global.trackEvent(AnalyticsEvents.CREATE_FREE_USER_FAILED, analytics);

        viewModel.setRegisteringUser(false);
        binding.createUserFabButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR,
                R.string.err_no_connection , Toast.LENGTH_LONG);
    }

    /**
     * Callback chamado caso o servidor não responda dentro do período
     * definido.
     */
    @Override
    public void onTimeout() {
        Global.trackEvent(AnalyticsEvents.CREATE_FREE_USER_TIMEOUT, analytics);

        viewModel.setRegisteringUser(false);
        binding.createUserFabButton.clearAnimation();
        CustomToast.show(getApplicationContext(), CustomToast.ToastType.ERROR,
                R.string.err_no_connection, Toast.LENGTH_LONG);
    }

    /**
     * Método que captura a mudança na foto do contato
     * @param view a view onde o evento foi disparado
     */
    private void onTakePicClicked(View view) {
        // Showing a fragment that is already added throws, so repeated taps while the sheet is
        // open are ignored.
        if (photoFragment.isAdded()) return;
        photoFragment.show(getSupportFragmentManager(), "register_user_page");
    }

    /**
     * Evento que captura o botão de criação de um novo usuário
     * @param view a view onde o evento foi disparado
     */
    private void onCreateUserClicked(View view) {
        // Ignores taps while a registration request is in flight.
        if (viewModel.isRegisteringUser()) return;
        viewModel.setUsername(binding.username.getText().toString());
        binding.inputUsername.setErrorEnabled(false);
        // Validation returns "Ok", "emptyName" or "specialCharactersError". Any other value shows
        // no error but still blocks registration.
        String errorString = viewModel.validateUsername();
        if (!errorString.equals("Ok")) {
            if (errorString.equals("emptyName")) {
                binding.inputUsername.setError(getString(R.string.err_empty_user_name));
            } else if (errorString.equals("specialCharactersError")) {
                binding.inputUsername.setError(getString(R.string.special_characters_name));
            }
        }

        if (errorString.equals("Ok")) {
            Global.trackEvent(AnalyticsEvents.CREATE_FREE_USER_LAST_STEP_CLICKED, analytics);
            viewModel.setRegisteringUser(true);
            binding.createUserFabButton.startAnimation();
            // Validation ran on the untrimmed text, while the trimmed name is what gets saved and
            // sent.
            registerUser(viewModel.getUsername().trim());
        }
    }

    /**
     * Método que registra o novo contato no app
     * @param userName nome do novo contato
     */
    public void registerUser(String userName) {
        // Store the entered username
        viewModel.saveUsername(userName);
        // A new task is created per attempt, and it receives this activity's callbacks.
        registerUserTask = new RegisterUserTask(this);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Passing true forces a fresh ID token from Firebase rather than a cached one.
            currentUser.getIdToken(true).addOnCompleteListener(task ->
                    onIdTokenReceived(userName , task));
        }
    }

    /**
     * Carrega a imagem de perfil recebida e salva uma cópia no diretório de fotos do usuário
     * @param imageUri endereço da imagem
     */
    public final void loadGoogleProfileImage ( Uri imageUri ) {
        GlideApp.with(this)
                .asBitmap()
                .load(imageUri)
                .diskCacheStrategy (DiskCacheStrategy.ALL)
                .into(new CustomViewTarget<ImageView, Bitmap>
                        (binding.profileImage) {
                    @Override
                    public void onResourceCleared (Drawable placeholder) {

                    }

                    // This is not a Glide callback. It is called only from onResourceReady.
                    public void saveBitmap (Bitmap bitmap , Transition transition) {

                        // getExternalFilesDir returns null when shared storage is unavailable. In
                        // that case the image is neither saved nor shown.
                        File appDir = getExternalFilesDir (null);
                        if ( appDir != null ) {
                            File imageDir = new File (appDir.getAbsolutePath() +
                                    "/Images/" + viewModel.getAuthenticatedId()
                                    + "/profile/");

                            if ( ! imageDir.exists() )
                                imageDir.mkdirs();

                            // Uses the same "<id>-<millis>.png" naming and directory as the photo
                            // dialog.
                            long currentTimeMillis = new Date().getTime();
                            String uniqueId = viewModel.getAuthenticatedId() + "-" + currentTimeMillis;
                            String imageFileName = uniqueId + ".png";
                            File imageFile = new File( imageDir , imageFileName);

                            try {
                                FileOutputStream outputStream = new FileOutputStream(imageFile);
                                bitmap.compress(Bitmap.CompressFormat.PNG , 100 , outputStream );
                                // showProfileImage also records the file name that is sent as
                                // "profile_image" at registration.
                                showProfileImage ( imageFile.getAbsolutePath() );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onResourceReady (
                            @NonNull Bitmap bitmap ,
                            @Nullable Transition<? super Bitmap> transition ) {

                        saveBitmap ( bitmap , transition );
                    }

                    @Override
                    public void onLoadFailed ( @Nullable Drawable errorDrawable ) {
                    }
                });
    }

    /**
     * Envia o registro do usuário ao servidor usando o token obtido
     * @param userName nome do novo contato
     * @param task tarefa que obteve o token
     */
    public final void onIdTokenReceived (String userName , @NonNull Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            String idToken = task.getResult().getToken();
            String message = "Token: " + idToken;
            String httpsAddress = viewModel.getHTTPSAddress ("/free/register");
            registerUserTask.executeRegisterUser(
                    new NameValuePair("address", httpsAddress),
                    new NameValuePair("name", userName),
                    new NameValuePair("invite_ref" ,
                            viewModel.getInviteReference()),
                    new NameValuePair("profile_image",
                            viewModel.getProfileImageName()),
                    new NameValuePair ("token" , idToken));
        } else {
            // A failed token fetch is handled exactly like a failed registration.
            onRegisterFailed();
        }
    }

    /**
     * Método utilizado para rodar a animação do botão de troca da imagem de contato
     * @param animationModeX escala inicial da animação
     * @param animationModeY escala final da animação
     * @param durationMillis período de duração da animação
     */
    public final void animateTakePicButton(int animationModeX, int animationModeY, long durationMillis) {
        float toScale ;
        float fromScale ;
        // The int arguments become float scale factors: 0 is collapsed, 1 is full size.
        fromScale = animationModeX;
        toScale = animationModeY;
        Animation mAnimation = new ScaleAnimation(fromScale , toScale , fromScale , toScale ,
                Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setFillEnabled(true);
        mAnimation.setDuration(durationMillis);
        mAnimation.setInterpolator(new LinearInterpolator());

        binding.takePicButton.startAnimation(mAnimation);
    }

    /**
     * Atualiza a imagem de perfil
     * @param path caminho para o arquivo
     */
    public final void showProfileImage(String path) {
        File profileImageFile = new File(path);
        // If the file is missing, the default icon is restored and the previously stored image
        // name is kept.
        if (profileImageFile.exists()) {
            binding.defaultIcon.setVisibility(View.INVISIBLE);
            binding.profileImage.setImageURI(Uri.fromFile(profileImageFile));
            // Only the file name is stored. The directory follows from the user id.
            viewModel.setProfileImageName(profileImageFile.getName());
        } else {
            binding.defaultIcon.setVisibility(View.VISIBLE);
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.background_circle_disabled));
        }
    }
}
