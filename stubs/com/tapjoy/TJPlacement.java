/*
 * Stand-in for the Tapjoy SDK's placement (see Tapjoy): a request while connected makes its
 * content ready; shown content opens and is dismissed again.
 */
package com.tapjoy;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        Tapjoy.post(() -> {
            if (!Tapjoy.isConnected() || name == null || name.isEmpty()) {
                listener.onRequestFailure(this, new TJError(-1, "Tapjoy is not connected or the placement has no name"));
                return;
            }
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        Tapjoy.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
