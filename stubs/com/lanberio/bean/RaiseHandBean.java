// Stand-in for the live-class SDK's bean RaiseHandBean: state of this user's raised hand.
package com.lanberio.bean;

public class RaiseHandBean {
    /** The room accepted the raised hand. */
    public boolean raiseHand2ServerResult;
    /** -1 raised, nothing granted; 0 microphone granted; 2 camera granted. */
    public int raiseHandServer2ClientState = -1;
    public String raiseHandUid;
}
