/*
 * Owns the app's single socket.io connection. login stores a token, builds a websocket socket with
 * that token in its query, registers one listener object per server event and connects. Server
 * events then drive a chain through the listener classes: "authenticated" makes this class emit
 * "activateDevice", and later replies reach handleChannelInfo, saveChannels or local broadcasts
 * sent on the context given at first use. Outgoing requests go through emitTask, which sends only
 * on a connected socket and otherwise reports an authentication failure. disconnect unregisters
 * the listeners and nulls the socket, so the methods that use the socket without a null check need
 * login to have run.
 */
package tac.com.m2m.socket;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.controller.SocketController;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.e.callback.ChannelTokenHandler;
import tac.com.m2m.e.callback.DisconnectListener;
import tac.com.m2m.e.callback.TokenErrorListener;
import tac.com.m2m.e.callback.TokenResponseHandler;
import tac.com.m2m.e.callback.deactivate.DeactivateSuccessListener;
import tac.com.m2m.model.ChannelInfo;

public class SocketManager {
    public static final String TAG = SocketManager.class.getName();
    /**
     * Created lazily by getInstance and never replaced, so the Context from the first call is kept
     * for as long as the process lives.
     */
    private static SocketManager instance = null;
    /**
     * Package-visible so the listener classes can send local broadcasts through it.
     */
    Context context;
    /**
     * Null before the first login and after each disconnect.
     */
    private Socket socket;
    /**
     * Set by login and sent as the "token" query parameter on connect; it is also carried by the
     * device-limit broadcast.
     */
    private String token;
    private SocketController controller;
    /**
     * Package-visible; setDeviceName replaces it, and activateDevice reads it only when it next
     * runs.
     */
    String deviceName;
    /**
     * The Settings.Secure ANDROID_ID, read once in the constructor and sent as "uuid" on both
     * activation and deactivation.
     */
    private String deviceUuid;
    /**
     * Each listener below is created once and reused across logins, so off(event, listener) in
     * disconnect removes the very instance that connect added.
     */
    private Emitter.Listener authListener = new AuthListener(this);
    private Emitter.Listener activateErrorListener = new ActivateDeviceErrorListener(this);
    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener userInfoListener = new UserInfoChangedListener(this);
    private Emitter.Listener deviceActivatedListener = new DeviceActivatedListener(this);
    private Emitter.Listener deactivateErrorListener = new DeactivateDeviceErrorListener(this);
    private Emitter.Listener deactivateSuccessListener = new DeactivateDeviceSuccessListener(this);
    private Emitter.Listener deviceDeactivatedListener = new DeviceDeactivatedListener(this);
    private Emitter.Listener openChannelErrorListener = new OpenChannelErrorListener(this);
    private Emitter.Listener openChannelSuccessListener = new OpenChannelSuccessListener(this);
    private Emitter.Listener userChannelsListener = new UserChannelsListener(this);
   private Emitter.Listener activatedDevicesErrorListener = new ActivatedDevicesErrorListener(this);
    private Emitter.Listener activatedDevicesSuccessListener = new ActivatedDevicesSuccessListener(this);
    private Emitter.Listener timeoutListener = new TimeoutListener(this);
    /**
     * This one and the connect-error listener below come from another package and are built
     * without a reference to this manager.
     */
    private DisconnectListener disconnectListener = new DisconnectListener();
    private Emitter.Listener connectErrorListener = new tac.com.m2m.e.callback.ErrorListener();
    private Emitter.Listener errorListener = new ErrorListener(this);
    private Emitter.Listener changeChannelListener = new ChangeChannelListener(this);
    private Emitter.Listener changeChannelErrorListener = new ChangeChannelErrorListener(this);

    private SocketManager(Context context) {
        this.context = context;
        deviceName = M2MAppImpl.getDeviceName();
        deviceUuid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The controller gets this manager and supplies the socket id and the activation-success
        // listener.
        controller = new SocketController(this);

    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static SocketManager getInstance(Context context) {

        if (instance == null) {
            instance = new SocketManager(context);
        }
        return instance;
    }

    /**
     * Used to recognise this device in device lists and in a channel's source.
     */
    public String getSocketId() {
        return controller.getSocketId();
    }

    /**
     * Needs a non-null socket. The listener is added only when socket.hasListeners(event) returns
     * false.
     */
    public void addListener(String event, Emitter.Listener listener){
        // To replace a handler, callers must first clear the event with socket.off, as
        // removeVideoTokenListeners and removeDeactivateListeners do; otherwise the new listener
        // is not added.
        if (!socket.hasListeners(event)){
            socket.on(event, listener);
        }
    }

    /**
     * Builds a fresh socket and registers its listeners but does not open it; login calls
     * openSocket right afterwards. Any exception, for example from IO.socket, is printed and
     * leaves the socket field as it was, which after login's disconnect is null.
     */
    private void connect() {
        try {

            IO.Options opts = new IO.Options();
            // forceNew makes socket.io build a new manager instead of reusing a cached connection
            // to the same URL, so a new token takes effect.
            opts.forceNew = true;
            opts.query = "token=" + token;
            // Websocket only, so no long-polling fallback is tried.
            opts.transports = new String[]{"websocket"};
            Log.d(TAG, "connecting with token");
            URI url;
            // App.debug picks the development endpoint; otherwise the production one is used.
            if (App.debug) {
                url = URI.create("https://dev.videoservice.example:9998/");
            } else {
                url = URI.create("https://live.videoservice.example:443/");
            }

            socket = IO.socket(url, opts);
            // The no-argument off drops every handler on the new socket, so the hasListeners
            // checks below start from an empty socket.
            socket.off();
            addListener("connect", connectListener);
            addListener("connect_error", connectErrorListener);
            addListener("error", errorListener);
            // These listeners are added with socket.on directly, yet duplicates cannot build up
            // here because the socket was created just above.
            registerAuthListeners();
            addListener("deviceActivated", deviceActivatedListener);
            registerDeviceListeners();
            addListener("getUserActivatedDevicesError", activatedDevicesErrorListener);
            addListener("getUserActivatedDevicesSuccess", activatedDevicesSuccessListener);

            addListener("openChannelSuccess", openChannelSuccessListener);
            addListener("openChannelError", openChannelErrorListener);
            addListener("getUserChannelsSuccess", userChannelsListener);
            addListener("changeChannel", changeChannelListener);
            addListener("changeChannelError", changeChannelErrorListener);
            addListener("userInfoChanged", userInfoListener);
            addListener("disconnect", disconnectListener);
            addListener("connect_timeout", timeoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike addListener, these calls use socket.on directly, without the socket.hasListeners(event)
     * test.
     */
    private void registerAuthListeners() {
        socket.on("authenticated", authListener);
        socket.on("activateDeviceError", activateErrorListener);
        // Successful activation is handled by the controller's listener, which removeAuthListeners
        // later removes through the same reference.
        socket.on("activateDeviceSuccess", controller.socketListener);

    }

    /**
     * Registers this manager's default deactivation listeners; setDeviceName swaps in different
     * ones.
     */
    public void registerDeviceListeners() {
        registerDeactivateListeners(deactivateErrorListener, deactivateSuccessListener, deviceDeactivatedListener);
    }

    /**
     * Goes through addListener, so each listener is added only when its event has none yet;
     * callers that replace handlers call removeDeactivateListeners first.
     */
    public void registerDeactivateListeners(Emitter.Listener deactivateErrorListener, Emitter.Listener deactivateSuccessListener, Emitter.Listener deviceDeactivatedListener){
        addListener("deactivateDeviceError", deactivateErrorListener);
        addListener("deactivateDeviceSuccess", deactivateSuccessListener);
        addListener("deviceDeactivated", deviceDeactivatedListener);
    }

    /**
     * Removes every handler for these events, not only this manager's, so the listeners installed
     * by setDeviceName are cleared too.
     */
    public void removeDeactivateListeners(){
        socket.off("deactivateDeviceError");
        socket.off("deactivateDeviceSuccess");
        socket.off("deviceDeactivated");
    }

    public void removeDetachListeners(){
        socket.off("detachDeviceError");
        socket.off("detachDeviceSuccess");
    }

    /**
     * Needs the socket built by connect; in this class, only login calls it, right after connect.
     */
    public void openSocket() {

        socket.connect();
    }

    /**
     * The "disconnect" handler is removed before disconnecting so it does not run for this
     * deliberate close; each remaining listener is then removed and the socket dropped. With a
     * null socket the call does nothing, so it can be repeated.
     */
    public void disconnect() {
        if (socket != null){
            try {
                socket.off("disconnect", this.disconnectListener);
                socket.disconnect();
                socket.off("connect", connectListener);
                socket.off("connect_error", connectErrorListener);
                socket.off("error", errorListener);
                removeAuthListeners();
                socket.off("deviceActivated", deviceActivatedListener);
                socket.off("deactivateDeviceError", this.deactivateErrorListener);
                socket.off("deactivateDeviceSuccess", this.deactivateSuccessListener);
                socket.off("deviceDeactivated", this.deviceDeactivatedListener);
                socket.off("getUserActivatedDevicesError", this.activatedDevicesErrorListener);
                socket.off("getUserActivatedDevicesSuccess", this.activatedDevicesSuccessListener);
                socket.off("openChannelSuccess", this.openChannelSuccessListener);
                socket.off("openChannelError", this.openChannelErrorListener);
                socket.off("getUserChannelsSuccess", this.userChannelsListener);
                socket.off("changeChannel", changeChannelListener);
                socket.off("changeChannelError", changeChannelErrorListener);
                socket.off("userInfoChanged", userInfoListener);
                socket.off("connect_timeout", this.timeoutListener);

            // The no-argument off also clears handlers not held in these fields, such as
            // video-token and replacement deactivation listeners. The socket is nulled only if
            // nothing above threw.
            socket.off();
                this.socket = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void removeAuthListeners() {
        socket.off("authenticated", authListener);
        socket.off("activateDeviceError", activateErrorListener);
        socket.off("activateDeviceSuccess", controller.socketListener);
    }

    /**
     * Sends "getUserChannels" with no payload; UserChannelsListener handles the
     * "getUserChannelsSuccess" reply by rewriting the stored channel list.
     */
    public void requestUserChannels() {
        EmitTask task = new EmitTask("getUserChannels", null);
        emitTask(task);
    }

    /**
     * A fresh token handler is installed before emitting, so a reply never finds only an earlier
     * request's handler. The channel id serves as both transactionId and the single "channels"
     * entry; for channel 7 the payload is {"transactionId":7,"channels":[7]}.
     */
    public void requestVideoToken(final int channelId) {

        // Does nothing when the socket is null; emitTask then broadcasts an authentication failure
        // instead of sending.
        registerVideoTokenListener(new ChannelTokenHandler(channelId, channelId));

        try {

            JSONObject msg = new JSONObject();
            msg.put("transactionId", channelId);

            JSONArray channelsArray = new JSONArray();
            channelsArray.put(channelId);
            msg.put("channels", channelsArray);

            EmitTask task = new EmitTask("v1:getVideoToken", msg);
            emitTask(task);

        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }

    }

    /**
     * Example: openChannel(12) emits "openChannel" with {"channelId":12}; the answer arrives as
     * "openChannelSuccess" or "openChannelError".
     */
    public void openChannel(final int channelId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", channelId);
            EmitTask task = new EmitTask("openChannel", jsonObject);
            emitTask(task);
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Called by AuthListener after "authenticated". The reply goes to the controller's
     * "activateDeviceSuccess" listener or to ActivateDeviceErrorListener.
     */
    public void activateDevice() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", deviceUuid);
            jsonObject.put("name", deviceName);
            jsonObject.put("type", M2MAppImpl.getDeviceType());
            EmitTask task = new EmitTask("activateDevice", jsonObject);
            emitTask(task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identifies the device by its uuid alone. A success reply reaches
     * DeactivateDeviceSuccessListener, which disconnects, unless setDeviceName has replaced that
     * listener.
     */
    public void deactivateDevice() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", deviceUuid);
            EmitTask task = new EmitTask("deactivateDevice", jsonObject);
            emitTask(task);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnects before broadcasting the status-false "authentication" intent, so the socket is
     * already torn down when receivers react.
     */
    public void broadcastAuthFailure() {

        disconnect();

        Log.i("Source", "sendAuthorizeError");
        Intent authenticationIntent = new Intent();
        authenticationIntent.setAction("authentication");
        authenticationIntent.putExtra("status", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(authenticationIntent);
    }

    /**
     * Needs a non-null socket. A device-limit message is sent as its own broadcast carrying the
     * token instead of the generic authentication failure; any other text becomes the
     * "description" extra.
     */
    public void handleAuthError(String msg) {
        Log.i("Source", "sendAuthorizeError");

        socket.off("disconnect", disconnectListener);
        disconnect();
        boolean isDeviceLimitError = handleDeviceLimit(msg);
        if (!isDeviceLimitError) {
            Intent authenticationIntent = new Intent();
            authenticationIntent.setAction("authentication");
            authenticationIntent.putExtra("status", false);
            authenticationIntent.putExtra("description", msg);
            LocalBroadcastManager.getInstance(context).sendBroadcast(authenticationIntent);
        }
    }

    /**
     * Example: "devices connection limit exceeded" matches the equality test, and "user reached
     * device connection limit" matches contains. The plural text is checked separately because
     * "devices connection" does not contain "device connection".
     */
    private boolean handleDeviceLimit(String msg) {
        boolean isDeviceLimitError = false;
        if ("devices connection limit exceeded".equals(msg) || msg.contains("device connection limit")) {
            isDeviceLimitError = true;
            Intent deviceLimitIntent = new Intent();
            deviceLimitIntent.setAction("devices connection limit exceeded");
            deviceLimitIntent.putExtra("token", token);
            LocalBroadcastManager.getInstance(context).sendBroadcast(deviceLimitIntent);
        }
        return isDeviceLimitError;
    }

    /**
     * Counterpart of broadcastAuthFailure with status true; it leaves the socket untouched.
     */
    public void broadcastAuthSuccess() {

        Intent authenticationIntent = new Intent();
        authenticationIntent.setAction("authentication");
        authenticationIntent.putExtra("status", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(authenticationIntent);
    }


    /**
     * Called by both the open-channel success and the change-channel listeners. The channel's id,
     * href, name and image are required and description is optional. A JSONException keeps the
     * fields read so far and clears sourceName, so playback still starts if href was read before
     * the failure.
     */
    final void handleChannelInfo(String jsonData) {
        // Runs before parsing, so the app is notified even for a payload that later fails to
        // parse.
        M2MAppImpl.getInstance().onChannelInfoReceived();

        String url = null;
        int id = 0;
        String channelName = null;
        String logoUrl = null;
        String description = null;
        String sourceName = null;
        try {
            JSONObject response = new JSONObject(jsonData);
            JSONObject channel = response.getJSONObject("channel");
            id = channel.getInt("id");
            url = channel.getString("href");
            channelName = channel.getString("name");
            logoUrl = channel.getString("image");
            if (channel.has("description")) {
                description = channel.getString("description");
            }

            // the source name is only kept when another device opened the channel
            if (!response.isNull("source")) {
                JSONObject source = response.getJSONObject("source");
                String socketId = source.getString("socketId");
                String mySocketId = getSocketId();

                // Example: with mySocketId "a1" and a source socketId "b2", the name is kept;
                // equal ids, or an empty own id, leave sourceName null.
                if (!TextUtils.isEmpty(socketId)
                        && !TextUtils.isEmpty(mySocketId)
                        && !mySocketId.equals(socketId)) {
                    sourceName = source.getString("name");
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
            sourceName = null;
        }

        // Without a URL nothing plays and the call only logs.
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no url");
        } else {

            ChannelInfo channelInfo = new ChannelInfo(id, channelName, url, description, "", logoUrl);

            M2MAppImpl.playChannel(App.getContext(), channelInfo, sourceName);
        }

    }

    /**
     * Replaces the whole channel table. All rows are deleted, then one row per array entry is
     * bulk-inserted. Every entry needs id, name, href, image and description, or a JSONException
     * reaches the caller.
     */
    void saveChannels(JSONArray channels) throws JSONException {
        ContentResolver resolver = App.getContext().getContentResolver();

        resolver.delete(ChannelInfoTable.contentUri, null, null);

        // Sized to the input, so every slot is filled before bulkInsert; an empty array deletes
        // all rows and inserts none.
        ContentValues[] contentValuesArr = new ContentValues[channels.length()];

        for (int i = 0; i < channels.length(); i++){
            JSONObject channel = channels.getJSONObject(i);

            int id = channel.getInt("id");
            String channelName = channel.getString("name");
            String url = channel.getString("href");
            String icon = channel.getString("image");
            String description = channel.getString("description");

            ContentValues contentValues = new ContentValues();
            contentValues.put("_id", id);
            contentValues.put("name", channelName);
            contentValues.put("url", url);
            contentValues.put("logo", icon);
            contentValues.put("description", description);
            // The array index keeps the server's order: the third entry, i = 2, gets number 2,
            // while its _id comes from the server's id.
            contentValues.put("number", i);

            contentValuesArr[i] = contentValues;

        }

        resolver.bulkInsert(ChannelInfoTable.itemUri, contentValuesArr);
    }

    /**
     * Fields that fail to parse keep their defaults, a null description and channel -1. Example:
     * {"description":"busy","data":{"channelId":5}} broadcasts "busy" and 5; without "data",
     * "busy" is still sent, with channel -1.
     */
    void broadcastOpenChannelError(JSONObject data) {
        String description = null;
        int channel = -1;
        try {
            description = data.getString("description");
            JSONObject channelObj = data.getJSONObject("data");
            channel = channelObj.getInt("channelId");
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }

        Intent intent = new Intent();
        intent.setAction("open_channel_error");
        intent.putExtra("description", description);
        intent.putExtra("channel",channel);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


    }

    public Socket getSocket()  {
        return socket;
    }

    /**
     * False both before login and after disconnect, since disconnect nulls the socket.
     */
    public boolean isConnected() {
        return  socket != null
                && socket.connected();
    }

    public void login(String token) {
        // A socket of an earlier login is closed first, so one device never holds two sockets.
        disconnect();
        // The controller flag is raised before connect, so it is already set when any server event
        // for this login arrives.
        controller.waitingForActivation = true;
        this.token = token;
        // connect only builds and wires the socket; openSocket then starts the connection and
        // needs the socket that connect created.
        connect();
        openSocket();
    }

    /**
     * Any throwable from emitting is logged and swallowed, so callers see no error. When the
     * socket is missing or not yet connected, the task is dropped rather than queued and an
     * authentication failure is broadcast, which also runs disconnect.
     */
    private void emitTask(EmitTask task) {
        try {
            if (socket != null && socket.connected()) {

                // A null payload uses the name-only emit, as for "getUserChannels".
                if (task.getData() == null) {
                    Log.i(TAG, "emitting " + task.getName());
                    socket.emit(task.getName());
                } else {
                    Log.i(TAG, "emitting "+task.getName() + ", data - "+ task.getData().toString());
                    socket.emit(task.getName(), task.getData());
                }
            } else {
                broadcastAuthFailure();
            }
        } catch (Throwable e) {
            Log.e(TAG, "Task threw an exception", e);
        }
    }

    public void logout() {
        disconnect();
    }

    /**
     * Without a socket, only the stored name changes. With one, the deactivation handlers are
     * swapped for the callback-package ones before deactivateDevice, so this deactivation's reply
     * goes to those instead of the default listener that disconnects.
     */
    public synchronized void setDeviceName(String name){
        deviceName = name;
        if (socket != null){
            removeDeactivateListeners();
            // The same DeactivateSuccessListener class is passed for both the error and the
            // success event.
            registerDeactivateListeners(new DeactivateSuccessListener(), new DeactivateSuccessListener(), new tac.com.m2m.e.callback.deactivate.DeviceDeactivatedListener());
            deactivateDevice();
        }
    }

    /**
     * Removes every handler for these events, including earlier TokenErrorListener instances, so
     * only the newest request's handlers remain.
     */
    public void removeVideoTokenListeners(){
        socket.off("v1:videoTokenSuccess");
        socket.off("v1:videoTokenError");
    }

    /**
     * Does nothing without a socket. Each call replaces the previous handlers, so when requests
     * overlap only the last one's handler receives replies.
     */
    public void registerVideoTokenListener(TokenResponseHandler handler){
        if (socket != null){
            removeVideoTokenListeners();
            addListener("v1:videoTokenSuccess", handler);
            addListener("v1:videoTokenError", new TokenErrorListener());
        }
    }
}
