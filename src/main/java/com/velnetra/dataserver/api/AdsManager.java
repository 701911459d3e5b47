/*
 * Makes ad views for a host activity. Admob banners of the standard or smart size come wrapped in
 * a linear layout, or placed at a margin inside a relative layout, over a given view when there is
 * one. The server's own ads appear as lines of text or as a downloaded image. Every Admob view
 * starts loading its ad when built, and every own ad opens its link on a tap.
 */
package com.velnetra.dataserver.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velnetra.dataserver.models.Ad;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Builds the ad views: Admob banners and the server's own text and image ads
 */
public class AdsManager {

	/**
	 * Used to build every view and to start the link's intent.
	 */
	private Context context;
	private Activity activity;

	public AdsManager(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Each call builds a new AdView and requests an ad at once, so every banner getter loads its
	 * own ad.
	 */
	private AdView adView(String adUnitId, AdSize size) {
		AdView adView = new AdView(context);
		adView.setAdSize(size);
		adView.setAdUnitId(adUnitId);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	private LinearLayout linear(View view) {
		LinearLayout layout = new LinearLayout(context);
		layout.addView(view);
		return layout;
	}

	/** @param content a view under the ad, or null */
	private RelativeLayout relative(View content, View ad, int top, int left) {
		// The content, when given, is added first, so the ad added after it is drawn on top.
		RelativeLayout layout = new RelativeLayout(context);
		if (content != null) {
			layout.addView(content);
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels from the top-left corner: top 50 and left 0 put the ad 50 pixels
		// below the top edge.
		params.setMargins(left, top, 0, 0);
		layout.addView(ad, params);
		return layout;
	}

	public LinearLayout getGoogleAdsBanner(String adUnitId) {
		return linear(adView(adUnitId, AdSize.BANNER));
	}

	public LinearLayout getGoogleSmartBanner(String adUnitId) {
		return linear(adView(adUnitId, AdSize.SMART_BANNER));
	}

	public RelativeLayout admobBannerRelative(String adUnitId, int top, int left) {
		return relative(null, adView(adUnitId, AdSize.BANNER), top, left);
	}

	public RelativeLayout admobSmartBannerRelative(String adUnitId, int top, int left) {
		return relative(null, adView(adUnitId, AdSize.SMART_BANNER), top, left);
	}

	public RelativeLayout skBannerForCocos(String adUnitId, View view, int top, int left) {
		return relative(view, adView(adUnitId, AdSize.BANNER), top, left);
	}

	public RelativeLayout skSmartBannerForCocos(String adUnitId, View view, int top) {
		// The left margin is fixed at 0 for the smart banner.
		return relative(view, adView(adUnitId, AdSize.SMART_BANNER), top, 0);
	}

	/** @return the ad's text, a line per part, opening the ad's link when tapped */
	public LinearLayout getTextAdsBanner(Ad ad) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// split takes TEXT_PUB_SPLITER as a regular expression and drops trailing empty parts, so
		// a separator at the very end adds no blank line.
		for (String part : ad.getText().split(Constantes.TEXT_PUB_SPLITER)) {
			TextView text = new TextView(context);
			text.setText(part);
			layout.addView(text);
		}
		return opening(layout, ad);
	}

	/** @return the ad's image, fetched off the UI thread, opening the ad's link when tapped */
	public LinearLayout getImageAdsBanner(final Ad ad) {
		final ImageView image = new ImageView(context);
		// The download runs on its own thread, and the bitmap reaches the view through post, so it
		// is set on the UI thread. On an IOException the image stays empty but the click still
		// opens the link.
		new Thread(() -> {
			try (InputStream in = new URL(ad.getImage()).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				image.post(() -> image.setImageBitmap(bitmap));
			} catch (IOException e) {
				Constantes.log("ad image not loaded " + e);
			}
		}).start();
		return opening(linear(image), ad);
	}

	private LinearLayout opening(LinearLayout layout, final Ad ad) {
		// The link is parsed only when tapped, and the intent is started from the context given at
		// construction.
		layout.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink()))));
		return layout;
	}
}
