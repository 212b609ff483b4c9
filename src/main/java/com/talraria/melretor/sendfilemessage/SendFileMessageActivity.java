/*
 * Lets the user pick a PDF or video with the system content chooser, copies it into the app's
 * external files folder and sends it as a file message through the background service. onCreate
 * wires the buttons, reads the target and call type from the intent and launches the chooser. A
 * picked result is size-checked in onActivityResult, read by getFileData and written by saveFile;
 * the saved name, display name and formatted size are stored in fields that showResourceInfo
 * displays. The service binder is bound in onResume and unbound in onPause, and onSendClicked
 * hands it with the saved name to the view model.
 */
package com.talraria.melretor.sendfilemessage;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.Global;
import com.talraria.melretor.R;
import com.talraria.melretor.databinding.ActivitySendResourceBinding;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.service.MelretorBackgroundService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SendFileMessageActivity extends AppCompatActivity {

    public final String TAG=getClass().getSimpleName();

    public ActivitySendResourceBinding binding;

    /**
     * Set when the service connects and cleared on disconnect, so it is null before binding
     * completes and send clicks are ignored then.
     */
    public MelretorBackgroundService.MelretorBackgroundBinder binder;

    public SendFileMessageViewModel viewModel;

    /**
     * Name of the saved copy, with its URL-encoded characters; it stays null until a pick has been
     * saved, which onSendClicked treats as no file.
     */
    public String fileName;
    public String resourceName;
    public String resourceSize;
    public String filesFolder;

    /**
     * Only stores or clears the binder; onResume binds and onPause unbinds this connection.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            binder = (MelretorBackgroundService.MelretorBackgroundBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            binder = null;
        }
    };

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The screen closes after either branch; a missing file also shows a toast.
     */
    private void onSendClicked(View view) {
        if (binder == null) return;

        if (fileName != null) {
            viewModel.sendFileMessage(fileName, null, binder);
            onBackPressed();
        } else {
            onBackPressed();
            Toast.makeText(this, getString(R.string.file_not_found), Toast.LENGTH_LONG).show();
        }
    }

    public static void onFileResult(ActivityResult activityResult) {
    }

    /**
     * Copies the stream in 1024-byte chunks into memory; a URI whose scheme is not "content" gets
     * null.
     */
    public byte[] getFileData(Uri uri) {
        byte[] inputData = null;
        if (uri.getScheme().equals("content")) {
            InputStream in = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                int read;
                in = getContentResolver().openInputStream(uri);
                byte[] buff = new byte[1024];

                out = new ByteArrayOutputStream();
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // whatever was read so far is returned, also after a read error
            inputData = out.toByteArray();
        }

        return inputData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Recomputed on every result so saveFile always writes below the app's external files
        // directory.
        filesFolder     = getExternalFilesDir(null).getAbsolutePath() + "/Files/";
        if (resultCode == RESULT_OK) {
            Uri fileUri = intent.getData();
            // The provider query supplies the display name and size columns of the picked URI.
            Cursor returnCursor =
                    getBaseContext().getContentResolver().query(fileUri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);

            returnCursor.moveToFirst();
            long size = returnCursor.getLong(sizeIndex);
            // checkFileSize itself closes the screen and shows a toast when the size is too large.
            boolean sizeOK=checkFileSize(size);

            if(sizeOK) {
                returnCursor.moveToFirst();
                byte[] fileBytes = getFileData(fileUri);
                try {
                    File file = saveFile(fileBytes,returnCursor.getString(nameIndex));
                    String sizeString = formatSize(size);
                    File f = file;
                    resourceSize = sizeString;
                    // fileName is the encoded on-disk name used for sending, while resourceName
                    // keeps the provider's display name for the screen.
                    fileName = f.getName();
                    resourceName=(returnCursor.getString(nameIndex));
                    refreshResourceView();


                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            // A cancelled or failed pick leaves the screen.
            onBackPressed();

        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySendResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model is created before the screenshot setting is read from it below.
        viewModel = new SendFileMessageViewModel(getApplicationContext());

        //*** Block Screenshot
        if (viewModel.getBlockScreenshot())
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        View.OnClickListener backOnClickListener = this::onBackClicked;
        binding.backButton.setOnClickListener(backOnClickListener);

        View.OnClickListener sendButtonOnClickListener = this::onSendClicked;
        binding.sendResourceButton.setOnClickListener(sendButtonOnClickListener);

        viewModel.setTargetId(getIntent().getStringExtra("target_id"));
        // Missing call types default to CallType.PRIVATE.
        viewModel.setCallType(getIntent().getIntExtra("call_type", CallType.PRIVATE.toInteger()));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        }

        // The chooser accepts any type, narrowed by EXTRA_MIME_TYPES to PDFs and videos.
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES,
                new String[] { "application/pdf", "video/*" });
        // Registering here in onCreate satisfies the rule that launchers are registered before the
        // activity is started; the chooser opens immediately.
        this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            onFileResult(result);

        }).launch(intent);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Global.initializeCrashReport(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(this, MelretorBackgroundService.class);
        bindService(intent, serviceConnection, 0);
    }

    /**
     * Sizes are bytes; only values strictly below 15728640 pass.
     */
    public final boolean checkFileSize(long size){
        if(size<15728640){
            return true;
        }
        else{

            onBackPressed();
            Toast.makeText(this, getString(R.string.size_check), Toast.LENGTH_LONG).show();
            return false;
        }
    }
    /**
     * Rounds to the nearest 100 bytes for KB or 1000 bytes for MB using decimal units: 123456
     * gives round(1234.56)=1235, times 100 over 1000, "123.5 KB"; 2345678 gives 2346 times 1000
     * over 1000000, "2.346 MB". Sizes of 1000000000 or more get null.
     */
    public final String formatSize(long size){
        if(size<1000000){
            return String.valueOf((double) Math.round(size/100.0) * 100/1000)+" KB";

        }
        else if (size>=1000000&&size<1000000000){
            return String.valueOf((double) Math.round(size/1000.0) * 1000/1000000)+" MB";

        }

        return null;
    }

    public final void showResourceInfo()
    {
        binding.selectedResourceLayout.setVisibility(View.VISIBLE);
        binding.resourceName.setText(resourceName);
        binding.resourceName.setVisibility(View.VISIBLE);
        binding.resourceSize.setText(resourceSize);
        binding.resourceSize.setVisibility(View.VISIBLE);
        binding.selectResourceImage.setVisibility(View.VISIBLE);
    }


    public final void refreshResourceView()
    {
        // Posts the update to the UI thread so the views are changed there whichever thread calls
        // this.
        runOnUiThread(this::showResourceInfo);
    }

    /**
     * Returns null without an application context.
     */
    public final File saveFile(byte[] data,String name) throws UnsupportedEncodingException {
        if (getApplicationContext() == null) {
            return null;
        }

        // URL-encoding keeps the display name usable as a file name, e.g. "my report.pdf" becomes
        // "my+report.pdf".
        String enc_file_name = URLEncoder.encode(name, "utf-8");
        File file = null;
        file = viewModel.createFile(filesFolder, enc_file_name);
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(file);

            // A failed write is logged and recorded in Crashlytics, and the file is still
            // returned; failures opening or closing the stream become a RuntimeException.
            try {
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return file;
    }

}
