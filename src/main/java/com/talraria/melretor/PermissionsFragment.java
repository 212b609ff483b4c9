package com.talraria.melretor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.talraria.melretor.databinding.FragmentPermissionsBinding;
import com.talraria.melretor.home.MelretorActivity;
import com.talraria.melretor.home.managers.PermissionManager;

/**
 * Shown over the home screen while the app lacks the permissions it needs: says why they are needed
 * and asks for them again; the home screen removes it once they are granted.
 */
public class PermissionsFragment extends Fragment {

    public FragmentPermissionsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPermissionsBinding.inflate(inflater, container, false);
        binding.toolbar.setTitle(R.string.permissions_title);
        binding.grantPermissionsButton.setText(getString(R.string.grant_permissions));
        binding.grantPermissionsButton.setOnClickListener(this::onGrantPermissionsClick);
        return binding.getRoot();
    }

    private void onGrantPermissionsClick(View view) {
        MelretorActivity activity = (MelretorActivity) requireActivity();
        PermissionManager permissionManager = activity.permissionManager;
        String[] permissions = activity.networkSettingsViewModel.isNetworkAccount()
                ? permissionManager.getProPermissions()
                : permissionManager.getFreePermissions();

        permissionManager.setAskingPermission(true);
        ActivityCompat.requestPermissions(activity, permissions, PermissionManager.PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
