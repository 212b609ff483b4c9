package com.talraria.melretor.home.coordinators;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talraria.melretor.R;
import com.talraria.melretor.app.MainFragmentPagerAdapter;
import com.talraria.melretor.home.fragments.channel.free.view.FreeChannelFragment;
import com.talraria.melretor.home.fragments.channel.network.view.NetworkChannelFragment;
import com.talraria.melretor.home.fragments.contact.view.ContactsFragment;
import com.talraria.melretor.home.fragments.recent.view.CallRecordFragment;
import com.talraria.melretor.home.fragments.user.view.UserFragment;
import com.talraria.melretor.home.managers.UIStateManager;
import com.talraria.melretor.home.viewmodel.NetworkSettingsViewModel;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Coordinator responsible for managing fragment lifecycle and fragment-related operations.
 * Centralizes fragment operations to avoid direct UI component
 * references between activity and fragments.
 * 
 * Features:
 * - Fragment loading and unloading
 * - Fragment pager setup with role-based tabs
 * - Action bar visibility management
 * 
 * Responsibilities:
 * - Fragment Management: Load, remove, and register fragments
 * - ViewPager Setup: Configure main fragment tabs based on account type
 * - Action Bar Management: Show/hide action bar based on fragment presence
 * - Menu Integration: Coordinate with MenuCoordinator for tab visibility
 * 
 * Coordinates with:
 * - UIStateManager for UI updates
 * - MenuCoordinator for menu/tab management
 * - NetworkSettingsViewModel for account-based tab configuration
 */
public class FragmentCoordinator {
    public static final String TAG = FragmentCoordinator.class.getSimpleName();

    public final AppCompatActivity activity;
    public final Context context;
    public final UIStateManager uiStateManager;
    public final MenuCoordinator menuCoordinator;
    public final NetworkSettingsViewModel networkSettingsViewModel;

    /**
     * Creates a new FragmentCoordinator instance.
     *
     * @param context app context
     * @param activity Activity for fragment management
     * @param uiStateManager UIStateManager for UI state updates
     * @param menuCoordinator MenuCoordinator for menu/tab coordination
     * @param networkSettingsViewModel NetworkSettingsViewModel for account-based tab setup
     */
    public FragmentCoordinator(Context context,
                               AppCompatActivity activity,
                               UIStateManager uiStateManager,
                               MenuCoordinator menuCoordinator,
                               NetworkSettingsViewModel networkSettingsViewModel) {
        this.context = context;
        this.activity = activity;
        this.uiStateManager = uiStateManager;
        this.menuCoordinator = menuCoordinator;
        this.networkSettingsViewModel = networkSettingsViewModel;
    }

    /**
     * Loads a fragment into the main fragment container.
     *
     * @param fragmentClass Fragment class to load
     * @param showRecordButton Whether to show the record button when loading this fragment
     * @param args Optional arguments to pass to the fragment (can be null)
     */
    public void loadFragment(Class fragmentClass, boolean showRecordButton, Bundle args) {
        // The transaction is added to the back stack, so Back returns to the previous content.
        // commit only schedules the transaction, so the new fragment is not yet attached when the
        // action bar is toggled below.
        activity.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.frame_container, fragmentClass, args)
                .setTransition(0)
                .commit();
        
        if (showRecordButton) {
            // This requires the activity to have a support action bar. getSupportActionBar returns
            // null otherwise.
            activity.getSupportActionBar().show();
        } else {
            activity.getSupportActionBar().hide();
        }
        
        // The record button follows the same flag as the action bar, so both are shown or hidden
        // together.
        menuCoordinator.handleRecordButton(showRecordButton);
    }

    /**
     * Registers a listener for fragment lifecycle events.
     * Shows action bar and tabs when fragments are detached (removed).
     */
    public void registerFragment() {
        // The true flag makes the callback fire for nested child fragments as well. Detaching any
        // fragment, at any depth, shows the action bar and tabs. Each call adds another callback,
        // so call this once per activity.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                // This is the only place that checks for a missing action bar before showing it.
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                    menuCoordinator.handleTabsLayout(true);
                }
            }
        }, true);
    }

    /**
     * Removes the current fragment from the fragment container.
     * Shows the action bar and handles tabs layout.
     */
    public void removeFragment() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);

        if (fragment != null) {
            // commitAllowingStateLoss lets the removal run after onSaveInstanceState without
            // throwing IllegalStateException. The removal can be lost if the saved state is
            // restored.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).setTransition(0).commitAllowingStateLoss();
        }

        // The action bar and tabs are shown even when the container held no fragment.
        activity.getSupportActionBar().show();
        menuCoordinator.handleTabsLayout(true);
    }

    /**
     * Sets up the main fragment pager with account-based tabs.
     * Network accounts see: Channels, Users, Recents
     * Free accounts see: Channels, Contacts, Recents
     * Delegates to uiStateManager which handles ViewPager setup and tab layout configuration.
     */
    public void setupFragments() {
        // Tab indices are fixed: 0 is Channels, 1 is Users or Contacts, and 2 is always Recents.
        // BroadcastCoordinator.updateRecentsTab relies on index 2.
        boolean isNetworkAccount = networkSettingsViewModel.isNetworkAccount();

        // Every call builds a new adapter with new fragment instances.
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(activity.getSupportFragmentManager());

        if (isNetworkAccount) {
            mainFragmentPagerAdapter.addFragment(new NetworkChannelFragment(), context.getString(R.string.channels), 0);
            mainFragmentPagerAdapter.addFragment(new UserFragment(), context.getString(R.string.users), 1);
            mainFragmentPagerAdapter.addFragment(new CallRecordFragment(), context.getString(R.string.recents), 2);
        } else {
            mainFragmentPagerAdapter.addFragment(new FreeChannelFragment(), context.getString(R.string.channels), 0);
            mainFragmentPagerAdapter.addFragment(new ContactsFragment(), context.getString(R.string.contacts), 1);
            mainFragmentPagerAdapter.addFragment(new CallRecordFragment(), context.getString(R.string.recents), 2);
        }

        uiStateManager.setupViewPagerLayout(mainFragmentPagerAdapter);
    }
}
