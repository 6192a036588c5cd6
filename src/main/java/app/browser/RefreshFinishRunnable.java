package app.browser;

class RefreshFinishRunnable implements Runnable {
    private final RefreshHandler refreshHandler;

    RefreshFinishRunnable(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.ptrFrame.refreshComplete();
    }
}
