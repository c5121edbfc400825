/*
 * Runs the App's onAppStop handler when the observed lifecycle owner emits ON_STOP. The any-event
 * pass is ignored, and every other event does nothing.
 */
package sony.wena;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards the {@link Lifecycle.Event#ON_STOP} event of the observed owner to {@link App#onAppStop()}.
 */
public class App_LifecycleAdapter implements GeneratedAdapter {
  final App mReceiver;

  App_LifecycleAdapter(App receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // If a logger is passed, it decides whether the call goes ahead. Without one, onAppStop is
      // always called.
      if (!hasLogger || logger.approveCall("onAppStop", 1)) {
        mReceiver.onAppStop();
      }
    }
  }
}
