// Stand-in for Qiniu's real-time player SDK (not served by any registry here): the player's settings, none used.
package com.qiniu.droid.rtplayer;

public class QNRTPlayerSetting {
}
