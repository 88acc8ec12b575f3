package com.eldetec.Photograph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

/**
 * Helpers shared by the pages: the reading split, view snapshots, photo crops, round photos and
 * sharing.
 */
public class Util {

	/**
	 * Splits a reading such as "165.2" into MyApplication.ZHENGSHU "165" and XIAOSHU "2".
	 */
	public static void SHUJU(String shuju) {
		int dian = shuju.indexOf('.');
		MyApplication.ZHENGSHU = shuju.substring(0, dian);
		MyApplication.XIAOSHU = shuju.substring(dian + 1);
	}

	/** Draws the view, at its laid-out size, into a new bitmap. */
	public static Bitmap convertViewToBitmap(View view) {
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1),
				Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Hands the picture to the system crop screen: a 1:1 box with a size x size output, returned as
	 * the bitmap in the "data" extra of request code 2.
	 */
	public static void startPhotoZoom(Activity activity, Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 2);
	}

	/** Crops the centred square of the bitmap to a circle. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	/** Sends the message with the image at imgPath through the chooser. */
	public static void shareMsg(Context context, String activityTitle, String msgTitle,
			String msgText, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
		send(context, intent, activityTitle, msgTitle, msgText);
	}

	/** Sends the message with the image and the spreadsheet through the chooser. */
	public static void shareMsg_two(Context context, String activityTitle, String msgTitle,
			String msgText, String imgPath, String excelPath) {
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("*/*");
		ArrayList<Uri> uris = new ArrayList<Uri>();
		uris.add(Uri.fromFile(new File(imgPath)));
		uris.add(Uri.fromFile(new File(excelPath)));
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		send(context, intent, activityTitle, msgTitle, msgText);
	}

	private static void send(Context context, Intent intent, String activityTitle,
			String msgTitle, String msgText) {
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		context.startActivity(Intent.createChooser(intent, activityTitle));
	}
}
