package com.obrolin.app;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// Does React Native's part on the JVM: its JavaScript side and native bridge can't run here, so this
// host asks the package for the view manager, creates the view, sets props and sends commands as
// React Native's UI manager does, and plays JavaScript's part by printing the events it receives.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReactHost.ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public abstract class ReactHost {
    static final int VIEW_TAG = 11;

    // The native map can't load here: hand out React Native's Java map instead.
    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }
    }

    ReactApplicationContext appContext;
    RNQiNiuPlayerManager manager;
    RNQiNiuPlayerView view;
    // What JavaScript received, one "<view tag> <event name> <map>" line each.
    final List<String> events = new ArrayList<>();

    @Before
    public void startReactNative() {
        ShadowLog.stream = System.out;
        appContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        RCTEventEmitter emitter = new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                events.add(targetTag + " " + eventName + " " + event);
                System.out.println("event: " + events.get(events.size() - 1));
            }

            @Override
            public void receiveTouches(String eventName, WritableArray touches, WritableArray changedIndices) {
            }
        };
        ThemedReactContext context = new ThemedReactContext(appContext, appContext) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast(emitter);
            }
        };
        manager = (RNQiNiuPlayerManager) new RNQiNiuPlayerManagerPackage().createViewManagers(appContext).get(0);
        view = manager.createViewInstance(context);
        view.setId(VIEW_TAG);
    }

    void setProps(Object... keysAndValues) {
        ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of(keysAndValues)));
    }

    void command(String name) {
        manager.receiveCommand(view, name, null);
    }

    // What the view asked of the player, one stand-in log line each.
    List<String> playerCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QNRTPlayer")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
