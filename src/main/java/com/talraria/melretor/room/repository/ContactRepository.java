/*
 * Reads contacts from UserDAO, returning null in place of a result when no DAO was supplied.
 * Lookups scoped to a network take its networkId, and the text search turns the typed name into a
 * wildcard pattern before querying.
 */
package com.talraria.melretor.room.repository;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.entity.User;

import java.util.List;

public class ContactRepository {

    public final UserDAO userDAO;

    public ContactRepository(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    public List<User> getContacts() {
        if (userDAO != null) {
            return userDAO.getContacts();
        } else {
            return null;
        }
    }

    public LiveData getContactsLiveData() {
        if (userDAO != null) {
            return userDAO.getContactsLiveData();
        } else {
            return null;
        }
    }

    /**
     * Wrapping the name in % makes a substring pattern: "ana" becomes "%ana%", which also matches
     * "Mariana". A null name yields "%null%", and a % typed by the user acts as a wildcard too.
     */
    public LiveData getMyContactsByText(String userName, String networkId) {
        if (userDAO != null) {
            String match = "%" + userName + "%";
            return userDAO.getMyContactsByText(match, networkId);
        } else {
            return null;
        }
    }

    public LiveData getMyContactsLiveData(String networkId) {
        if (userDAO != null) {
            return userDAO.getMyContactsLiveData(networkId);
        } else {
            return null;
        }
    }

    /**
     * Returns only the ids for the given network, not full User rows, or null when there is no
     * DAO.
     */
    public List<String> getMyContactsUids(String networkId) {
        if (userDAO != null) {
            return userDAO.getMyContactsUids(networkId);
        } else {
            return null;
        }
    }

}
