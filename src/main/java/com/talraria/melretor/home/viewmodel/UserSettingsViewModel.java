package com.talraria.melretor.home.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;

import com.melretor.melretorAPI.model.User;
import com.talraria.melretor.room.util.State;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.userinfo.SendUserInfoTask;
import com.talraria.melretor.userinfo.UserInfo;

import java.util.Date;
import java.util.UUID;

/**
 * Responsável por gerenciar as configurações do usuário.
 */
public class UserSettingsViewModel extends AndroidViewModel {

    public final Settings settings;

    public UserSettingsViewModel(Application application) {
        super(application);

        settings = Settings.getInstance(application.getApplicationContext());
    }

    /**
     * Retorna o ID do usuário.
     */
    public String getUserId() {
        return settings.getUserId();
    }

    /**
     * Retorna o nome de usuário.
     */
    public String getUsername() {
        return settings.getUsername();
    }

    /**
     * Retorna o último registro de login.
     */
    public long getLastLoginDate() {
        return settings.getLastLoginDate();
    }

    /**
     * Configura o ID do usuário.
     */
    public void setUserId(String id) {
        settings.setUserId(id);
    }

    /**
     * Retorna se é a primeira autenticação no servidor desde o ultimo login efetuado.
     */
    public boolean isFirstAuth() {
        return settings.isFirstAuth();
    }

    /**
     * Retorna se é o primeiro uso do aplicativo.
     */
    public boolean isFirstRun() {
        return settings.isFirstRun();
    }

    /**
     * Configura se é a primeira autenticação com o servidor desde o último login.
     */
    public void setIsFirstAuth(boolean value) {
        settings.setIsFirstAuth(value);
    }

    /**
     * Configura o último login.
     */
    public void setLastLoginDate(long timestamp) {
        settings.setLastLoginDate(timestamp);
    }

    /**
     * Retorna o papel do usuário na Network.
     */
    public String getUserRole() {
        return settings.getUserRole();
    }

    /**
     * Retorna o estado do usuário.
     */
    public int getUserState() {
        return settings.getUserState();
    }

    /**
     * Retorna se o usuário está conectado.
     */
    public boolean isUserConnected(){
        // True only when the stored state equals the CONNECTED index.
        return (settings.getUserState() == State.CONNECTED.getIndex());
    }

    /**
     * Configura a primeira inicialização do programa.
     */
    public void setupFirstRun() {
        // Configura o tempo da última mensagem de texto recebida
        long milliseconds = new Date().getTime();
        // Seeding this with the current time keeps validateAndFixSettings from treating the value
        // as unset.
        settings.setLastMessageTimestamp(milliseconds);

        // Configura a primeira execução como falso.
        settings.setFirstRun(Boolean.FALSE);
        // The first-run flag is cleared before the installation id is generated.
        settings.setAskShowAddContactsDialog(true);

        // Configura o UUID da instalação da primeira hora
        generateInstallationUid("FIRST RUN");
    }

    /**
     * False for non-Network accounts and for a null id.
     */
    public boolean shouldEditSelf(String id) {
        return settings.isNetworkAccount() && id != null && id.equals(settings.getUserId());
    }

    /**
     * Verifica se o tempo da última mensagem de texto recebida foi configurado e verifica se o UUID da instalação foi salvo.
     */
    public void validateAndFixSettings() {
        // Corrige o tempo da última mensagem caso não esteja configurado
        if (settings.getLastMessageTimestamp() <= 0) {
            // Configura o tempo da última mensagem de texto recebida
            long milliseconds = new Date().getTime();
            // A timestamp of zero or below counts as unset and is replaced with the current time.
            settings.setLastMessageTimestamp(milliseconds);
        }

        // Obtendo UUID da instalação, caso essa não esteja setada
        String appUid = getInstallationUid();
        // An empty stored id causes a new one to be generated.
        if (appUid.isEmpty()) {
            // Se não existir o UUID, iremos criar um e salvar nas configurações
            generateInstallationUid("Installation UID is Null");
        }
    }

    /**
     * Retorna um UUID da instalação.
     */
    public String getInstallationUid() {
        return settings.getInstallationUid();
    }

    /**
     * Gera e salva um novo UUID da instalação.
     */
    public final void generateInstallationUid(String msgPrefix) {
        // Each call replaces any stored id with a new random UUID. Calling it again changes the
        // installation id.
        String uuid = UUID.randomUUID().toString();

        settings.setInstallationUid(uuid);
    }

    /**
     * Envia informações do usuário ao servidor.
     */
    public void sendUserInfo(Context context) {
        // Monta as informações do dispositivo
        String manufacturer = Build.MANUFACTURER;
        // Capitalises only the first letter, e.g. "abc" becomes "Abc". An empty manufacturer
        // string throws here.
        manufacturer = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);

        // The model is upper-cased, and the app version is the fixed string given here.
        UserInfo userInfo = new UserInfo(settings.getFCMToken(), "1.18.6", "Android", Build.VERSION.RELEASE, manufacturer, Build.MODEL.toUpperCase(), settings.getCurrentConnectionType());

        // The path is resolved through settings against the configured server.
        String url = settings.getHTTPSAddress("/user/info");

        //send object to server
        SendUserInfoTask sendUserInfoTask = new SendUserInfoTask(context, url, settings.getBatteryConfig(), settings.getDrawOverlayApps());
        sendUserInfoTask.execute(userInfo);
    }

    // Retorna se o usuário é cliente comum
    public boolean isUserRole() {
        // The constant comes first, so a null role yields false rather than throwing. The same
        // holds for the admin and owner checks.
        return User.Role.USER.toString().equals(settings.getUserRole());
    }

    // Retorna se o usuário é um cliente Admin
    public boolean isUserAdmin() {
        return User.Role.ADMIN.toString().equals(settings.getUserRole());
    }

    // Retorna se o usuário é o dono da Network
    public boolean isUserOwner() {
        return User.Role.OWNER.toString().equals(settings.getUserRole());
    }

    // Configura o estado de criação da conta
    public void setAccountCreated(boolean value) {
        settings.setAccountCreated(value);
    }

    // Retorna o estado de criação da conta
    public boolean isAccountCreated() {
        return settings.isAccountCreated();
    }

    // Retorna se é uma conta registrada
    public boolean isUserRegistered() {
        return settings.isUserRegistered();
    }
}
