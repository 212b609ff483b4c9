/*
 * Captures a photo with the legacy Camera API, or picks one from the gallery, previews it, saves
 * it as a JPEG under the app's external files directory and records it as an outgoing image
 * message. The camera opens once permission is granted and the preview surface exists, and it is
 * released on pause or when the surface is destroyed. The picture callback and the gallery result
 * both fill the shared bitmap field and switch the layout to the captured-image view. Sending
 * needs the bound background service: the file is written, a message row is inserted and the
 * service is asked to upload the file. The static photoTaken and imageSent flags decide whether
 * Back returns to the live preview or leaves the screen.
 */
package com.talraria.melretor.sendimagemessage.old;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talraria.melretor.Global;
import com.talraria.melretor.crop.util.BitmapLoadUtils;
import com.talraria.melretor.databinding.ActivityOldSendImageBinding;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.repository.MessageRepository;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
import com.talraria.melretor.service.MelretorBackgroundService;
import com.talraria.melretor.settings.Settings;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class OldSendImageMessageActivity
	  extends
	    AppCompatActivity
	  implements
	    SurfaceHolder.Callback
{

	public final String tag = getClass().getSimpleName();


	/**
	 * Tracks whether torch mode was last set; it flips only after the camera accepts the new
	 * parameters.
	 */
	public boolean flashOn;
	/**
	 * Set when the camera permission is requested, so onResume does not ask again while the dialog
	 * is open or after a denial in this instance.
	 */
	private boolean cameraPermissionRequested;
	public Bitmap bitmap;
	public ActivityOldSendImageBinding binding;
	public Camera camera;

	public SurfaceHolder surfaceHolder;


	/**
	 * The rotation in degrees from configureCameraDisplay is used for the preview orientation, for
	 * the picture rotation parameter and for rotating the decoded capture.
	 */
	public int callType, cameraId, rotation;

	/**
	 * Set by createImageFile and reused by sendMessage, so the message id matches the saved file
	 * name without its ".jpg" ending.
	 */
	public long timestamp;

	/**
	 * These flags are static and shared by every instance of the class, so onCreate resets them.
	 */
	public static boolean
		photoTaken,
		imageSent;

	public MessageRepository messageRepository;

	public String targetId, imagesDir;

	public Settings settings;

	/**
	 * Stays null until the service connects; onSendImageClicked refuses to save or send while it
	 * is null.
	 */
	public MelretorBackgroundService.MelretorBackgroundBinder serviceBinder;


	public final ServiceConnection serviceConnection = new ServiceConnection() {

		public void onServiceConnected(
			ComponentName componentName,
			IBinder iBinder
		){
			serviceBinder = (MelretorBackgroundService.MelretorBackgroundBinder) iBinder;
		}

		public void onServiceDisconnected(ComponentName componentName){
			serviceBinder = null;
		}

	};


	public void onActivityResult(
		int requestCode,
		int resultCode,
		Intent intent
	){

		super.onActivityResult(requestCode, resultCode, intent);

		// Only successful results are handled, so a cancelled picker leaves the current screen
		// unchanged.
		if(resultCode == RESULT_OK){

			// Code 3 matches the picker launched from openGallery and from the storage-permission
			// callback.
			if(requestCode == 3){ //REQUEST_CHOOSE_FILE

				Uri uri = intent.getData();

				try{

					// The chosen image is loaded as stored, with no rotation, unlike the camera
					// path; if loading fails, the screen stays on the live preview.
					bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);

					runOnUiThread(this::showCapturedImage);

				}catch(Exception e){

					e.printStackTrace();

				}

			}

		}

	}


	public void onBackPressed(){

		// While a captured image is shown and not yet sent, Back returns to the live preview
		// instead of finishing. After sendMessage sets imageSent, Back leaves the screen.
		if(photoTaken && !imageSent){

			runOnUiThread(this::showCameraPreview);

		}else{

			super.onBackPressed();

		}

	}


	private void onBackClicked(View view){

		onBackPressed();

	}


	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);

		binding = ActivityOldSendImageBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());

		cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

		// Resets the static flags so they do not carry over from an earlier instance.
		photoTaken = false;
		imageSent = false;

		messageRepository = new MessageRepository(MelretorRoomDatabase.getDatabase(this).messageDao());
		settings = Settings.getInstance(getApplicationContext());

		imagesDir = getExternalFilesDir(null).getAbsolutePath() + "/Images/";

		targetId = getIntent().getStringExtra("target_id");
		// A call_type of 0 becomes CHANNEL in sendMessage; any other value becomes PRIVATE.
		callType = getIntent().getIntExtra("call_type", 0);

		binding.backButton.setOnClickListener(this::onBackClicked);
		binding.galleryButton.setOnClickListener(this::onGalleryClicked);

		surfaceHolder = binding.previewLayout.getHolder();
		surfaceHolder.addCallback(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// FLAG_SECURE blocks screenshots only for network accounts with screenshot blocking
		// enabled; otherwise the flag is cleared.
		if(
			settings.isNetworkAccount() && settings.getBlockScreenshot()
		){

			getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE
			);

		}else{

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		}

		// Without camera permission, the request uses code 100 and the button setup is skipped;
		// onResume repeats that setup once permission is held.
		if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);

			cameraPermissionRequested = true;

		}else{

			if(Camera.getNumberOfCameras() > 1){

				binding.invertCameraButton.setVisibility(View.VISIBLE);

			}

			Context applicationContext = getBaseContext();

			if(!applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){

				binding.toggleFlashButton.setVisibility(View.GONE);

			}

		}

		binding.takePictureButton.setOnClickListener(this::onTakePictureClicked);
		binding.toggleFlashButton.setOnClickListener(this::onToggleFlashClicked);
		binding.invertCameraButton.setOnClickListener(this::onInvertCameraClicked);
		binding.sendImageButton.setOnClickListener(this::onSendImageClicked);

		// The open_gallery extra opens the picker right away, and its result comes back through
		// onActivityResult with code 3.
		if(
			getIntent().getBooleanExtra("open_gallery", false)
		){

			openGallery();

		}

		Global.initializeCrashReport(this);

	}


	public void onPause(){

		super.onPause();

		// Unbinding here pairs with the bindService call in onResume.
		unbindService(serviceConnection);

		// Releasing here frees the camera for other apps; onResume or surfaceCreated opens it
		// again.
		releaseCamera();

	}


	public void onRequestPermissionsResult(
		int requestCode,
		String[] permissions,
		int[] grantResults
	){

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if(requestCode == 100){

			// On a grant the camera opens with the current cameraId, front or back.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

				Toast.makeText(this, "Permissão para usar a camera concedida.", Toast.LENGTH_LONG).show();

				openCamera(cameraId);

			}else{

				Toast.makeText(this, "Permissão para usar a camera não foi concedida!", Toast.LENGTH_LONG).show();

			}

		}

		// Code 200 is the storage permission requested by openGallery. On a grant, the same picker
		// is launched, so the user does not have to tap again; a denial does nothing.
		if(
			requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
		){

			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

			// Obtém a URI das imagens internas.
			Uri data = MediaStore.Images.Media.INTERNAL_CONTENT_URI;

			// Obtém o tipo de arquivo.
			String type = "image/*";

			intent.setDataAndType(data, type);

			if(intent.resolveActivity(getApplicationContext().getPackageManager()) != null){

				startActivityForResult(intent, 3); //REQUEST_CHOOSE_FILE

			}

		}

	}


	public void onResume(){

		super.onResume();

		Intent intent = new Intent(this, MelretorBackgroundService.class);

		// Flags of 0 bind only if the service already exists, because BIND_AUTO_CREATE is not set;
		// serviceBinder stays null otherwise.
		bindService(intent, serviceConnection, 0);

		if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){

			if(!cameraPermissionRequested){

				cameraPermissionRequested = true;

				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);

			}

		}else{

			if(Camera.getNumberOfCameras() > 1){

				binding.invertCameraButton.setVisibility(View.VISIBLE);

			}

			Context applicationContext = getBaseContext();

			if(!applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
				binding.toggleFlashButton.setVisibility(View.GONE);
			}

			// The camera reopens only while the live preview should show. If the surface is not
			// valid yet, surfaceCreated opens the camera later.
			if(!photoTaken && surfaceHolder.getSurface().isValid()){
				openCamera(cameraId);
			}

		}

	}


	private void onSendImageClicked(View view){

		binding.sendImageButton.onClick();

		if(serviceBinder == null){

			Toast.makeText(this, "Serviço indisponível, tente novamente.", Toast.LENGTH_LONG).show();

			return;

		}

		// saveBitmap returns null only when there is no application context; otherwise it returns
		// the file name.
		String fileName = saveBitmap(bitmap);

		if(fileName != null){

			sendMessage(fileName);

		}

	}


	// Camera errors are ignored.
	public static void onCameraError(
		int error,
		Camera camera
	){

	}


	private void onTakePictureClicked(View view){

		binding.takePictureButton.onClick();

		captureImage(view);

	}


	private void onToggleFlashClicked(View view){

		if(camera != null){

			try{

				Camera.Parameters parameters;

				parameters = camera.getParameters();
				// A flash that is on is set to OFF; otherwise it is set to TORCH, which lights
				// continuously rather than flashing at capture.
				parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				// The activated state mirrors the flash so the button can show it.
				view.setActivated(!view.isActivated());

				flashOn = !flashOn;

			}catch(Exception e){

				e.printStackTrace();

			}

		}

	}


	private void onInvertCameraClicked(View view){

		// Switches between the back and front cameras; openCamera stores the new id even if
		// opening it fails.
		openCamera(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);

	}


	public final void showCapturedImage(){

		binding.takePictureButton.setVisibility(View.GONE);
		binding.toggleFlashButton.setVisibility(View.GONE);
		binding.invertCameraButton.setVisibility(View.GONE);
		binding.galleryButton.setVisibility(View.GONE);
		binding.sendImageButton.setVisibility(View.VISIBLE);

		binding.selectedImage.setImageBitmap(bitmap);

		binding.selectedImageLayout.setVisibility(View.VISIBLE);

		// Setting this keeps onResume from reopening the camera and makes Back return to the
		// preview.
		photoTaken = true;

	}


	public final void showCameraPreview(){

		binding.selectedImageLayout.setVisibility(View.GONE);
		binding.sendImageButton.setVisibility(View.GONE);
		binding.takePictureButton.setVisibility(View.VISIBLE);
		binding.toggleFlashButton.setVisibility(View.VISIBLE);
		binding.invertCameraButton.setVisibility(View.VISIBLE);
		binding.galleryButton.setVisibility(View.VISIBLE);

		photoTaken = false;

		openCamera(cameraId);

	}


	/**
	 * Releases any open camera, opens the given id, sets orientation and focus, then starts the
	 * preview on surfaceHolder. Returns true only when the preview started.
	 */
	public final boolean openCamera(int id){

		boolean success = false;

		// Storing the id first lets later reopens retry the same camera.
		cameraId = id;

		// releaseCamera nulls the field, so a failed Camera.open leaves camera null, the setup
		// block is skipped and the method returns false.
		releaseCamera();

		try{

			camera = Camera.open(cameraId);

		}catch(Exception e){

			e.printStackTrace();

		}

		if(camera != null){

			try{

				configureCameraDisplay(camera);

				camera.setErrorCallback(OldSendImageMessageActivity::onCameraError);

				camera.setPreviewDisplay(surfaceHolder);

				camera.startPreview();

				success = true;

			}catch(IOException e){

				e.printStackTrace();

				// If the preview display cannot be attached, the camera is released and false is
				// returned.
				releaseCamera();

			}

		}

		return success;

	}


	/**
	 * Sets the preview and picture rotation in degrees, plus continuous focus when the camera
	 * supports it.
	 */
	public final void configureCameraDisplay(Camera camera){

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

		Camera.getCameraInfo(cameraId, cameraInfo);

		int degrees = 0;
		int realOrientation;

		// Converts the display rotation constant to degrees; any other value leaves 0.
		switch(getWindowManager().getDefaultDisplay().getRotation()){

			case Surface.ROTATION_0:
				degrees = 0;
				break;

			case Surface.ROTATION_90:
				degrees = 90;
				break;

			case Surface.ROTATION_180:
				degrees = 180;
				break;

			case Surface.ROTATION_270:
				degrees = 270;

		}

		rotation = degrees;

		// For the front camera, rotation = (360 - (orientation + degrees) % 360) % 360. For
		// example, a sensor orientation of 270 with the display at 0 gives (360 - 270) % 360 = 90.
		if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){

			realOrientation = cameraInfo.orientation + degrees;

			rotation = (360 - (realOrientation % 360)) % 360;

		}else{

			// The back camera always uses 90, whatever the display rotation.
			rotation = 90;

		}

		camera.setDisplayOrientation(rotation);

		Camera.Parameters parameters = camera.getParameters();

		List<String> focusModes = parameters.getSupportedFocusModes();

		// The supported focus list may be null, so continuous-picture focus is set only when it is
		// listed.
		if(
			focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
		){

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

		}

		// set taking picture rotation
		parameters.setRotation(rotation);

		camera.setParameters(parameters);

	}


	/**
	 * Clears the callbacks before stopping and releasing the camera. It does nothing when no
	 * camera is open, and it nulls the field even after an exception so later opens can proceed.
	 */
	public final void releaseCamera(){

		try{

			if(camera != null){

				camera.setPreviewCallback(null);

				camera.setErrorCallback(null);

				camera.stopPreview();

				camera.release();         // release the camera for other applications

				camera = null;

			}

		}catch(Exception e){

			e.printStackTrace();

			e.toString();

			camera = null;

		}

	}


	private void onGalleryClicked(View view){

		openGallery();

	}


	public void openGallery(){

		// Without storage permission, the request uses code 200 and the picker opens from
		// onRequestPermissionsResult once permission is granted.
		if(
			ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
		){

			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);

		}else{

			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

			// Obtém a URI das imagens internas.
			Uri uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;

			// Obtém o tipo de arquivo.
			String type = "image/*";

			intent.setDataAndType(uri, type);

			// If no app can handle the picker intent, nothing happens.
			if(intent.resolveActivity(getApplicationContext().getPackageManager()) != null){

				startActivityForResult(intent, 3); //REQUEST_CHOOSE_FILE

			}

		}

	}


	public void captureImage(View v){

		if(camera != null){

			try{

				// Only the JPEG callback is given; the shutter and raw callbacks are null.
				camera.takePicture(null, null, pictureCallback);

			}catch(Exception e){

				e.printStackTrace();

			}

		}

	}


	/**
	 * Decodes the JPEG bytes, rotates them by rotation into the shared bitmap, then shows the
	 * result on the UI thread.
	 */
	public Camera.PictureCallback pictureCallback = new Camera.PictureCallback(){

		public void onPictureTaken(
			byte[] data,
			Camera camera
		){

			if(data != null){

				Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

				// Scaling to the decoded width and height keeps the image size unchanged.
				decodedBitmap = Bitmap.createScaledBitmap(decodedBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), true);

				Matrix matrix = new Matrix();

				// For example, with the back camera's 90 degrees, a 4000x3000 capture becomes
				// 3000x4000.
				matrix.postRotate(rotation);

				bitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false);

				runOnUiThread(OldSendImageMessageActivity.this::showCapturedImage);

			}

		}

	};


	/**
	 * Opens the camera whenever the surface becomes available; any exception is logged and
	 * recorded in Crashlytics.
	 */
	public void surfaceCreated(@NonNull SurfaceHolder holder){

		try{

			openCamera(cameraId);

		}catch(Exception e){

			e.printStackTrace();

			FirebaseCrashlytics.getInstance().recordException(e);

		}

	}


	public void surfaceChanged(
		@NonNull SurfaceHolder holder,
		int format,
		int width,
		int height
	){

	}


	public void surfaceDestroyed(@NonNull SurfaceHolder holder){

		releaseCamera();

	}


	/**
	 * Writes the bitmap as a JPEG at quality 100 through a file Uri, then recycles it. The file
	 * name is returned even if writing threw.
	 */
	public final String saveBitmap(Bitmap bitmap){

		Context applicationContext = getApplicationContext();

		if(applicationContext == null){

			return null;

		}

		File imageFile = createImageFile();

		OutputStream outputStream = null;

		try{

			ContentResolver contentResolver = applicationContext.getContentResolver();

			outputStream = contentResolver.openOutputStream(Uri.fromFile(imageFile));

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

			bitmap.recycle();

		}catch(Exception e){

			e.printStackTrace();

		}finally{

			// Fecha a conexão caso ainda esteja aberta.
			BitmapLoadUtils.close(outputStream);

		}

		return imageFile.getName();

	}


	/**
	 * Stamps timestamp and builds <imagesDir><account id>/<timestamp>-<userId>-<targetId>.jpg,
	 * creating missing folders. For example, timestamp 1700, user 5 and target 9 give
	 * 1700-5-9.jpg. The file is marked for deletion when the VM exits normally.
	 */
	public final File createImageFile(){

		File imageFile = null;

		timestamp = (new Date()).getTime();

		String outputDir;

		// Network accounts store images under the network id; other accounts use the user id.
		if(settings.isNetworkAccount()){

			outputDir = imagesDir + settings.getNetworkId() + "/";

		}else{

			outputDir = imagesDir + settings.getUserId() + "/";

		}

		File outputDirFile = new File(outputDir);

		if(!outputDirFile.exists()){

			outputDirFile.mkdirs();

		}

		String fileName = timestamp + "-" + settings.getUserId() + "-" + targetId + ".jpg";

		try{

			imageFile = new File(outputDir + fileName);

			imageFile.deleteOnExit();

		}catch(Exception e){

			e.printStackTrace();

		}

		return imageFile;

	}


	/**
	 * Builds an IMAGE message with status NOT_SENT, whose id is the file name without ".jpg". The
	 * message is inserted into the repository and its file is passed to the service for upload.
	 */
	public final void sendMessage(String fileName){

		if(serviceBinder != null){

			CallType callType = (this.callType == 0 ? CallType.CHANNEL : CallType.PRIVATE);

			Message message = new Message(
				timestamp + "-" + settings.getUserId() + "-" + targetId,
				MessageType.IMAGE,
				settings.getNetworkId(),
				callType,
				settings.getUserId(),
				targetId,
				targetId,
				timestamp,
				timestamp,
				true,
				Status.NOT_SENT,
				null,
				fileName,
				true,
				null
			);

			messageRepository.insertMessage(getApplicationContext(), message, true);

			serviceBinder.uploadMessageFile(message);

		}

		// Setting imageSent makes onBackPressed finish the screen rather than return to the
		// preview, even when no service was bound.
		imageSent = true;

		onBackPressed();

	}


}
