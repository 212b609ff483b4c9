/*
 * Shows one user at a time on the secondary display, with a name line and a state line, and lets
 * the forward and backward keys step through the users as a ring. setupUsers replaces the list on
 * every call, sorts it so the user with id "0" comes first and the rest follow State order, and
 * keeps the previous selection by id where possible. The push-to-talk keys pass the selected user
 * to the listener with type value 3.
 */
package com.talraria.melretor.telo;

import android.content.Context;
import android.os.SublcdManager;

import com.talraria.melretor.R;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeloScreenUsers extends TeloScreen {
    public final String TAG = getClass().getName();

    /**
     * Expected to be an element of users; navigation finds it with indexOf.
     */
    public User currentUser;
    public ArrayList users = new ArrayList<User>();

    public TeloScreenUsers(Context context, SublcdManager sublcdManager, TeloScreenListener listener) {
        super(context, sublcdManager, listener);
    }

    @Override
    public void updateScreen() {

        if(this == listener.getCurrentScreen()) {
            if(currentUser != null) {
                new StringBuilder().append("update screen; currentuser = ").append(currentUser.getName());
                drawName();
                drawStatus();
            }
            else
                drawNoUsers();
        }
    }

    @Override
    public void pttButtonDown() {
        // Without a selection the key press is ignored, while key release is still forwarded.
        if(currentUser != null)
            listener.onKeyDown(currentUser.getId(), 3, currentUser.getName());
    }

    @Override
    public void pttButtonUp() {
        listener.onKeyUp();
    }

    @Override
    public void backAction() {
        listener.changeScreen("MENU");
    }

    @Override
    public void doubleSureAction() {

    }

    @Override
    public void sureAction() {

    }

    @Override
    public void forwardAction() {

        if (this.users != null && !this.users.isEmpty()) {

            // A selection missing from the list gives -1 + 1 = 0, the first user. With 4 users,
            // index 3 wraps to 0.
            int  currentIndex = users.indexOf(currentUser);

            if (currentIndex == (users.size() - 1)) { // Circula para o inicio
                currentUser = (User) users.get(0);
            } else {
                try {
                    currentUser = (User) users.get(currentIndex + 1);
                } catch (Exception e) {
                    currentUser = (User) users.get(0);
                }

            }

            updateScreen();
        }
    }

    @Override
    public void backwardAction() {

        if (this.users != null && !this.users.isEmpty()) {

            // A missing selection gives -2, which get rejects, so the catch selects the first
            // user. Index 0 wraps to the last user.
            int currentIndex = users.indexOf(currentUser);

            if (currentIndex == 0) { // Circula para o final
                currentUser = (User) users.get(users.size() - 1);
            } else {
                try {
                    currentUser = (User) users.get(currentIndex - 1);
                } catch (Exception e) {
                    currentUser = (User) users.get(0);
                }

            }

            updateScreen();
        }
    }

    /**
     * Unlike the channel screen, there is no equality check, so every call re-sorts and may
     * redraw. If the old selected id is no longer present, currentUser keeps the old object, which
     * is not in the list; the next forward key then moves to index 0.
     */
    public void setupUsers(List us) {

        users.clear();
        users.addAll(us);
        sortByState();
        new StringBuilder().append("Users Quantity: ").append(us.size());
        if (!users.isEmpty()) {
            if (currentUser == null) {
                new StringBuilder().append("CurrentUser: ").append(((User) users.get(0)).getName());
                currentUser = (User) users.get(0);
            } else {
                for (Object user : users) {
                    if (((User)user).getId().equals(currentUser.getId()))
                        currentUser = (User)user;
                }
            }
        } else {
            currentUser = null;
        }

        if(this == listener.getCurrentScreen()) {
            updateScreen();
        }
    }

    /**
     * Any user with id "0" sorts before the others, and the remaining users are ordered by
     * State.compareTo. A RuntimeException thrown during sorting, for example from a null state, is
     * swallowed and the list keeps whatever order sorting left.
     */
    public void sortByState() {

        try {
            if (!users.isEmpty()) {
                Collections.sort(users, new Comparator() {
                    public int compare(Object o1, Object o2) {

                        User user1 = (User) o1;
                        User user2 = (User) o2;

                        State state1 = user1.getState();
                        State state2 = user2.getState();

                        if (user1.getId().equals("0")) {
                            return -1;
                        } else if (user2.getId().equals("0")) {
                            return 1;
                        } else {
                            return state1.compareTo(state2);
                        }
                    }
                });
            }

        }catch (RuntimeException e){
            e.getMessage();
        }

    }

    public void drawName() {

        // The name is drawn at y 22 and the state line at y 44 beneath it.
        sublcdManager.drawText(context, 0, 22, 128, 34, 15, currentUser.getName(), R.color.white, 1, 1);

    }

    public void drawStatus() {

        String status = getStatusText();

        sublcdManager.drawText(context, 4, 44, 128, 10, 10, status, R.color.white, 1, 0);

    }

    public void drawNoUsers() {
        sublcdManager.drawText(context, 0, 26, 128, 44, 20, context.getString(R.string.no_users), R.color.white, 1, 0);
    }

    /**
     * CONNECTED and BUSY have their own labels, and every other state shows as disconnected. With
     * no selection the result is an empty string.
     */
    public final String getStatusText() {
        String status = "";

        if(currentUser != null) {

            State state = currentUser.getState();
            if (state == State.CONNECTED) {
                status = context.getString(R.string.connected);
            } else if (state == State.BUSY) {
                status = context.getString(R.string.busy);
            } else {
                status = context.getString(R.string.disconnected);
            }
        }
        return status;
    }

}
