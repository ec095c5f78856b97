/*
 * Refreshes the upload progress notification from MyProgressMonitor's static counters each time a
 * message arrives, ignoring the message contents. It writes a percentage rounded half-up to two
 * places and the status text into the notification, then reposts it. Once the monitor reports
 * finished, it resets the service's progress, cancels the notification and clears the service's
 * running flag.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;

import quadevia.com.R;

class ProgressHandler extends Handler {  
    final ProgressNotificationService service;

    ProgressHandler(ProgressNotificationService service) {
		this.service = service;
	}
    
    @Override  
    public void handleMessage(Message msg) { 
    	BigDecimal b;
    	// A zero total skips the division and shows 0.00%.
    	if(MyProgressMonitor.total !=0){
    		b=new BigDecimal(MyProgressMonitor.transferred/MyProgressMonitor.total*100.0);
    	}else{
    		b=new BigDecimal(0);
    	}
        b=b.setScale(2,BigDecimal.ROUND_HALF_UP);  
        service.notification.contentView.setProgressBar(R.id.progressBar1, MyProgressMonitor.total, (int)MyProgressMonitor.transferred, false);		
        service.notification.contentView.setTextViewText(R.id.title,service.getResources().getString(R.string.upload_notification_title)+ (b+"%"));
        service.notification.contentView.setTextViewText(R.id.title2,MyProgressMonitor.statusText);
		
		service.notificationManager.notify(service.notificationId, service.notification); /** 显示通知**/
		
		if(MyProgressMonitor.finished){
			service.progress=0;
			service.notificationManager.cancel(service.notificationId);
			service.running=false;
		}
        
    }  
}
