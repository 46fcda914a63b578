/*
 * Base activity that shuts the whole app down once it stops while another package's activity is on
 * top. It cancels notifications 0 and 1, stops every connected device, deinitializes P2PDev and
 * kills the process.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.util.List;

public class BaseOmgActivity extends Activity {
	private void exitApp() {
		//关闭所有的联接
		this.cancelNotifications();
		List<P2PDev> devs = P2PDevHelper.getInstance(this).getMsDevs();
		for(P2PDev d:devs){
			if(d.isConnected()){
				d.stopConn(false);
			}
		}
		P2PDev.deinitAll();
		//杀死所有，包括子线程
		android.os.Process.killProcess(android.os.Process.myPid()); // 完全退出应用程序，包括退出Dalvik VM
		this.finish();
	}
	
	private void cancelNotifications(){
		NotificationManager nm = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
		nm.cancel(0);
		nm.cancel(1);
	}
	
	/**
	 * True when the top activity of the most recent running task belongs to this app's package.
	 */
	protected static boolean isTopActivity(Context ctx) {  
        String packageName = ctx.getApplicationContext().getPackageName();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        if (taskInfo.size() > 0 && packageName.equals(taskInfo.get(0).topActivity.getPackageName())) {
                return true;
        }
        return false;
    }

	@Override
	protected void onStop() {
		super.onStop();
		// Checked on every stop, so moving between this app's own activities does not trigger the
		// exit.
		if (!isTopActivity(this)) {
            Log.d("JswTest","Acitivty is not top ("+ this +")");
            this.exitApp();
        }
	}
}
