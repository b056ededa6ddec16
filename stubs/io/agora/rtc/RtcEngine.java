// Stand-in for the RTC SDK's engine (video service and device not rebuilt): holds its handler.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private IRtcEngineEventHandler handler;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Ignores the context and vendor key and never fails; it only keeps the handler.
     */
    public static RtcEngine create(Context context, String vendorKey, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /**
     * Does nothing here; the RTC SDK runs a network test.
     */
    public void enableNetworkTest() {
    }
}
