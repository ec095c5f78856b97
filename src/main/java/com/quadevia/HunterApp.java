/*
 * Application object that sets up the server API at startup and, in debug builds, times each
 * web-service request. initServerConfig stores the host and port in preferences and fills the
 * static Api fields with the app name, channel and version. In debug builds it also adds a
 * RequestTimingListener, which appends to the shared records list and calls saveRecords once more
 * than 100 records are held. saveRecords writes finished records to a file and removes them;
 * onTerminate does the same before broadcasting a quit action.
 */
package com.quadevia;

import General.util.DeviceHelper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Util.PrefsHelper;
import com.melvetra.HunterCommon.Util.storage.StorageHelper;
import com.melvetra.HunterCommon.Widget.Activity.LinkDetailActivity;
import com.quadevia.home.MainActivity;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.osgi.framework.Version;

import th.ellazo.Api;
import th.ellazo.p.ApiP;

import quadevia.com.R;

public class HunterApp extends AppBasic{
    public static HunterApp getInstance() {
        return (HunterApp) AppBasic.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * One timed request. requestId is the request's hashCode, which the listener uses to match a
     * reply to its start. endTime and serverTimespan stay unset until the request finishes.
     */
    class RequestRecord{
        int requestId;
        String path;
        long startTime=0;
        long endTime=0;
        String serverTimespan;
        boolean finished;

        public RequestRecord(int hashCode, String path) {
            super();
            this.requestId = hashCode;
            this.path = path;
            finished=false;
        }


        @Override
        public String toString() {
            // Example: path /a, startTime 1000, endTime 1250 and server header 200 give "/a", then
            // "client:250  server:200" and a line break.
            String s=path+"\n"+"client:"+(endTime-startTime)+"  server:"+serverTimespan+"\n";
            return s;
        }
    }

    /**
     * Filled by RequestTimingListener and drained by saveRecords; unfinished records stay in the
     * list for a later save.
     */
    ArrayList<RequestRecord> records=new ArrayList<HunterApp.RequestRecord>();
    @Override
    protected void initServerConfig() {
        // Debug builds point the API at the debug host string and release builds at the normal
        // one; both use the same port resource.
        if(DeviceHelper.isDebug(this)){
            //测试用服务器
            PrefsHelper.getInstance().putString("_key_host",getResources().getString(R.string.host_debug));
        } else{
            PrefsHelper.getInstance().putString("_key_host",getResources().getString(R.string.host));
        }
        PrefsHelper.getInstance().putInt("_key_port",Integer.parseInt(getResources().getString(R.string.port)));
        Api.AppName=getString(R.string.server_app_name);

        //取得渠道名
        Api.DownloadChannel=DeviceHelper.getChannel(this);
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = getPackageManager();
            // getPackageName()是你当前类的包名
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            String version = packInfo.versionName;
            int versioncode=packInfo.versionCode;
            // versionName needs at least three numeric parts separated by dots. Example: "2.1.0"
            // with versionCode 15 gives Version(2, 1, 0, "15"), and any part past the third is
            // ignored.
            String[] vers=version.split("\\.");
            Api.AppVersion=new Version(Integer.parseInt(vers[0]), Integer.parseInt(vers[1]), Integer.parseInt(vers[2]),versioncode+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(DeviceHelper.isDebug(this)){
            // Timings are recorded only in debug builds, so records fills only there.
            ApiP.getWs().getWsListeners().add(new RequestTimingListener(this));
        }
    }

    @Override
    public int getPort() {
        return Integer.parseInt(getString(R.string.port));
    }

    @Override
    public String getHost() {
        return getString(R.string.host);
    }

    @Override
    public String getDownloadChannel() {
        return DeviceHelper.getChannel(HunterApp.this);
    }

    @Override
    public boolean isDebugMode() {
        return DeviceHelper.isDebug(HunterApp.this);
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }


    void saveRecords(ArrayList<RequestRecord> records){
        String timestamp = DateFormat.format(
                "yyyy-MM-dd-hh-mm-ss", System.currentTimeMillis()).toString();
        String p=StorageHelper.from(this).getRootPath();
        FileWriter fw;
        // The timestamp in the name gives each save its own file under the storage root.
        String path = p+ "/" + "server_test_" + timestamp;// 设置临时文件对象
        try {
            fw = new FileWriter(path);
        } catch (IOException e2) {
            e2.printStackTrace();
            // If the file cannot be opened, nothing is removed, so the records wait for the next
            // save.
            return ;
        }

        for(int i=0;i<records.size();i++){
            if(records.get(i).finished){
                // Removing a record shifts the next one into index i, so i steps back to visit it;
                // unfinished records are kept.
                RequestRecord r=records.remove(i);
                i--;
                try {
                    fw.write(r.toString());
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // On to the close below.
                    break;
                }
            }
        }

        try{
        fw.flush();
        fw.close();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.e("test", "onTerminate");
        // Finished records are written out first, then a broadcast with the package name plus
        // ".quit" in the embed category goes to any receiver listening for it.
        saveRecords(records);

        Intent intent = new Intent();
        intent.setAction(getApplicationContext().getPackageName() + ".quit");
        intent.addCategory(Intent.CATEGORY_EMBED);
        sendBroadcast(intent);
    }

    @Override
    public Intent getActionIntent(int type) {
        Intent intent=new Intent();
        intent.addCategory(Intent.CATEGORY_EMBED);
        // Example: type 3 targets MainActivity and brings an existing instance forward, clearing
        // activities above it. Type 34 opens LinkDetailActivity. Any other type returns an intent
        // with no target class.
        switch(type){
            case 3:
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //Main 是主页
                intent.setClass(this, MainActivity.class);
                break;
            case 34:
                intent.setClass(this, LinkDetailActivity.class);
                break;
        }
        return intent;
    }
}
