// Stand-in for the RTC SDK's event handler (video service and device not rebuilt).
package io.agora.rtc;

/**
 * Declares no callbacks, unlike the RTC SDK's handler, which has many event methods.
 */
public abstract class IRtcEngineEventHandler {
}
