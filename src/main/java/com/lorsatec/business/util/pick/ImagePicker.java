/*
 * Drives a chain of activity results. show remembers the target view and starts the gallery or the
 * camera. onActivityResult, which the hosting Activity must forward, copies the result into a new
 * file under storageDir and starts a crop activity. The crop result's output path then goes to
 * target.setLocalFile. Call setStorageDir before any result arrives, since newFile builds on it.
 * target and cropSize are kept across all three results, so one pick should finish before show is
 * called again.
 */
package com.lorsatec.business.util.pick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.tool.CropActivity;
import com.lorsatec.business.ui.tool.CropActivity2;
import com.lorsatec.business.ui.view.PickImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers the gallery or the camera, copies the picked image into the storage folder, has it cropped
 * (to the crop size with CropActivity2, freely with CropActivity when there is none) and puts the
 * cropped file into the view that asked.
 */
public class ImagePicker {

	/**
	 * onActivityResult tells the three steps apart by these codes.
	 */
	static final int REQUEST_GALLERY = 0x5101;
	static final int REQUEST_CAMERA = 0x5102;
	static final int REQUEST_CROP = 0x5103;

	private final Activity activity;
	private String storageDir;
	private CropSize cropSize;
	private PickImageView target;

	public ImagePicker(Activity activity) {
		this.activity = activity;
	}

	public void setStorageDir(String storageDir) {
		this.storageDir = storageDir;
	}

	public void setCropSize(CropSize cropSize) {
		this.cropSize = cropSize;
	}

	public void show(PickImageView imageView) {
		target = imageView;
		new AlertDialog.Builder(activity)
				.setItems(R.array.pick_image_sources, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 of the sources array opens the gallery; any other item starts the
						// camera.
						if (which == 0) {
							Intent gallery = new Intent(Intent.ACTION_PICK);
							gallery.setType("image/*");
							activity.startActivityForResult(gallery, REQUEST_GALLERY);
						} else {
							activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
						}
					}
				}).show();
	}

	/**
	 * Creates the folder if needed but not the file. Each name is the prefix, the current
	 * milliseconds and ".jpg", so files from separate picks do not collide.
	 */
	private File newFile(String name) {
		File dir = new File(storageDir);
		dir.mkdirs();
		return new File(dir, name + System.currentTimeMillis() + ".jpg");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, and results with no view to fill, are dropped.
		if (resultCode != Activity.RESULT_OK || target == null) {
			return;
		}
		try {
			if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
				File picked = newFile("pick_");
				try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
						OutputStream out = new FileOutputStream(picked)) {
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the stream, which ends the copy.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				}
				crop(picked);
			} else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
				File photo = newFile("photo_");
				try (OutputStream out = new FileOutputStream(photo)) {
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				crop(photo);
			} else if (requestCode == REQUEST_CROP && data != null) {
				// The cropped file's path is read from the result's "out_file_path" extra, the
				// same key crop sets for the output.
				target.setLocalFile(data.getStringExtra("out_file_path"));
			}
		} catch (IOException e) {
			// the picked image could not be read: nothing is set
		}
	}

	private void crop(File in) {
		// Without a crop size, CropActivity gets only the two paths; with one, CropActivity2 also
		// gets the width cap and the aspect ratio.
		Intent intent = new Intent(activity, cropSize == null ? CropActivity.class : CropActivity2.class);
		intent.putExtra("in_file_path", in.getAbsolutePath());
		intent.putExtra("out_file_path", newFile("crop_").getAbsolutePath());
		if (cropSize != null) {
			intent.putExtra("maxWidth", cropSize.maxWidth);
			intent.putExtra("aspectRatioX", cropSize.aspectRatioX);
			intent.putExtra("aspectRatioY", cropSize.aspectRatioY);
		}
		activity.startActivityForResult(intent, REQUEST_CROP);
	}
}
