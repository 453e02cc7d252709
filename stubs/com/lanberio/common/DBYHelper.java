// Stand-in for the live-class SDK's global settings holder (com.lanberio.common.DBYHelper). The SDK itself can't be
// had; this one only keeps the settings the app hands it (initDBY, switchDomain) and gives them back.
package com.lanberio.common;

import android.content.Context;

public class DBYHelper {
    private static DBYHelper instance;

    private Context context;
    private boolean useHttpsProtocol;
    private boolean usedDBNetDomain;
    private boolean debug;

    public static synchronized DBYHelper getInstance() {
        if (instance == null) {
            instance = new DBYHelper();
        }
        return instance;
    }

    /** Keeps the application context and the start settings (debug log, https). */
    public void initDBY(Context context, boolean debug, boolean useHttpsProtocol) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = debug;
        this.useHttpsProtocol = useHttpsProtocol;
    }

    /** Which of the SDK's two domains the next room uses. */
    public void switchDomain(boolean usedDBNetDomain) {
        this.usedDBNetDomain = usedDBNetDomain;
    }

    public boolean isUsedDBNetDomain() {
        return usedDBNetDomain;
    }

    public boolean isUseHttpsProtocol() {
        return useHttpsProtocol;
    }

    public Context getContext() {
        return context;
    }
}
