package com.talraria.melretor.home.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.AndroidViewModel;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.melretor.melretorAPI.model.Channel;
import com.melretor.melretorAPI.model.User;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talraria.melretor.home.managers.DialogManager;
import com.talraria.melretor.home.managers.NavigationManager;
import com.talraria.melretor.settings.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Responsável por gerenciar as configurações da Network.
 */
public class NetworkSettingsViewModel extends AndroidViewModel {

    /**
     * Log tag, also exposed through getTag().
     */
    public static final String TAG = "NetworkSettingsViewModel";

    public static String getTag() {
        return TAG;
    }

    // Settings
    public final Settings settings;

    /**
     * These two fields are only set by calculateTrialDaysLeft and stay 0 until it has run.
     */
    public long daysLeftTrial;
    public long hoursLeftTrial;

    public NetworkSettingsViewModel(Application application) {
        super(application);

        settings = Settings.getInstance(application.getApplicationContext());
    }

    // Calcula e atualiza os dias restantes de teste
    public void calculateTrialDaysLeft(int trialDays, String dateStr) {
        // Parse a data de entrada
        long createdAtMillis = parseDate(dateStr).getTime();

        // Calcula a diferença entre a data atual e a data de criação em milissegundos
        long currentTimeMillis = System.currentTimeMillis();
        // This is positive when the creation date is in the past. A creation date in the future
        // makes it negative, and the remaining time then exceeds the trial period.
        long timeDifferenceMillis = currentTimeMillis - createdAtMillis;

        // Converte trialDays em milissegundos
        long trialPeriodMillis = TimeUnit.DAYS.toMillis(trialDays);

        // Dias restantes e horas restantes
        long remainingMillis = trialPeriodMillis - timeDifferenceMillis;
        // Integer division truncates toward zero. For example, a trial of 7 days created 2 days
        // and 5 hours ago leaves 4 days 19 hours, so days is 4 and the hour part is 19. After the
        // trial ends every part is zero or negative, e.g. -90 minutes gives -1 hour and -30
        // minutes.
        long remainingSeconds = remainingMillis / 1000;
        long remainingMinutes = remainingSeconds / 60;
        long remainingHours = remainingMinutes / 60;
        long remainingDays = remainingHours / 24;
        long remainingMinutesPart = remainingMinutes % 60;
        long remainingHoursPart = remainingHours % 24;
        long remainingSecondsPart = remainingSeconds % 60;

        // Formata o resultado
        String timeLeft = remainingDays + " days " + remainingHoursPart + " hours " + remainingMinutesPart + " minutes " + remainingSecondsPart + " seconds";

        // Calcula os dias de teste restantes
        long daysRemaining = remainingDays + 1;  // Adiciona 1 dia para incluir o dia de criação
        // The cap comes from the stored trial days, not the trialDays argument. In the example
        // above 4 + 1 = 5 is kept if the stored value is 5 or more.
        if (daysRemaining <= settings.getTrialDays()) {
            daysLeftTrial = daysRemaining;
        }
        else {
            daysLeftTrial = settings.getTrialDays();
        }

        // Calcula as horas restantes
        hoursLeftTrial = remainingHoursPart + 1;  // Adiciona 1 hora para incluir a hora de criação
    }

    // Converte a string de data (GMT) em Date; retorna null se não for possível
    public final Date parseDate(String dateStr) {
        // Input must have at least 19 characters, otherwise substring throws. Every 'T' is
        // replaced. Anything after the seconds, such as fractions or a zone suffix, is cut off.
        dateStr = dateStr.replace("T", " ").substring(0, 19); // Ajusta o formato da string
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text is always read as GMT, whatever the device zone, because any zone suffix was
        // dropped above.
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return inputFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only reached when parsing fails. Callers receive null in that case.
        return null;
    }

    // Retorna o token de acesso
    public String getToken() {
        return settings.getToken();
    }

    // Retorna o id da Network
    public String getNetworkId() {
        return settings.getNetworkId();
    }

    // Retorna o nome da Network
    public String getNetworkName() {
        return settings.getNetworkName();
    }

    // Retorna o logo da Network
    public String getNetworkLogo() {
        return settings.getNetworkLogo();
    }

    // Retorna a data de criação da Network
    public String getNetworkCreatedAtDate() {
        return settings.getNetworkCreatedAtDate();
    }

    // Retorna os dias de teste restantes
    public long getDaysLeftTrial() {
        return daysLeftTrial;
    }

    // Retorna as horas restantes
    public long getHoursLeftTrial() {
        return hoursLeftTrial;
    }

    // Retorna a quantidade de dias de teste para a Network
    public int getTrialDays() {
        return settings.getTrialDays();
    }

    // Retorna verdadeiro se a conta é uma conta autenticada em uma Network
    public boolean isNetworkAccount() {
        return settings.isNetworkAccount();
    }

    // Retorna verdadeiro se o período de teste terminou
    public boolean isTrialEnded() {
        return settings.isTrialEnded();
    }

    // Configura se o período de teste terminou
    public void setTrialEnded(boolean value) {
        settings.setTrialEnded(value);
    }

    // Retorna verdadeiro se a conta é premium
    public boolean getIsPremium() {
        return settings.getIsPremium();
    }

    // Retorna verdadeiro se a conta é ambassador
    public boolean getIsAmbassador() {
        return settings.getIsAmbassador();
    }

    // Retorna o código de convite
    public String getInviteCode() {
        return settings.getInviteCode();
    }

    // Retorna a quantidade de usuários convidados
    public Integer getInvitedUsersQuantity() {
        return settings.getInvitedUsersQuantity();
    }

    // Retorna o link para o convite
    public String getShareLink() {
        return settings.getShareLink();
    }

    // Configura o link para o convite de amigos
    public void setShareLink(String shareLink) {
        settings.setShareLink(shareLink);
    }

    // Retorna o link convite de amigos para Ambassador
    public String getAmbassadorLink() {
        return settings.getAmbassadorLink();
    }

    // Retorna o link de convite do aplicativo
    public String getAppInviteLink() {
        return settings.getAppInviteLink();
    }

    // Retorna o token Firebase Cloud Messaging
    public String getFCMToken() {
        return settings.getFCMToken();
    }

    // Configura o token Firebase Cloud Messaging
    public void setFCMToken(String token) {
        settings.setFCMToken(token);
    }

    // Configura o tipo da conexão
    public void setCurrentConnectionType(String connectionType) {
        settings.setCurrentConnectionType(connectionType);
    }

    // Retorna o tipo da conexão
    public String getCurrentConnectionType() {
        return settings.getCurrentConnectionType();
    }

    // Retorna o endereço do servidor
    public String getServerAddress() {
        return settings.getServerAddress();
    }

    // Retorna a porta do servidor
    public String getServerPort() {
        return settings.getServerPort();
    }

    // Retorna o segredo da API
    public String getApiSecret() {
        return settings.getApiSecret();
    }

    // Retorna URL HTTPS
    public String getHTTPSAddress(String path) {
        return settings.getHTTPSAddress(path);
    }

    // Configura o identificador do usuário que enviou o convite a partir dos parâmetros do referrer
    public void setInviteReference(String[] splitedReferrer) {
        // Each element is expected as key=value. Only "bid" is stored, and a later "bid"
        // overwrites an earlier one.
        for(String param:splitedReferrer) {
            String[] splitedParam = param.split("=");
            // A parameter without '=' or with an empty value ("bid=") splits to one element and is
            // skipped. For "bid=a=b" only "a" is stored.
            if(splitedParam.length > 1) {
                if(splitedParam[0].equals("bid")) {
                    settings.setInviteReference(splitedParam[1]);
                }
            }
        }
    }

    // Verifica se o usuário ainda pode criar canais (um a cada cinco convidados, mais um)
    public boolean canCreateChannel() {
        Integer channelsCreated = settings.getChannelsCreated();

        // One channel is allowed, plus one per five invited users, using integer division. With
        // 0–4 invited the limit is 1, with 5–9 it is 2, and with 12 it is 3.
        return channelsCreated < (settings.getInvitedUsersQuantity() / 5 + 1);
    }

    // Configura a quantidade de canais criados pelo usuário
    public void setChannelsCreated(List<Channel> channels) {
        // The stored count is replaced, not added to. Only channels whose admin list contains the
        // current user id are counted.
        int count = 0;

        for(Channel channel : channels) {
            List<String> admins = channel.getAdmins();

            if(admins.contains(settings.getUserId())) {
                count++;
            }
        }

        settings.setChannelsCreated(count);
    }

    // Verifica se o bloqueio para efetuar LOG OUT está ativo para esse usuário
    public boolean getBlockLogOut() {
        // The block applies only to Network accounts with the plain USER role. Admins and owners
        // are never blocked here.
        return isNetworkAccount() &&
                settings.getBlockLogOut() &&
                settings.getUserRole().equals(User.Role.USER.toString());
    }

    // Verifica se o bloqueio para desligar o aparelho está ativo para esse usuário
    public boolean getBlockTurnOff() {
        return isNetworkAccount() &&
                settings.getBlockTurnOff() &&
                settings.getUserRole().equals(User.Role.USER.toString());
    }

    // Verifica se o bloqueio para realizar chamada ocupada está ativo para esse usuário
    public boolean getBlockBusyCall() {
        // Unlike the log-out and turn-off blocks, this is not limited by account type or role.
        return settings.getBlockBusyCall();
    }

    // Verifica se os dias de teste devem ser calculados
    public boolean shouldSetTrialDays() {
        // Verifica se é uma conta Network
        // Verifica se o usuário é Premium
        // Verifica se existe uma data de registro
        return isNetworkAccount() && !settings.getIsPremium() && !settings.getNetworkCreatedAtDate().isEmpty();
    }

    // Lê o referrer da instalação e registra a referência do convite
    public void handleInviteReference(FirebaseAnalytics firebaseAnalytics, Context context) {
        // Cria um cliente para referência do convite
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();

        // Conecta na referência do convite
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Conexão estabelecida.
                        try {
                            // The referrer is a query-style string. It is split on '&' below, and
                            // the pieces go to setInviteReference.
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();

                            // The connection is ended once the details are read and before the
                            // string is used.
                            referrerClient.endConnection();

                            // Registrar eventos ao FireBase
                            firebaseAnalytics.setUserProperty("referrer_url", referrerUrl);

                            // Configura a referência do convite caso o usuário tenha sido convidado
                            setInviteReference(referrerUrl.split("&"));
                        } catch (RemoteException e) {
                            // A RemoteException is rethrown unchecked and is not handled in this
                            // class.
                            throw new RuntimeException(e);
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API não suportado no dispositivo atual.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Conexão não foi possível em dispositivos sem o serviço ativo.
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    // Configura a quantidade de logins
    public void setLoginQty(int qty) {
        settings.setLoginQty(qty);
    }

    // Recupera a quantidade de logins
    public Integer getLoginQty() {
        return settings.getLoginQty();
    }

    /**
     * Runs the daily work at most once per calendar day. Year and day of year are compared in the
     * device's default zone.
     */
    public void dailyUpdateProperties(FirebaseAnalytics firebaseAnalytics, DialogManager dialogManager, NavigationManager navigationManager) {
        // Obtendo a data e a hora atual
        Calendar hoje = Calendar.getInstance();
        Calendar ultimoLogin = Calendar.getInstance();
        // A stored value of 0 maps to the epoch, so the check passes when no login was ever saved.
        ultimoLogin.setTime(new Date(settings.getLastLoginDate()));

        // Só executa se não for o mesmo dia da data
        if (hoje.get(Calendar.YEAR) != ultimoLogin.get(Calendar.YEAR) ||
                hoje.get(Calendar.DAY_OF_YEAR) != ultimoLogin.get(Calendar.DAY_OF_YEAR)) {

            // Atualizando propriedades do FireBase
            // Se a conta é Network, usará somente as propriedades da Network
            if (isNetworkAccount()) {
                // Atualizando as propriedades do Usuário
                if (getIsPremium()) {
                    // Network accounts only get user_type set. The login count, last-login date
                    // and call properties are left unchanged.
                    firebaseAnalytics.setUserProperty("user_type", "Premium");
                } else {
                    firebaseAnalytics.setUserProperty("user_type", "Trial");
                }
            }
            else {
                // ________________ Incrementa a quantidade de vezes que o aplicativo foi aberto _____________________
                setLoginQty(getLoginQty() + 1);

                // ________________ Atualiza a data do último login registrada nas configurações ____________________
                // Gerando o timestamp em milissegundos
                long timestamp = hoje.getTime().getTime();

                // Atualiza as configurações com a do último login
                settings.setLastLoginDate(timestamp);

                // ________________ Atualiza a quantidade de login do usuário __________________
                firebaseAnalytics.setUserProperty("login_quantity", getLoginQty() + "");

                // ___________________________________________ Verifica o tempo médio de chamadas que o usuário realiza _________________________________________

                firebaseAnalytics.setUserProperty("tempo_medio_chamada", Float.toString(getAverageCallTime()));
                // The Integer call count is widened to float, so 3 is reported as "3.0".
                firebaseAnalytics.setUserProperty("quantidade_chamadas", Float.toString(getCallQty()));

                // ________________ Atualiza o Tipo de usuário ____________________
                firebaseAnalytics.setUserProperty("user_type", "Free");

                // ________________ Exibe dialog de Embaixador ______________
                if (!settings.getAskShowAddContactsDialog())
                    dialogManager.showAmbassadorDialog(navigationManager);
            }
        }
    }

    // Recupera média das chamadas realizadas
    public float getAverageCallTime() {
        return settings.getAverageCallTime();
    }

    // Recupera a quantidade de chamadas realizadas
    public Integer getCallQty() {
        return settings.getCallQty();
    }
}
