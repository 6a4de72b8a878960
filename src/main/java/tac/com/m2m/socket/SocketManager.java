package tac.com.m2m.socket;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import b.b.b.ac;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.controller.SocketController;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.e.callback.ChannelTokenHandler;
import tac.com.m2m.events.callback.ConnectErrorListener;
import tac.com.m2m.e.callback.DisconnectListener;
import tac.com.m2m.e.callback.TokenErrorListener;
import tac.com.m2m.e.callback.TokenResponseHandler;
import tac.com.m2m.e.callback.deactivate.DeactivateSuccessListener;
import tac.com.m2m.events.callback.deactivate.DeviceDeactivatedCallback;
import tac.com.m2m.model.ChannelInfo;

/**
 * Keeps one socket for the process. socket stays null until login() runs connect() and is set back
 * to null by disconnect(). addListener, openSocket, handleAuthError and the remove methods use it
 * without a null check, so they need a prior login().
 */
public class SocketManager {
    public static final String TAG = SocketManager.class.getName();
    private static SocketManager instance = null;
    Context context;
    private ac socket;
    private String token;
    private SocketController controller;
    String deviceName;
    private String deviceUuid;
    /**
     * Each listener is built once, so disconnect() passes the very same instances that connect()
     * registered.
     */
    private b.b.c.b_2 authListener = new AuthListener(this);
    private b.b.c.b_2 activateErrorListener = new ActivateDeviceErrorListener(this);
    private b.b.c.b_2 connectListener = new ConnectListener(this);
    private b.b.c.b_2 userInfoListener = new UserInfoChangedListener(this);
    private b.b.c.b_2 deviceActivatedListener = new DeviceActivatedListener(this);
    private b.b.c.b_2 deactivateErrorListener = new DeactivateDeviceErrorListener(this);
    private b.b.c.b_2 deactivateSuccessListener = new DeactivateDeviceSuccessListener(this);
    private b.b.c.b_2 deviceDeactivatedListener = new DeviceDeactivatedListener(this);
    private b.b.c.b_2 openChannelErrorListener = new OpenChannelErrorListener(this);
    private b.b.c.b_2 openChannelSuccessListener = new OpenChannelSuccessListener(this);
    private b.b.c.b_2 userChannelsListener = new UserChannelsListener(this);
   private b.b.c.b_2 activatedDevicesErrorListener = new ActivatedDevicesErrorListener(this);
    private b.b.c.b_2 activatedDevicesSuccessListener = new ActivatedDevicesSuccessListener(this);
    private b.b.c.b_2 timeoutListener = new TimeoutListener(this);
    private DisconnectListener disconnectListener = new DisconnectListener();
    private b.b.c.b_2 connectErrorListener = new ConnectErrorListener();
    private b.b.c.b_2 errorListener = new ErrorListener(this);
    private b.b.c.b_2 changeChannelListener = new ChangeChannelListener(this);
    private b.b.c.b_2 changeChannelErrorListener = new ChangeChannelErrorListener(this);

    private SocketManager(Context context) {
        this.context = context;
        deviceName = M2MAppImpl.getDeviceName();
        // ANDROID_ID is sent as "uuid" by both activateDevice() and deactivateDevice(), so both
        // requests name the same device.
        deviceUuid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        controller = new SocketController(this);

    }

    /**
     * Only the context passed on the first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static SocketManager getInstance(Context context) {

        if (instance == null) {
            instance = new SocketManager(context);
        }
        return instance;
    }

    public String getSocketId() {
        return controller.getSocketId();
    }

    /**
     * Needs a non-null socket. The listener is added only when socket.c(event) returns false.
     */
    public void addListener(String event, b.b.c.b_2 listener){
        if (!socket.c(event)){
            socket.a(event, listener);
        }
    }

    private void connect() {
        try {

            b.b.b.c_2 opts = new b.b.b.c_2();
            opts.a = true;
            // The current token goes in as text, so login() must set it before this runs. A null
            // token gives "token=null".
            opts.m = "token=" + token;
            opts.i = new String[]{"websocket"};
            Log.d(TAG, "connecting with token");
            URI url;
            if (App.debug) {
                url = URI.create("https://dev.videoservice.example:9998/");
            } else {
                url = URI.create("https://live.videoservice.example:443/");
            }

            socket = b.b.b.b_2.a(url, opts);
            socket.g();
            addListener("connect", connectListener);
            addListener("connect_error", connectErrorListener);
            addListener("error", errorListener);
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
     * Unlike addListener, these calls use socket.a directly, without the socket.c(event) test.
     */
    private void registerAuthListeners() {
        socket.a("authenticated", authListener);
        socket.a("activateDeviceError", activateErrorListener);
        // removeAuthListeners passes the same controller.socketListener reference, so that field
        // must stay the same object between connect and disconnect.
        socket.a("activateDeviceSuccess", controller.socketListener);

    }

    public void registerDeviceListeners() {
        registerDeactivateListeners(deactivateErrorListener, deactivateSuccessListener, deviceDeactivatedListener);
    }

    /**
     * The parameters hide the fields of the same name. setDeviceName passes other listener objects
     * here.
     */
    public void registerDeactivateListeners(b.b.c.b_2 deactivateErrorListener, b.b.c.b_2 deactivateSuccessListener, b.b.c.b_2 deviceDeactivatedListener){
        addListener("deactivateDeviceError", deactivateErrorListener);
        addListener("deactivateDeviceSuccess", deactivateSuccessListener);
        addListener("deviceDeactivated", deviceDeactivatedListener);
    }

    /**
     * Takes only event names, unlike the calls in disconnect() that also pass a listener instance.
     */
    public void removeDeactivateListeners(){
        socket.b("deactivateDeviceError");
        socket.b("deactivateDeviceSuccess");
        socket.b("deviceDeactivated");
    }

    public void removeDetachListeners(){
        socket.b("detachDeviceError");
        socket.b("detachDeviceSuccess");
    }

    public void openSocket() {

        socket.b();
    }

    /**
     * Does nothing without a socket. socket is cleared only after every call succeeds. If one
     * throws, the error is logged and socket keeps its value, so isConnected() still tests it.
     */
    public void disconnect() {
        if (socket != null){
            try {
                socket.d();
                socket.c("connect", connectListener);
                socket.c("connect_error", connectErrorListener);
                socket.c("error", errorListener);
                removeAuthListeners();
                socket.c("deviceActivated", deviceActivatedListener);
                socket.c("deactivateDeviceError", this.deactivateErrorListener);
                socket.c("deactivateDeviceSuccess", this.deactivateSuccessListener);
                socket.c("deviceDeactivated", this.deviceDeactivatedListener);
                socket.c("getUserActivatedDevicesError", this.activatedDevicesErrorListener);
                socket.c("getUserActivatedDevicesSuccess", this.activatedDevicesSuccessListener);
                socket.c("openChannelSuccess", this.openChannelSuccessListener);
                socket.c("openChannelError", this.openChannelErrorListener);
                socket.c("getUserChannelsSuccess", this.userChannelsListener);
                socket.c("changeChannel", changeChannelListener);
                socket.c("changeChannelError", changeChannelErrorListener);
                socket.c("userInfoChanged", userInfoListener);
                socket.c("disconnect", this.disconnectListener);
                socket.c("connect_timeout", this.timeoutListener);

            socket.g();
                this.socket = null;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void removeAuthListeners() {
        socket.c("authenticated", authListener);
        socket.c("activateDeviceError", activateErrorListener);
        socket.c("activateDeviceSuccess", controller.socketListener);
    }

    /**
     * No payload, so emitTask sends the event name alone.
     */
    public void requestUserChannels() {
        EmitTask task = new EmitTask("getUserChannels", null);
        emitTask(task);
    }

    public void requestVideoToken(final int channelId) {

        // Registered before the emit so the reply finds its handler. Without a socket no handler
        // is added, and emitTask then broadcasts an auth failure.
        registerVideoTokenListener(new ChannelTokenHandler(channelId, channelId));

        try {

            // channelId serves as both transactionId and the single channel. For example, 7 gives
            // {"transactionId":7,"channels":[7]}.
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
     * deviceName is whatever setDeviceName last stored, or the value read in the constructor.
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
     * Disconnects first, then sends "authentication" with status false and no description.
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
     * Needs a non-null socket, since the first socket call here has no check. A device-limit
     * reason gets its own broadcast instead of the generic authentication one.
     */
    public void handleAuthError(String msg) {
        Log.i("Source", "sendAuthorizeError");

        socket.c("disconnect", disconnectListener);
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
     * Both tests are needed. The exact phrase "devices connection limit exceeded" does not contain
     * "device connection limit" because of the extra "s". msg must be non-null.
     */
    private boolean handleDeviceLimit(String msg) {
        boolean isDeviceLimitError = false;
        if ("devices connection limit exceeded".equals(msg) || msg.contains("device connection limit")) {
            isDeviceLimitError = true;
            Intent deviceLimitIntent = new Intent();
            deviceLimitIntent.setAction("devices connection limit exceeded");
            // The device-limit broadcast carries the current token.
            deviceLimitIntent.putExtra("token", token);
            LocalBroadcastManager.getInstance(context).sendBroadcast(deviceLimitIntent);
        }
        return isDeviceLimitError;
    }

    public void broadcastAuthSuccess() {

        Intent authenticationIntent = new Intent();
        authenticationIntent.setAction("authentication");
        authenticationIntent.putExtra("status", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(authenticationIntent);
    }


    /**
     * The app is notified before parsing, even when parsing then fails. id, href, name and image
     * are required; description is optional. On a JSON error, values read so far are kept. For
     * example, a missing "image" still plays with a null logo, because url was already read.
     */
    final void handleChannelInfo(String jsonData) {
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

                // No source name is kept when either socket id is empty.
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

        // Playback starts only with a non-empty href.
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no url");
        } else {

            ChannelInfo channelInfo = new ChannelInfo(id, channelName, url, description, "", logoUrl);

            M2MAppImpl.playChannel(App.getContext(), channelInfo, sourceName);
        }

    }

    /**
     * All rows are deleted before parsing. An entry missing any field, including "description"
     * (optional in handleChannelInfo), throws before bulkInsert and leaves the table empty.
     */
    void saveChannels(JSONArray channels) throws JSONException {
        ContentResolver resolver = App.getContext().getContentResolver();

        resolver.delete(ChannelInfoTable.contentUri, null, null);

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
            // Stores the position in the array, from 0, so rows keep the order they arrived in.
            contentValues.put("number", i);

            contentValuesArr[i] = contentValues;

        }

        resolver.bulkInsert(ChannelInfoTable.itemUri, contentValuesArr);
    }

    /**
     * The broadcast is sent even when parsing fails, with the defaults null and -1. A missing
     * "description" throws first, so channel stays -1 even when "data" is present.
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

    public ac getSocket()  {
        return socket;
    }

    /**
     * Uses the same test emitTask applies before sending.
     */
    public boolean isConnected() {
        return  socket != null
                && socket.e();
    }

    public void login(String token) {
        // Set before connecting, so it is already set if activation events arrive.
        controller.waitingForActivation = true;
        this.token = token;
        connect();
        openSocket();
    }

    /**
     * Nothing is queued. Without a connected socket the task is dropped and broadcastAuthFailure()
     * runs, which also disconnects. Any Throwable is logged and not rethrown.
     */
    private void emitTask(EmitTask task) {
        try {
            if (socket != null && socket.e()) {

                if (task.getData() == null) {
                    Log.i(TAG, "emitting " + task.getName());
                    socket.a(task.getName());
                } else {
                    Log.i(TAG, "emitting "+task.getName() + ", data - "+ task.getData().toString());
                    socket.a(task.getName(), task.getData());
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
     * The name is always stored. With a socket, the deactivate listeners are replaced before
     * deactivateDevice() is sent, so the reply reaches the objects passed here and not the field
     * listeners. The same class is given for the error and success events.
     */
    public void setDeviceName(String name){
        deviceName = name;
        if (socket != null){
            removeDeactivateListeners();
            registerDeactivateListeners(new DeactivateSuccessListener(), new DeactivateSuccessListener(), new DeviceDeactivatedCallback());
            deactivateDevice();
        }
    }

    public void removeVideoTokenListeners(){
        socket.b("v1:videoTokenSuccess");
        socket.b("v1:videoTokenError");
    }

    /**
     * Does nothing without a socket. Each call replaces the earlier v1 token listeners, and the
     * error side always gets a new TokenErrorListener.
     */
    public void registerVideoTokenListener(TokenResponseHandler handler){
        if (socket != null){
            removeVideoTokenListeners();
            addListener("v1:videoTokenSuccess", handler);
            addListener("v1:videoTokenError", new TokenErrorListener());
        }
    }
}
