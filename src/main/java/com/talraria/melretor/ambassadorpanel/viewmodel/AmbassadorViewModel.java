/*
 * Backs the ambassador screen by reading and storing ambassador links, invite code and ambassador
 * status through the shared Settings instance, and by checking email syntax. Registration first
 * fetches a fresh Firebase ID token for the signed-in user, then passes the register endpoint
 * address, the email and the token to an AddAmbassadorTask.
 */
package com.talraria.melretor.ambassadorpanel.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talraria.melretor.ambassadorpanel.tasks.AddAmbassadorTask;
import com.talraria.melretor.settings.Settings;
import com.talraria.melretor.util.NameValuePair;

public class AmbassadorViewModel extends ViewModel
{
    private final String TAG = this.getClass().getSimpleName();
    private final Settings settings;

    public AmbassadorViewModel ( Context context )
    {
        settings = Settings.getInstance ( context );
    }

    /**
     * Runs when the token request completes. On success it sends the address, email and token to
     * the task as named pairs; otherwise it reports failure to the listener without starting the
     * task.
     */
    private void onTokenReceived ( AddAmbassadorTask task, AddAmbassadorTask.AddAmbassadorTaskListener listener, String email, Task<GetTokenResult> tokenTask )
    {
        if ( tokenTask.isSuccessful() )
        {
            String token = tokenTask.getResult().getToken();
            String address = settings.getHTTPSAddress ( "/ambassador/register" );

            task.executeAddAmbassador (
                    new NameValuePair ( "address", address ),
                    new NameValuePair ( "email", email ),
                    new NameValuePair ( "token", token ) );
        }
        else
            listener.onAddAmbassadorFailed();
    }

    public String getAmbassadorLink()
    {
        return ( settings.getAmbassadorLink() );
    }

    public String getShareLink()
    {
        return ( settings.getShareLink() );
    }

    public void registerAmbassador ( String email, AddAmbassadorTask.AddAmbassadorTaskListener listener )
    {
        AddAmbassadorTask task = new AddAmbassadorTask ( listener );
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // With no signed-in user nothing happens and the listener is never called. Passing true
        // forces a token refresh rather than using a cached token.
        if ( firebaseUser != null )
            firebaseUser.getIdToken ( true ).addOnCompleteListener ( tokenTask -> onTokenReceived ( task, listener, email, tokenTask ) );
    }

    public void saveInviteCode ( String inviteCode )
    {
        settings.setInviteCode ( inviteCode );
    }

    public void setIsAmbassador ( boolean isAmbassador )
    {
        settings.setIsAmbassador ( isAmbassador );
    }

    public boolean validateEmail ( String email )
    {
        // Null or empty input returns false before the pattern is applied, so the matcher never
        // receives null.
        if ( TextUtils.isEmpty ( email ) )
            return false;
        else
            return ( Patterns.EMAIL_ADDRESS.matcher(email).matches() );
    }
}
