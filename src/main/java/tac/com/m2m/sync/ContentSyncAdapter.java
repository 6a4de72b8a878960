/*
 * Schedules and runs background sync work, choosing the job from an integer "state" extra: loading
 * the TV guide, most-watched channels, recommended programs, or checking for app updates. The
 * static request methods queue an immediate sync and register a periodic one that carry that
 * extra, and onPerformSync decodes it and dispatches. Each content load first logs in
 * synchronously through loadSessionToken, then passes the token to a load method that writes
 * results to a store or the content provider. The update check clears old downloads, fetches and
 * parses an XML version list, keeps only entries newer than installed packages, and opens one
 * dialog per entry.
 */
package tac.com.m2m.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit.RetrofitError;

import common.app.prefs.store.SettingsAccess;
import config.StartupFlags;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.callback.GuideSyncCallback;
import tac.com.m2m.security.LoadAction;
import tac.com.m2m.App;
import tac.com.m2m.controller.store.ChannelStore;
import tac.com.m2m.controller.store.ProgramStore;
import tac.com.m2m.db.tables.SelectServerTable;
import tac.com.m2m.model.retrofit.ChannelEpgResponse;
import tac.com.m2m.updater.activity.UpdateDialogActivity;
import tac.com.m2m.updater.model.ApplicationJSON;
import tac.com.m2m.util.Defaults;

public class ContentSyncAdapter extends AbstractThreadedSyncAdapter {

	public static final String tag = ContentSyncAdapter.class.getName();

	/**
	 * Formats every time value sent to the API in UTC, to the minute, with a literal Z suffix and
	 * seconds dropped.
	 */
	private DateFormat dateFormat;
	
	public ContentSyncAdapter(Context context) {
		// Passing true lets the base class answer initialization requests itself by marking the
		// account syncable.
		super(context, true);
		TimeZone tz = TimeZone.getTimeZone("UTC");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
		dateFormat.setTimeZone(tz);
	}

	/**
	 * Does nothing without a signed-in account, because both ContentResolver calls need one.
	 */
	public static void requestEpgSync(String authority) {
		if (App.account == null) {
			Log.e(tag, "tvguide No account");
			return;
		}

		Bundle extras = new Bundle();
		extras.putInt("state", LoadAction.LOAD_FULL_TV_GUIDE.getCode());
		// When the setting says to skip, only the periodic sync below is registered and the first
		// guide load waits for its schedule.
		if (!SettingsAccess.shouldSkipImmediateEpgSync()) {
			ContentResolver.requestSync(App.account, authority, extras);
		}
		// One day is 86400 seconds. Android updates the frequency of an existing periodic sync
		// with the same account, authority and extras instead of adding a second one, so repeated
		// calls do not stack.
		ContentResolver.addPeriodicSync(App.account, authority, extras, TimeUnit.DAYS.toSeconds(1));
	}

	/**
	 * Same pattern as requestEpgSync, but it always queues an immediate check and repeats every
	 * 3600 seconds.
	 */
	public static void requestUpdateCheck(String authority) {
		if (App.account == null) {
			Log.d("syncCheckForUpdate", "syncCheckForUpdate No account");
			return;
		}

		Bundle extras = new Bundle();
		extras.putInt("state", LoadAction.CHECK_FOR_UPDATE.getCode());
		ContentResolver.requestSync(App.account, authority, extras);
		ContentResolver.addPeriodicSync(App.account, authority, extras, TimeUnit.HOURS.toSeconds(1));
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient contentProvider, SyncResult syncResult) {
		// Work only runs when the device type is "tv" or Defaults.alwaysTrue() returns true;
		// otherwise the sync finishes without doing anything.
		if("tv".equals(M2MAppImpl.getDeviceType()) || Defaults.alwaysTrue()) {
			// A missing "state" extra falls back to LoadAction.NONE.ordinal(), and an unmatched
			// action reaches the default branch and does nothing.
			LoadAction action = LoadAction.fromCode(extras.getInt("state", LoadAction.NONE.ordinal()));

			Log.d(tag, "I'm working");
			switch (action) {
			case CHECK_FOR_UPDATE:
				if (SettingsAccess.isUpdateCheckEnabled()) {
					checkForUpdates();
				}
				break;
			case LOAD_FULL_TV_GUIDE:
				// Each load branch catches and logs its own failures, including login failures, so
				// one bad sync never escapes onPerformSync, and syncResult is left untouched.
				try {
					Log.d(tag, "I'm working loadEpg");
					// A fresh session token is fetched on every sync because no token is cached
					// between runs.
					String token = loadSessionToken(contentProvider, getContext(), account);
					loadEpg(token, contentProvider);
				} catch (RetrofitError e) {
					Log.d(tag, "Cannot load epg" + e.toString());
                }
				catch (RemoteException e) {
					Log.d(tag, "Cannot load epg" + e.toString());
				}
				catch (Exception ee) {
					Log.d(tag, "Error happend while load epg "+ee.toString());
				}
				break;
			case LOAD_MOST_WATCHED:
				try {
					String token = loadSessionToken(contentProvider, getContext(), account);
					loadMostWatched(token);
				} catch (RetrofitError e) {
					Log.d(tag, "Cannot MOST WATCHED "+e.toString());
                }
				catch (RemoteException e) {
					Log.d(tag, "Cannot MOST WATCHED "+e.toString());
				}
				catch (Exception ee) {
					Log.d(tag, "Error happend while load most watched "+ee.toString());
				}
				break;

			case LOAD_RECOMMENDED:
				try {
					String token = loadSessionToken(contentProvider, getContext(), account);
					loadRecommended(token);
				} catch (RetrofitError e) {
					Log.d(tag, "Cannot Recommended" + e.toString());
                }
				catch (RemoteException e) {
					Log.d(tag, "Cannot Recommended" + e.toString());
				}
				catch (Exception ee) {
					Log.d(tag, "Error happend while load recommended "+ee.toString());
				}
				break;

				default:
					break;
			}
			Log.d(tag, "I'm working inside end");
		}
	}
	
	/**
	 * Reads the server choice from the provider, resets the API when it changed, then logs in
	 * synchronously with the password stored in AccountManager and returns the session token.
	 */
	private String loadSessionToken(ContentProviderClient contentProvider, Context context, Account account) throws RemoteException {
		if (!StartupFlags.skipServerCheck) {
			Cursor cur = contentProvider.query(SelectServerTable.uri, null, null, null, null, null);
			boolean newServer = false;
			// An empty table leaves newServer false. Otherwise the first column of the first row
			// decides, and only the value 1 counts as true.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				newServer = cur.getInt(0) == 1;
			}
			cur.close();
			
			// App.resetApi() is called only when the stored flag differs from the one in memory,
			// so unchanged settings keep the current API object.
			if (App.newServer != newServer) {
				App.newServer = newServer;
				App.resetApi();
			}
		}
		
		AccountManager accountManager = AccountManager.get(context);
		// Runs on the sync thread, so a blocking login is acceptable here. Any RetrofitError
		// propagates to onPerformSync's catch.
		return App.getApi().loginSync(account.name, accountManager.getPassword(account)).getToken();
    }

    /**
     * token is the session token. An empty token skips the load and leaves the store
     * untouched.
     */
    private void loadRecommended(String token) {
    	if (!TextUtils.isEmpty(token)) {
    		ProgramStore store = new ProgramStore();

            Calendar cal = Calendar.getInstance();
            // The request window runs from one calendar month before now until now, with both ends
            // formatted by dateFormat.
            cal.add(Calendar.MONTH, -1);
    		Object programs = App.getApi().getRecommended(token,
    				dateFormat.format(cal.getTime()),
    				dateFormat.format(System.currentTimeMillis()),
    				10);

    		// The store is cleared only after the API call returns, so a failed request keeps the
    		// previous recommendations.
    		store.clear();
    		store.save(programs);
    	}
    }

	/**
	 * Mirrors loadRecommended for channels. It skips empty tokens, queries the last month, and
	 * replaces the ChannelStore contents only after a successful call.
	 */
	private void loadMostWatched(String token) {
		if (!TextUtils.isEmpty(token)) {
			ChannelStore store = new ChannelStore();

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -1);
			Object channels = App.getApi().getMostWatched(token,
					dateFormat.format(cal.getTime()),
					dateFormat.format(System.currentTimeMillis()),
					10);

			store.clear();
			store.save(channels);
		}
	}

	/**
	 * Requests the guide starting now and hands the channel list to GuideSyncCallback, which
	 * writes it through the same provider client the sync received.
	 */
	private void loadEpg(String token, ContentProviderClient contentProvider) {
		if (!TextUtils.isEmpty(token)) {
			List<ChannelEpgResponse> channels = App.getApi().getEpg(token, dateFormat.format(System.currentTimeMillis()), 4);
			new GuideSyncCallback().saveChannels(channels, contentProvider);
		}
	}

	/**
	 * Old downloads are removed before fetching, so a check that fails with an IOException still
	 * clears the updates directory.
	 */
	private void checkForUpdates() {
        deleteOldDownloads();
        try {
        	List<ApplicationJSON> list = fetchVersionList();
            Log.d(tag, "List = "+list.size());
            
            if (list.size() > 0) {
                showUpdateDialogs(list);
            }
        } catch (IOException e) {
            Log.e(tag, e.toString(), e);
        }
	}

	private void deleteOldDownloads() {
        // getDir creates the private "updates" directory if it is missing, so the later
        // isDirectory check normally passes.
        File directory = getContext().getDir("updates", Context.MODE_PRIVATE);
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                File file = new File(directory, children[i]);
                // File.delete does not recurse, so only plain files and empty subdirectories are
                // removed.
                file.delete();
            }
        }

    }

    private void showUpdateDialogs(List<ApplicationJSON> list) {
        try {
            for (ApplicationJSON applicationJSON : list) {
                Intent dialogIntent = new Intent(getContext(), UpdateDialogActivity.class);
                // NEW_TASK is required because the activity is started from a non-activity
                // context. One activity is started for each list entry.
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("application", applicationJSON);
                // An exception here aborts the loop, so later entries get no dialog.
                getContext().startActivity(dialogIntent);
            }
        } catch (Exception e) {
            Log.e(tag, "SOME EX = "+e.toString(), e);
        }
    }

    private List<ApplicationJSON> fetchVersionList() throws IOException {
        URL url = new URL("https://ota.updates.example/versions.xml");
        // The stream is closed in the finally block even when parsing throws.
        URLConnection ucon = url.openConnection();
        InputStream is = new BufferedInputStream(ucon.getInputStream());
        try {
            return parseVersionList(is);
        } finally {
            is.close();
        }
    }

    /**
     * Walks the XML with a pull parser, builds an ApplicationJSON from the id,
     * availableVersionCode and downloadUrl attributes of each "application" start tag, and keeps
     * it only if isNewerVersion agrees. Malformed XML is logged, and whatever was collected before
     * the error is returned.
     */
    public List<ApplicationJSON> parseVersionList(InputStream in) throws IOException {
        List<ApplicationJSON> xmlInfoList = new ArrayList<ApplicationJSON>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            xpp.setInput(in, null);

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = xpp.getName();
                    if (name.equals("application")) {
                        // Attributes are read without a namespace, and a missing attribute yields
                        // null.
                        String applicationId = xpp.getAttributeValue(null, "id");
                        String availableVersionCode = xpp.getAttributeValue(null, "availableVersionCode");
                        String downloadUrl = xpp.getAttributeValue(null, "downloadUrl");

                        ApplicationJSON applicationInfo = new ApplicationJSON();
                        applicationInfo.setId(applicationId);
                        applicationInfo.setAvailableVersionCode(availableVersionCode);
                        applicationInfo.setDownloadUrl(downloadUrl);

                        if (isNewerVersion(applicationInfo)) {
                            xmlInfoList.add(applicationInfo);
                        }
                    }
                    break;
                }
                // next() moves past text and end tags, which the switch ignores.
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            Log.e(tag, e.toString(), e);
        }
        return xmlInfoList;
    }

    /**
     * Compares the advertised code with the installed package's versionCode. For example,
     * available "12" against installed 11 returns true. A package that is not installed returns
     * false, so updates are offered only for apps already present.
     */
    private boolean isNewerVersion(ApplicationJSON applicationInfo) {
		try {
			PackageInfo info = getContext().getPackageManager().getPackageInfo(applicationInfo.getId(), 0);
			Log.d(tag, "Info version code = "+info.versionCode);
		return Integer.parseInt(applicationInfo.getAvailableVersionCode()) > info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Package is not found
			return false;
		}
	}

}
