// Stand-in for the Vivo push SDK (not served): the state callback of turnOnPush (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
