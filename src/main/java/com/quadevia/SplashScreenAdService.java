/*
 * Started by the splash to fetch the full-screen splash ads off the main thread. onStartCommand
 * creates a new AdLoadHandler and starts an AdFetchTask thread. That thread stores the result in
 * ads, then sends LOAD_AD_MSG to the handler. If the fetch throws, the service stops itself
 * without sending the message.
 */
package com.quadevia;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.melvetra.HunterCommon.Server.HunterServer;

import java.util.List;

import th.ellazo.p.dto.ImageDto;

public class SplashScreenAdService extends Service {

    static final int LOAD_AD_MSG = 1;

    Handler handler;
    List<ImageDto> ads;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initHandler();
        new Thread(new AdFetchTask()).start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initHandler() {
        handler = new AdLoadHandler(this);
    }

    class AdFetchTask implements Runnable {
        @Override
        public void run() {
            try {
                ads = HunterServer.getAdWs().getAd("splash.fullScreen.global");
            } catch (Exception e) {
                stopSelf();
                return;
            }
            handler.sendEmptyMessage(LOAD_AD_MSG);
        }

    }

}
