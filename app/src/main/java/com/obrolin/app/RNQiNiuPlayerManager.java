/*
 * Exposes the native player view to React Native under the name held in REACT_CLASS. Each view it
 * creates is configured through the source, showVideo and isMute props, driven by three string
 * commands, and reports back through two bubbling events. Props and commands are passed unchanged
 * to the view, which owns the player.
 */
package com.obrolin.app;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class RNQiNiuPlayerManager extends SimpleViewManager<RNQiNiuPlayerView> {
    /**
     * JavaScript refers to the component by this name, so the JavaScript side must use the same
     * string.
     */
    public static final String REACT_CLASS = "RNQiNiuPlayer";
    RNQiNiuPlayerView myLayout;
    ReactApplicationContext mCallerContext;

    /**
     * These are constant variables, being final with literal initialisers, which is what lets them
     * serve as case labels in the switch in receiveCommand.
     */
    public final String startPlay = "startPlay";
    public final String stopPlay = "stopPlay";
    public final String destroyPlay = "destroyPlay";

    public RNQiNiuPlayerManager(ReactApplicationContext reactContext) {
        super();
        this.mCallerContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public RNQiNiuPlayerView createViewInstance(ThemedReactContext reactContext) {
        myLayout = new RNQiNiuPlayerView(reactContext);
        return myLayout;
    }

    @Override
    public void receiveCommand(RNQiNiuPlayerView root, String commandId, @javax.annotation.Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);

        Log.d("Sam debug", commandId);

        // Commands are matched by string id, any other id does nothing here, and args are never
        // read.
        switch (commandId) {
            case startPlay:
                root.startPlay();
                break;
            case stopPlay:
                root.stopPlay();
                break;
            case destroyPlay:
                root.destroyPlay();
                break;
        }
    }

    /**
     * Each event is registered under its bubbled phase with the same prop name on the JavaScript
     * side, and the keys must equal the event names the view passes to receiveEvent.
     */
    @javax.annotation.Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put(
                        "onStateChange",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onStateChange")))
                .put(
                        "onAspectRatioChange",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onAspectRatioChange")))
                .build();
    }

    @ReactProp(name = "source")
    public void setSource(RNQiNiuPlayerView rnQiNiuPlayerView, String source) {
        rnQiNiuPlayerView.setUrl(source);
    }

    @ReactProp(name = "showVideo")
    public void setShowVideo(RNQiNiuPlayerView rnQiNiuPlayerView, Boolean showVideo) {
        // A null value reaches the view as null, and the view then leaves video unmuted.
        rnQiNiuPlayerView.setShowVideo(showVideo);
    }

    @ReactProp(name = "isMute")
    public void setIsMute(RNQiNiuPlayerView rnQiNiuPlayerView, Boolean isMute) {
        rnQiNiuPlayerView.setIsMute(isMute);
    }

}
