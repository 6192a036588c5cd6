/*
 * Decides how to prompt before downloading address: on Wi-Fi it asks for confirmation naming the
 * local file name, on another connection it shows the network tip prompt, and with no network it
 * does nothing. Both prompts pair DownloadClickListener, which reads address and context back from
 * this runnable, with CancelOnClickListener.
 */
package app.browser;

import app.browser.util.AppUtils;
import app.browser.util.NetworkState;

import android.content.Context;

class NetworkCheckRunnable implements Runnable {
    /**
     * Package-visible so DownloadClickListener can read the target address and context when
     * confirm is pressed.
     */
    final String address;
    final Context context;
    private final BrowserActivity browser;

    NetworkCheckRunnable(BrowserActivity browser, Context context, String address) {
        this.browser = browser;
        this.context = context;
        this.address = address;
    }

    @Override
    public void run() {
        // Wi-Fi is checked first, so a device on Wi-Fi never reaches the general network branch.
        if (NetworkState.isWifiAvailable(context)) {
            String name = AppUtils.getLocalName(address);
            CustomAlertDialog dialog = new CustomAlertDialog(context, true);
            dialog.setTitleEx("下载提示");
            dialog.setMessageEx("确定要下载<font color= '#ff0000' size='20'>「" + name + "」</font>吗？")
                    .setPositiveButton(context.getString(R.string.dialog_confirm), new DownloadClickListener(this))
                    .setNegativeButton(context.getString(R.string.dialog_cancel), new CancelOnClickListener()).show();
        } else if (NetworkState.isNetworkAvailable(context)) {
            // Only this branch swallows exceptions from building or showing the dialog.
            try {
                CustomAlertDialog dialog = new CustomAlertDialog(context, true);
                dialog.setTitleEx(R.string.network_tip_title);
                dialog.setMessageEx(R.string.network_tip_message)
                        .setPositiveButton(context.getString(R.string.dialog_confirm), new DownloadClickListener(this))
                        .setNegativeButton(context.getString(R.string.dialog_cancel), new CancelOnClickListener()).show();
            } catch (Exception e) {
            }
        }
    }
}
