package com.velnetra.dataserver.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnetra.dataserver.R;
import com.velnetra.dataserver.ads.AdmobInterstitial;
import com.velnetra.dataserver.ads.StartApp;
import com.velnetra.dataserver.facebook.Facebook;
import com.velnetra.dataserver.facebook.Utility;
import com.velnetra.dataserver.models.Ad;
import com.velnetra.dataserver.models.Application;
import com.velnetra.dataserver.models.Message;
import com.velnetra.dataserver.models.New;
import com.velnetra.dataserver.trackers.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

/**
 * <p>
 * Manager for all server sites.
 *  we can show ads by three types of content:
 *  -> For text ads use *getTextAdsBanner(Ad)
 * 	-> For image ads use *getImageAdsBanner(Ad)
 * 	-> For admob ads use *getAdmobBanner()
 *  </p>
 * <p>
 * For use admob interstitial use *getAdmobIntertitial() 		
 * every time we need to show interstitial 
 * </p>
 */

public class ApiManager {

	private Context context;
	/**
	 * Starts false and changes only through setServerOk. Every server call below is skipped while
	 * it is false.
	 */
	private boolean serverOk = false;
	private Activity activity;
	private DataSender dataSender;
	private DataGetter dataGetter;
	private Application application;
	private AdsManager adsManager;
	private Preference preference;
	private boolean initied = false;
	private Analytics analytics;
	private String tracker_id;
	
	private ShareIntent shareIntent;
	
	private Long appId;
	private String platform;
	private String appCountry;
	private String appLang;
	private String imei;
	private String admobInterId;
	private String admobInterId2;
	private String admobAdId;
	private AdmobInterstitial admobInter;
	private AdmobInterstitial admobInter2;
	/**
	 * Constructor of api manager
	 * @param context 
	 */
	public ApiManager(Context context, Map<String, Object> datas){

		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		// Helpers, including Preference, are built before initApp, which reads and writes
		// preferences.
		instanciate((Long) datas.get(Constantes.PREF_APP_ID));
		StartApp.instance(this.context, this.activity);
		// serverOk is still false here, so this first initApp always takes the preference branch.
		if (!initied) {
			initApp(datas);
			initied = true;
		}
	}
	
	public ShareIntent getShareIntent() {
		return shareIntent;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setContext(Context context) {
		this.context = context;
		// Rebuilds every helper against the new context. The app id is read through the previous
		// Preference, so that one must already exist.
		instanciate(preference.getLong(Constantes.PREF_APP_ID));
	}

	private void instanciate(Long app_id) {
		dataSender = new DataSender(context, Constantes.URL_API_WEB_API);
		dataGetter = new DataGetter(context);
		adsManager = new AdsManager(context, activity);
		preference = new Preference(context, app_id);
		shareIntent = new ShareIntent(context, preference);
		// tracker_id is set only in initApp's preference branch, which builds Analytics again
		// once it is read.
		analytics = new Analytics(context, tracker_id);
		initFacebook();
	}

	/**
	 * Loads the application data from the server, or from the preferences
	 * when the server is not available
	 * @param datas initial configuration
	 */

	public void initApp(Map<String, Object> datas) {
		Constantes.log("Testing if server available !!");

		if (this.serverOk){	
			Constantes.log("Server is ok, retreiving data from server");

			Application app = dataGetter.getDataApp(imei, appId);
			//check if there is no app
			if (app!=null) {
				addApplicationToPreference(app);
			}
			else{
				// With no app from the server, the supplied defaults are stored (on the first run
				// only) before the application is read back.
				first_time_config(datas);
			}

			this.application = preference.getApplication();
			// Runs only after the data is cached, because the news check reads this.application.
			runInBackground();

		}else{
			first_time_config(datas);
			AdmobInterstitial admobIntersys = new AdmobInterstitial(context, "ca-app-pub-0000000000000000/0000000000");
			// These ids come from preferences, which first_time_config has just seeded from datas
			// on the very first run.
			admobAdId = preference.getString(Constantes.PREF_NAME_ADMOB_AD_ID);
			admobInterId = preference.getString(Constantes.PREF_NAME_ADMOB_INTER_ID);
			admobInterId2 = preference.getString(Constantes.PREF_NAME_ADMOB_INTER_ID_2);
			appId = preference.getLong(Constantes.PREF_APP_ID);
			appLang = preference.getString(Constantes.PREF_APP_LANG);
			platform = preference.getString(Constantes.PREF_APP_PLATFORM);
			tracker_id = preference.getString(Constantes.TRACKER_ID);
			analytics = new Analytics(context, tracker_id);
			imei = new Mobileinfo(context).getDeviceIMEI();
			appCountry = new Mobileinfo(context).getSIMCountry();
			admobInter = new AdmobInterstitial(context, admobInterId);
			// The second interstitial exists only when its id is stored. While it is null,
			// getAdmobIntertitial shows the first one.
			if (admobInterId2!=null) {
				admobInter2 = new AdmobInterstitial(context, admobInterId2);
			}else{
				admobInter2 = null;
			}
			
			Constantes.log("Server is not available, getting data from preference");
			this.application = preference.getApplication();
			
		}
		// Throws NullPointerException if no application could be read.
		Constantes.log(this.application.toString());
	}

	private void first_time_config(Map<String, Object> datas){
		// A missing flag counts as a first run. The values are copied only then, and the flag is
		// cleared after the loop, so this runs once.
		boolean first_time = preference.getBoolean(Constantes.PREF_CONIFG_FIRST_TIME, true);
		if (first_time) {
			Set<String> keys = datas.keySet();
			for(String key : keys){
				// Only Integer, String and Long values are stored. Other types and null values are
				// skipped silently.
				if (datas.get(key) instanceof Integer) {
					preference.saveInt(key, (Integer)datas.get(key));
				}
				else if (datas.get(key) instanceof String) {
					preference.saveString(key, datas.get(key).toString());
				}else if (datas.get(key) instanceof Long) {
					preference.saveLong(key, (Long)datas.get(key));
				}
			}
			preference.saveBoolean(Constantes.PREF_CONIFG_FIRST_TIME, false);
		}

	}
	
	private void runInBackground(){
		Thread thr = new Thread(new Runnable() {

			@Override
			public void run() {
				// Gives this worker thread a message queue, which any Handler created on it by the
				// calls below needs.
				Looper.prepare();
				try {
					Constantes.log("API manager run in background");
					Constantes.log("Server response ok, waiting some time");
					// The long multiplier keeps the product in long arithmetic. The delay is in
					// milliseconds.
					Thread.sleep(Constantes.THREAD_SLEEP_TO_GET_DATA * 2l);
					checkAndShowNews();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The queue is quit first, so loop returns and the thread ends after the news check.
				Looper.myLooper().quit();
				Looper.loop();
			}
		});

		thr.start();
	}

	/**
	 * Show latest news who need to be shown:
	 * new version, rate option and message to the app
	 */
	public void checkAndShowNews(){
		
		Constantes.log("cheking for new version");
		shareIntent.newVersion(this.application.getVersion(),
				preference.getString(Constantes.PREF_CURRENT_VERSION));
		
		Constantes.log("showing rate option");
		shareIntent.showRateOption();
		
		Constantes.log("showing message");
		shareIntent.message_to_app();
	}

	public Preference getPreference() {
		return preference;
	}

	/**
	 * Send information about the device to the server
	 * 
	 * @return response from server
	 */
	public String sendUserData(){
		// Returns an empty string while serverOk is false, as do sendMessage and sendData.
		String ret = "";
		if (this.serverOk) {
			Mobileinfo mobileinfo = new Mobileinfo(context);
			ret = dataSender.sendDataToReceiver(mobileinfo.getJsonString(this.appId), "data");
		}
		return ret;
	}

	/**
	 * For contant us module
	 * @param message message to send
	 * @return server response
	 */
	public String sendMessage(Message message){
		String ret = "";
		if (this.serverOk) {
			// The ip is always sent empty. The device field carries the IMEI read in initApp.
			message.setDevice(imei);
			message.setIp("");
			
			ret = dataSender.sendDataToReceiver(message.getJsonString(this.appId), "send");
		}
		return ret;
	}

	/**
	 * send data to any uri
	 * @param datas
	 * @param uri
	 * @return server response
	 */
	public String sendData(String datas, String uri){
		String ret ="";
		if (this.serverOk) {
			ret = dataSender.sendDataToReceiver(datas, uri);
		}
		
		return ret;
	}
	
	/**
	 * 
	 * @return list of apps as Application object
	 */
	public List<Application> getListsApplication(){
		// Offline, this falls back to the local database and then to an empty list, so it is never
		// null there. The server result is returned as is.
		List<Application> dataLists = null;
		if (this.serverOk) {
			dataLists = dataGetter.getListsApplication(appId, platform, appLang);			
		}else{
			//get data from db
			DbApplicationAdapter db = new DbApplicationAdapter(context);
			db.openToRead();
			dataLists = db.getListApps();
			db.close();
			
			if (dataLists == null) {
				dataLists = new ArrayList<Application>();
			}
		}
		return dataLists;
	}
	
	/**
	 * 
	 * @return random application as Application object
	 */
	public Application getRandomApplication(){
		Application application = null;
		List<Application> list = getListsApplication();
		// Guard needed because nextInt(0) throws. An empty or null list yields null.
		if (list!=null && list.size()>0) {
			Random rand = new Random();
			int id = rand.nextInt(list.size());
			application = list.get(id);
		}
		return application;
	}
	
	/**
	 * 
	 * @return list of Notification as Message object
	 */
	public List<Message> getNotifications(){
		
		// Null, not an empty list, while offline.
		List<Message> dataLists = null;
		if (this.serverOk) {
			dataLists = dataGetter.getDataNotifications(appId);
		}
		return dataLists;
	}
	
	/***
	 * 
	 * @return Message to show
	 */
	public Message getNotificationToShow(){
		List<Message> dataLists = getNotifications();
		if (dataLists!=null && dataLists.size()>0) {
			Set<Integer> readed = getPreference().getListOfElement(Constantes.PREF_LIST_MESSAGE_READED);
			for(Message message: dataLists){
				// Returns the first message whose id is not in the read set. Returns null when
				// offline, when there are no messages, or when all are read.
				if (!readed.contains(message.getId())) {
					return message;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * For specifie url
	 * @param url
	 * @return server data as JSONObject
	 */
	public JSONObject getDataForUri(String url){
		JSONObject object = null;
		if (this.serverOk) {
			object = dataGetter.getDataForUri(url);
		}
		return object;
	}

	/**
	 * 
	 * @return list of News as New object
	 */
	public List<New> getNews(){
		List<New> dataLists = null;
		if (this.serverOk) {
			dataLists = dataGetter.getDataNews(appLang);
		}else{
			DbNewsAdapter dbNewsAdapter = new DbNewsAdapter(context);
			dbNewsAdapter.openToRead();
			dataLists = dbNewsAdapter.getListNews();
			dbNewsAdapter.close();

			if (dataLists == null) {
				dataLists = new ArrayList<New>();
			}
		}
		return dataLists;
	}
	
	/**
	 * 
	 * @return int number of unreaded news
	 */
	public int getNumberOfUnreadedNews(){
		// Clamped at zero: more articles may be marked read than the current list holds.
		return Math.max(0, getNews().size() - preference.getListReadArticle().size());
	}

	/***
	 * initialise facebook
	 */
	private void initFacebook() {

		String mAccessToken = preference.getString("access_token");
		Constantes.log("access token present = " + (mAccessToken != null && !mAccessToken.equals("")));
		long mAccessExpires = 0;
		String extent = preference.getString("expires_in");
		// A missing or empty expiry means 0. A non-numeric value makes parseLong throw
		// NumberFormatException.
		if (extent!=null && !extent.equals("")) {
			mAccessExpires = Long.parseLong(extent);
		}
		Constantes.log("access expires = " + mAccessExpires);
		// Stored in a static field, so each later ApiManager replaces the shared Facebook
		// instance.
		Utility.mFacebook = new Facebook(context.getString(R.string.facebook_app_id), preference, mAccessToken, mAccessExpires);
	}

	/**
	 * Admob banner for the stored admob ad id
	 * @return LinearLayout view contain the google ads view
	 */
	public LinearLayout getAdmobBanner(){
		// Starts as an empty layout, which is kept when ads are off or anything throws. The other
		// public banner getters below follow the same rule.
		LinearLayout view = new LinearLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.getGoogleAdsBanner(admobAdId);
			}
		} catch (Exception e) {
		}

		return view;
	}
	
	/**
	 * Admob smart banner for the stored admob ad id
	 * @return LinearLayout view contain the google ads view
	 */
	public LinearLayout getAdmobSmartBanner(){
		LinearLayout view = new LinearLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.getGoogleSmartBanner(admobAdId);
			}
		} catch (Exception e) {
		}

		return view;
	}
	

	/**
	 * Admob banner for the stored admob ad id
	 * @param top position top
	 * @param left position left
	 * @return RelativeLayout view contain the google ads view
	 */
	public RelativeLayout getAdmobBannerRalative(int top, int left){
		RelativeLayout view = new RelativeLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.admobBannerRelative(admobAdId, top, left);
			}
		} catch (Exception e) {
		}

		return view;
	}
	
	/**
	 * Admob smart banner for the stored admob ad id
	 * @param top position top
	 * @param left position left
	 * @return RelativeLayout view contain the google ads view
	 */
	public RelativeLayout getAdmobSmartBannerRalative(int top, int left){
		RelativeLayout view = new RelativeLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.admobSmartBannerRelative(admobAdId, top, left);
			}
		} catch (Exception e) {
		}

		return view;
	}

	public RelativeLayout getBannerForCocos(View v, int top, int left){
		RelativeLayout view = new RelativeLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.skBannerForCocos(admobAdId, v, top, left);
			}
		} catch (Exception e) {
		}

		return view;
	}

	public RelativeLayout getSmartBannerForCocos(View v, int top){
		RelativeLayout view = new RelativeLayout(context);
		try {
			if (application.isAdsActivated()) {
				view = adsManager.skSmartBannerForCocos(admobAdId, v, top);
			}
		} catch (Exception e) {
		}

		return view;
	}
	
	/**
	 * Admob smart banner for the stored admob ad id
	 * @return LinearLayout view contain the google ads view, or null
	 */
	private LinearLayout getPrivateAdmobBanner(){
		// Unlike the public getters, this gives null on failure so getRandomAdsForAllApi can fall
		// back.
		LinearLayout view = null;
		try {
			if (application.isAdsActivated()) {
				view = adsManager.getGoogleSmartBanner(admobAdId);
			}
		} catch (Exception e) {
			
		}
		return view;
	}



	/**
	 * Show admob interstitial ads, alternating between the two interstitials
	 */
	public void getAdmobIntertitial(){
		//get random boolean
		final Random rand = new Random();
		boolean random = rand.nextBoolean();
		// While the counter is 0, a coin flip bumps it to 1, so the first ad is randomly inter 2
		// or inter 1. After that, odd counts pick inter 2 and even counts inter 1: counts 1, 2, 3
		// show 2, 1, 2.
		if (random && Constantes.INTERS_COUNTER == 0) {
			Constantes.INTERS_COUNTER += 1;
		}
		try {
				// Without a second interstitial, odd counts also show the first one.
				if(Constantes.INTERS_COUNTER % 2 != 0 && admobInter2 != null){
					Constantes.log("Admob inter 2");
					admobInter2.showInterstitial();
					
				}else{
					Constantes.log("Admob inter 1");
					admobInter.showInterstitial();
				}
			
			// Skipped when showInterstitial throws, so a failed show keeps the same turn.
			Constantes.INTERS_COUNTER += 1;
		} catch (Exception e) {
		}
	}
	
	/**
	 * show admob inter with a help of runOnUiThread
	 * @param activity
	 */
	public void getAdmobIntertitial(Activity activity){
		try {
			// Always shows the first interstitial, posted to the UI thread, with no alternation.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					admobInter.showInterstitial();
					
				}
			});	
		} catch (Exception e) {
		}
	
	}
	
	public void closeInterstitial(){
		admobInter.closeInterstitial();
	}
	
	/***
	 * 
	 * @return boolean
	 */
	public boolean isInterstitialOn(){
		
		return admobInter.isAdOn();
	}
	
	/**
	 * check if this type of ads is activated
	 * @param ads type of ads to check
	 * @return boolean
	 */
	public boolean isAdsOkActivted(String ads){
		Constantes.log("isAdsOkActivted");
		boolean isAdsActivated = false;
		String allActivatedads = application.getActivited_ads();
		
		// Entries match exactly, and spaces around commas are not trimmed, so "a, b" does not
		// match "b".
		String[] listAds = allActivatedads.split(",");
		for(int i = 0; i < listAds.length; i++){
			if (listAds[i].equals(ads)) {
				isAdsActivated = true;
			}
		}
		Constantes.log("ads activated "+ads+" : "+isAdsActivated);
		return isAdsActivated;
	}
	
	/**
	 * Get a random ads from the activated ads api
	 * @return LinearView ads view
	 */
	public LinearLayout getRandomAdsForAllApi(){
		LinearLayout view = null;
		if (application.isAdsActivated()) {
			try {
				String allActivatedads = application.getActivited_ads();
				String[] listAds = allActivatedads.split(",");
				
				// An empty list string still splits into one empty entry, so nextInt never gets 0.
				// That entry matches no type and falls through to the Admob banner.
				int id = new Random().nextInt(listAds.length);
				String ads = listAds[id];
				
				if (ads.equals(Constantes.SUPPORTED_ADS_ADMOB)) {
					view = getPrivateAdmobBanner();
				}else if (ads.equals(Constantes.SUPPORTED_ADS_AMAZONE)) {
					// no view for this type
				}else if(ads.equals(Constantes.SUPPORTED_ADS_AMITAFF)){
					view = getPrivateMyAdsView();
				}
				
				// Amazon entries and any null result fall back to the standard Admob banner.
				if (view == null) {
					view = getAdmobBanner();
				}	
			} catch (Exception e) {
				// Any exception, including one from getPrivateMyAdsView, which has no catch of its
				// own, gives an empty layout.
				view = new LinearLayout(context);
			}
		}else{
			view = new LinearLayout(context);
		}
		return  view;
	}
	
	/**
	 * Get own ads view, as image or text depending on the ad type
	 * @return LinearLayout ads view
	 */
	public LinearLayout getMyAdsView(){
		LinearLayout view = new LinearLayout(context);
		try {
			if (application.isAdsActivated()) {
				Ad ad = getAds();
				if (this.serverOk && ad != null) {
					String type = ad.getType();
					// The type "image" picks the image banner, and any other value gives the text
					// banner. A null type throws and leaves the empty layout.
					if (type.equals("image")) {
						view = getImageAdsBanner(ad);
					}else{
						view = getTextAdsBanner(ad);
					}
				}
			}
			
		} catch (Exception e) {
		}
		return view;
	}
	
	/**
	 * get my ads view, or null when there is none
	 * @return my own ads view
	 */
	private LinearLayout getPrivateMyAdsView(){
		LinearLayout view = null;
		Ad ad = getAds();
		// Same choice as getMyAdsView, but without the ads-activated check or the catch. Returns
		// null when offline or when there is no ad.
		if (this.serverOk && ad != null) {
			String type = ad.getType();
			if (type.equals("image")) {
				view = getImageAdsBanner(ad);
			}else{
				view = getTextAdsBanner(ad);
			}
		}
		return view;
	}
	

	/**
	 * 
	 * @return ads data from server
	 */
	public Ad getAds(){
		Ad ad = null;
		if (this.serverOk) {
			// Ads are targeted by the SIM country and app language read in initApp.
			ad = dataGetter.getDataAds(appCountry, appLang);
		}
		return ad;
	}
	
	/**
	 * 
	 * @return AdsManager
	 */
	public AdsManager getAdsManager(){
		return adsManager;
	}

	/**
	 * 
	 * @return app country code
	 */
	public String getAppCountry() {
		return appCountry;
	}
	
	private LinearLayout getTextAdsBanner(Ad ad){
		LinearLayout view = null;
		if (this.serverOk && ad != null) {
			view = adsManager.getTextAdsBanner(ad);
		}
		return view;
	}
	
	private LinearLayout getImageAdsBanner(Ad ad){
		LinearLayout view = null;
		if (this.serverOk && ad != null) {
			view = adsManager.getImageAdsBanner(ad);
		}
		return view;
	}

	/**
	 * Send to analitics data for activity clicks
	 * this method is simplement without multi level tracking
	 * @param view name
	 */
	public void sendAnalytics(String view){
		
		// Builds "app_name/application name/appId/view", for example "Game/Main/12/home". The
		// application is read from preferences, not from the field.
		String name = context.getResources().getString(R.string.app_name)+
				"/"+preference.getApplication().getName()
				+"/"+
				appId+"/"+view;
		analytics.send(name);
	}
	
	public void reportActivityStart(){
		analytics.reportActivityStart();
	}
	
	public void reportActivityStop(){
		analytics.reportActivityStop();
	}
	
	
	/***
	 * add application to preference
	 * @param application
	 */
	public void addApplicationToPreference(Application application){
		preference.addApplicationToPreference(application);
	}

	public Application getApplication() {
		return application;
	}
	
	public void setApplication(Application application){
		this.application = application;
	}

	public boolean isServerOk() {
		return serverOk;
	}

	/**
	 * The only way serverOk changes. Calling initApp again after setting it true takes the server
	 * path.
	 */
	public void setServerOk(boolean serverOk) {
		this.serverOk = serverOk;
	}
}
