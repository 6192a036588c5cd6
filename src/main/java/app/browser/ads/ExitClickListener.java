/*
 * Dialog button handler that ends the whole process when pressed, whichever dialog or button fired
 * it.
 */
package app.browser.ads;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
	final TrialPromptListener trialPromptListener;

	ExitClickListener(TrialPromptListener trialPromptListener)
	{
		this.trialPromptListener = trialPromptListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		System.exit(0);
	}
}
