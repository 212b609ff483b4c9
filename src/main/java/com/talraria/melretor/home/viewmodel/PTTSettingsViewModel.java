package com.talraria.melretor.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.talraria.melretor.settings.Destination;
import com.talraria.melretor.settings.Settings;

import java.util.Map;

/**
 * Responsável por gerenciar as configurações do PTT.
 */
public class PTTSettingsViewModel extends AndroidViewModel {

    // Settings
    public final Settings settings;

    public PTTSettingsViewModel(Application application) {
        super(application);

        settings = Settings.getInstance(application.getApplicationContext());
    }

    // Configura a tecla PTT
    public void setPushToTalkKey(Integer keyCode) {
        // The mode lookup in isPressMode and isAlternateMode uses String.valueOf of this code.
        // Keys in getPushToTalkKeys must therefore be the decimal key code.
        settings.setPushToTalkKey(keyCode);
    }

    // Recupera se é modo pressionar para falar ou apertar uma vez para falar
    public boolean isPressMode() {
        // Pega o modo PTT atual e confirma se é igual a PRESS
        return "press".equals(settings.getPushToTalkKeys().get(String.valueOf(settings.getPushToTalkKey())));
    }

    // Recupera se é o modo hibrido
    public boolean isAlternateMode() {
        // Pega o modo PTT atual e confirma se é igual a ALTERNATE
        return "alternate".equals(settings.getPushToTalkKeys().get(String.valueOf(settings.getPushToTalkKey())));
    }

    // Retorna o destino favorito ou, se não houver, o da última chamada
    public Destination getDestination() {
        Destination destination = settings.getFavoriteDestination();

        // A favorite destination always takes precedence over the last call.
        if(destination == null) {
            // Built fresh on each call from the last-call settings, so this method never returns
            // null.
            destination = new Destination(settings.getLastCallDestination(), settings.getLastCallDestinationName(), settings.getLastCallType());
        }

        return destination;
    }

    // Retorna o Id da última chamada realizada
    public String getLastCallDestination() {
        return settings.getLastCallDestination();
    }

    // Retorna o nome da última chamada realizada
    public String getLastCallDestinationName() {
        return settings.getLastCallDestinationName();
    }

    // Recupera o tipo da última chamada
    public Integer getLastCallType() {
        return settings.getLastCallType();
    }

    // Retorna as teclas de PushToTalk e o modo de cada uma
    public Map<String, String> getPushToTalkKeys() {
        // Maps each key code, as a string, to its mode. Only "press" and "alternate" are checked
        // by this class.
        return settings.getPushToTalkKeys();
    }
}
