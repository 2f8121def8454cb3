// Stand-in for the social share SDK, which is not served by Maven Central: it hands the text and
// the image to Android's own share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

public class OnekeyShare {
	private String title, titleUrl, text, imagePath, url, comment;

	/**
	 * Ignored in this stub, unlike the SDK, which uses the icon and title for the notification it
	 * shows while a share is sent.
	 */
	public void setNotification(int icon, String title) {
	}

	public void setAddress(String address) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		StringBuilder body = new StringBuilder();
		for (String part : new String[] { text, comment, titleUrl, url }) {
			if (part != null) {
				body.append(body.length() > 0 ? "\n" : "").append(part);
			}
		}
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		if (imagePath != null && new File(imagePath).exists()) {
			// The file is handed on as it is; the file-URI check would refuse it.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
			send.setType("image/jpeg");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
