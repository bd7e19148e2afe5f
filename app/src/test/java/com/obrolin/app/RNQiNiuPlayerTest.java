/*
 * Checks that the package, view manager and view drive the player as React Native would use them:
 * each test gets a fresh view tagged VIEW_TAG from ReactHost, sets props or sends commands, then
 * compares the player calls logged under the player's tag and the events JavaScript received.
 * ShadowLog.clear() first drops calls logged during setup or earlier props, so the compared list
 * holds only the steps under test.
 */
package com.obrolin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.common.MapBuilder;
import com.qiniu.droid.rtplayer.render.QNSurfaceView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class RNQiNiuPlayerTest extends ReactHost {
    static final String URL = "webrtc://localhost/live/demo";
    /**
     * The exact line the player logs for playUrl of URL with httpPost false, so a match proves
     * both the URL and the flag.
     */
    static final String PLAYED = "playUrl " + URL + " httpPost=false";

    @Test
    public void packageHandsReactNativeOneViewManagerAndNoModules() {
        RNQiNiuPlayerManagerPackage reactPackage = new RNQiNiuPlayerManagerPackage();
        List<ViewManager> managers = reactPackage.createViewManagers(appContext);
        assertEquals(1, managers.size());
        assertEquals("RNQiNiuPlayer", managers.get(0).getName());
        assertTrue(reactPackage.createNativeModules(appContext).isEmpty());
    }

    @Test
    public void createdViewHandsItsRenderViewToThePlayer() {
        // The view's layout holds the render surface under this id, and the player must have been
        // given that same object.
        View renderView = view.findViewById(R.id.render_view);
        assertTrue(renderView instanceof QNSurfaceView);
        assertTrue(playerCalls().contains("setSurfaceRenderWindow " + renderView));
    }

    @Test
    public void sourceThenStartPlayReportsReadyThenPlaying() {
        setProps("source", URL);
        command("startPlay");
        assertTrue(playerCalls().contains(PLAYED));
        assertEquals(List.of(VIEW_TAG + " onStateChange {state=ready}", VIEW_TAG + " onStateChange {state=playing}"), events);
    }

    @Test
    public void startPlayTogglesOnlyOnceASourceIsSet() {
        ShadowLog.clear();
        command("startPlay");
        setProps("source", URL);
        command("startPlay");
        command("startPlay");
        command("startPlay");
        setProps("source", URL);
        // Six actions yield five calls here, alternating stopPlay and the play line, so the test
        // pins one log order across unset, set and repeated sources.
        assertEquals(List.of("stopPlay", PLAYED, "stopPlay", PLAYED, "stopPlay"), playerCalls());
    }

    @Test
    public void stopPlayStopsAndDestroyPlayReleases() {
        setProps("source", URL);
        ShadowLog.clear();
        command("startPlay");
        command("stopPlay");
        command("startPlay");
        command("destroyPlay");
        assertEquals(List.of(PLAYED, "stopPlay", PLAYED, "releasePlayer"), playerCalls());
    }

    @Test
    public void showVideoFalseMutesVideoAndIsMuteTrueMutesAudio() {
        setProps("showVideo", false, "isMute", true);
        assertTrue(playerCalls().contains("muteVideo true"));
        assertTrue(playerCalls().contains("muteAudio true"));
        ShadowLog.clear();
        // Null props must turn both mutes back off, not leave the earlier true values in place.
        setProps("showVideo", null, "isMute", null);
        assertTrue(playerCalls().containsAll(List.of("muteVideo false", "muteAudio false")));
    }

    @Test
    public void refusedUrlReportsError() {
        // The text has no scheme and no host, so the player reports only an error and never ready
        // or playing.
        setProps("source", "not a url");
        command("startPlay");
        assertEquals(List.of(VIEW_TAG + " onStateChange {state=error}"), events);
    }

    @Test
    public void frameSizeReportsAspectRatio() {
        // The query gives a 4 by 3 frame, and 4 / 3 as a double prints as 1.3333333333333333; the
        // size arrives after playing, so it is the last event.
        setProps("source", URL + "?width=4&height=3");
        command("startPlay");
        assertEquals(VIEW_TAG + " onAspectRatioChange {aspectRatio=1.3333333333333333}", events.get(events.size() - 1));
    }

    @Test
    public void exportsBothEventsAsBubbled() {
        assertEquals(MapBuilder.of(
                        "onStateChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onStateChange")),
                        "onAspectRatioChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAspectRatioChange"))),
                manager.getExportedCustomBubblingEventTypeConstants());
    }
}
