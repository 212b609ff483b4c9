/*
 * Runs the start screen: it draws a logo with one status line beneath it and uses the confirm key
 * to move the device toward a working session. A registered device goes to the menu when connected
 * and otherwise starts a server connection. An unregistered device sends its access code to an
 * automatic-login lookup, and the AutomaticLoginTaskListener callbacks either store the returned
 * account and connect, or clear the searching flag and redraw. The logo is decoded once in the
 * constructor, and its size decides where the status line goes.
 */
package com.talraria.melretor.telo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SublcdManager;

import com.melretor.melretorAPI.model.Server;
import com.talraria.melretor.R;
import com.talraria.melretor.accounts.listeners.AutomaticLoginTaskListener;
import com.talraria.melretor.accounts.tasks.AutomaticLoginTask;
import com.talraria.melretor.service.serverconnect.ServerConnectTask;
import com.talraria.melretor.util.NameValuePair;

public class TeloScreenTitle extends TeloScreen implements AutomaticLoginTaskListener {

    public int logoWidth;
    public int logoHeight;
    public int[] logoPixels;

    public final int pictureX = 20;
    public final int pictureY = 15;

    public int x = 0;
    public int y;
    public int width;
    public int height;

    /**
     * True while an access-code lookup is in progress. It blocks a second lookup and changes the
     * unregistered status text to the searching message.
     */
    public boolean isSearching;

    public TeloScreenTitle(Context context, SublcdManager sublcdManager, TeloScreenListener listener) {
        super(context, sublcdManager, listener);
        layoutLogo();
    }

    /**
     * Must load the pixels first because that sets logoHeight. The logo is drawn at y 15, so with
     * a 30-pixel logo y becomes 48, which is 3 pixels below the logo's bottom edge at 45, and the
     * status line then spans the full screen width.
     */
    public final void layoutLogo() {
        logoPixels = loadLogoPixels();
        x = 0;
        y = logoHeight + 18;
        width = TeloActivity.SCREEN_WIDTH;
        height = 13;
    }

    /**
     * Decodes the drawable and copies its pixels row by row with a stride of logoWidth into an
     * array of width*height ints. As a side effect it records the logo size.
     */
    public final int[] loadLogoPixels() {
        Bitmap logoBitmap = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.melretor_logo_horizontal_telo390_branco);

        logoWidth = logoBitmap.getWidth();
        logoHeight = logoBitmap.getHeight();
        int[] logoBitmapPixels = new int[logoWidth * logoHeight];
        logoBitmap.getPixels(logoBitmapPixels, 0, logoWidth, 0, 0, logoWidth, logoHeight);

        return logoBitmapPixels;
    }

    public final void drawLogo() {
        sublcdManager.drawPicture(this.context, pictureX, pictureY, logoWidth, logoHeight, logoPixels);
    }

    /**
     * Registered devices map the connection code: 1 connecting, 2 connected, 3 no connection,
     * anything else disconnected. Unregistered devices show the searching message during a lookup
     * and otherwise show the access code the user must enter.
     */
    public final void drawStatus(int status) {

        String statusText;

        new StringBuilder().append("User Registered: ").append(settings.isUserRegistered());
        if(settings.isUserRegistered()){
            switch (status) {
                case 1:
                    statusText = this.context.getString(R.string.connecting);
                    break;
                case 2:
                    statusText = this.context.getString(R.string.connected);
                    break;
                case 3:
                    statusText = this.context.getString(R.string.no_connection_title);
                    break;
                default:
                    statusText = this.context.getString(R.string.disconnected);
                    break;
            }
        }
        else{
            if(isSearching){
                statusText = this.context.getString(R.string.finding);
            }
            else{
                statusText = "Code: " + settings.getAccessCode();
            }
        }

        sublcdManager.drawText(context, x, y, width, height, height, statusText, -1, 1, 1);

    }

    @Override
    public void updateScreen() {

        new StringBuilder().append("Tela principal: ").append(listener.getCurrentScreen());
        if(this == listener.getCurrentScreen()) {
            drawLogo();

            int statusConexao;
            // A context that is not a TeloActivity gives status 0, which drawStatus shows as
            // disconnected.
            if(this.context instanceof TeloActivity){
                statusConexao = ((TeloActivity) this.context).getConnectionStatus();
            }
            else{
                statusConexao = 0;
            }

            drawStatus(statusConexao);
        }
    }

    @Override
    public void backAction() {
        listener.exitApplication();
    }

    @Override
    public void sureAction() {

        // isConnected checks the same code 2 that drawStatus shows as connected. Otherwise a
        // Server is built from stored settings; a non-numeric port makes parseInt throw, and a
        // missing package entry is rethrown unchecked.
        if(settings.isUserRegistered()){
            if(isConnected()){
                listener.changeScreen("MENU");
            }
            else{
                String serverAddress = settings.getServerAddress();
                int serverPort = Integer.parseInt(settings.getServerPort());

                PackageInfo packageInfo;
                try {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }

                Server server = new Server(
                        settings.getNetworkName(), serverAddress, serverPort,
                        settings.getUserId(),settings.getApiSecret(),
                        settings.getInstallationUid(), packageInfo.versionName);

                connect(server);
            }
        }
        else{
            if(!settings.isUserRegistered()){
                    new StringBuilder().append("Access Code: ").append(settings.getAccessCode());
                    // While unregistered, drawStatus(1) shows the searching message instead of
                    // connecting, because isSearching is already set.
                    if(!isSearching) {
                        isSearching = true;
                        this.findUserTask(settings.getAccessCode());
                        drawStatus(1);
                    }
            }
        }
    }

    @Override
    public void doubleSureAction() {

    }

    @Override
    public void forwardAction() {

    }

    @Override
    public void backwardAction() {

    }

    public final boolean isConnected() {
        return TeloActivity.mConnectionStatus == 2;
    }

    public void connect(Server server) {

        new StringBuilder().append("Connecting to server: ").append(server.getHost());

        // Failures when starting the connect task are only printed, so the caller gets no signal.
        try {
            new ServerConnectTask(context).execute(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the address built from the "/al" path together with the access code; the outcome
     * arrives through the three callbacks below.
     */
    public void findUserTask(String code) {
        AutomaticLoginTask inicializacao = new AutomaticLoginTask(this);
        String endereco = this.settings.getHTTPSAddress("/al");
        new StringBuilder().append("Procurando conta em: ").append(endereco);
        inicializacao.executeLogin(new NameValuePair("address", endereco), new NameValuePair("code", code));
    }

    /**
     * isSearching is not cleared here, but once the account is marked registered drawStatus no
     * longer reads it.
     */
    @Override
    public void onAutomaticLoginSuccess(String userId, String username, String passwordAPI, String organizationName, String phoneNumber, String domain, String token) {
        this.settings.setToken(token);
        this.addAccountAndConnect(userId, username, passwordAPI, organizationName);
    }
    @Override
    public void onCodeInvalid() {
        // Clearing the flag allows another lookup and makes the redraw show the access code again.
        isSearching = false;
        updateScreen();
    }

    @Override
    public void onAutomaticLoginTaskTimeout() {
        isSearching = false;
        updateScreen();
    }

    /**
     * Marks the account registered before connecting, so later redraws show connection states
     * instead of the access code. The Server is built the same way as in sureAction.
     */
    public void addAccountAndConnect(String userId, String username, String passwordAPI, String organizationName) {
        this.settings.setUserId(userId);
        this.settings.setUsername(username);
        this.settings.setApiSecret(passwordAPI);
        this.settings.setNetworkName(organizationName);
        this.settings.setIsNetworkAccount(true);
        this.settings.setUserRegistered(true);
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }


        String serverAddress = settings.getServerAddress();
        int serverPort = Integer.parseInt(settings.getServerPort());
        Server server = new Server(
                settings.getNetworkName(), serverAddress, serverPort,
                settings.getUserId(),settings.getApiSecret(),
                settings.getInstallationUid(), packageInfo.versionName);

        connect(server);

    }

}
