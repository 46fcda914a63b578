/*
 * Runs one wake-up attempt for a device. run starts a background HandlerThread, registers this
 * object as the device's AV listener and sends a wake-up for the uid. updateAVInfo hands each
 * event to that thread as a Message, where handleMessage either ends the attempt or retries it.
 * cancel unregisters the listener and stops the thread.
 */
package com.velvalia.utility;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.velvalia.IAVListener;
import com.velvalia.P2PDev;

public class WakeUpModel implements IAVListener {

  private P2PDev device = null;
  private String deviceUid = null;
  private Handler handler;
  /**
   * A HandlerThread can be started only once, so run works once per instance.
   */
  HandlerThread handlerThread = new HandlerThread("HandlerThread");
  private int wakeUpCount = 0;

  public WakeUpModel(P2PDev device, String deviceUid) {
    this.device = device;
    this.deviceUid = deviceUid;
  }

  public void cancel() {

    if ((device == null) || (deviceUid == null)) {
      return;
    }

    device.unregAVListener(this);

    // Quitting the looper discards any messages still queued.
    handlerThread.quit();
    handlerThread.interrupt();
  }

  public void run() {

    if ((device == null) || (deviceUid == null)) {
      return;
    }

    handlerThread.start();

    handler = new Handler(handlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          // These device states end the wake-up attempt
          case 5002:
          case 5003:
          case 5004:
          case 5006:
          case 5099:
            cancel();
            break;
          case 5005:
            // Retry the wake-up, giving up after three attempts
            wakeUpCount++;
            // The count starts at 0, so the first two 5005 events resend the wake-up and the third
            // calls wakeUp(null) and stops.
            if (wakeUpCount >= 3) {
              device.wakeUp(null);
              cancel();
            } else {
              device.wakeUp(deviceUid);
            }
            break;
          default:
            break;
        }
      }
    };

    // Registration comes after the handler is assigned, so updateAVInfo never finds it null.
    device.regAVListener(this);
    device.wakeUp(deviceUid);
  }

  @Override
  public void updateAVInfo(int msgType, Object dev, int arg1, int arg2) {
    Message msg = handler.obtainMessage();
    msg.what = msgType;
    msg.arg1 = arg1;
    msg.arg2 = arg2;
    msg.obj = dev;
    handler.sendMessage(msg);
  }

  @Override
  public void updateAVInfo2(int msgType, Object dev, int arg1, int arg2) {

  }

  @Override
  public void updateVFrame(Bitmap vframe, Object user) {

  }
}
